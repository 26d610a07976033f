/*
 * Runs TextValidation's checks against one TextInputLayout. A failing check returns false and puts
 * its message in the layout's error. A passing check returns true and clears an error left by an
 * earlier call. Because the layout is shared across all calls in a test, every error assertion
 * reads the result of the call just before it.
 */
package com.lordefen.taldevex.util

import android.app.Application
import android.view.ContextThemeWrapper
import com.google.android.material.textfield.TextInputLayout
import com.lordefen.taldevex.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The form checks of sign-in, sign-up and edit profile, with the limits those screens pass. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TextValidationTest {

    /**
     * TextInputLayout requires a Material Components theme on its context, so the app theme is
     * applied through ContextThemeWrapper.
     */
    private val input = TextInputLayout(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_TaldeVex))

    @Test
    fun emptyFieldsShowTheEmptyError() {
        // Emptiness comes first in every check: an empty field gets the empty message, not the
        // email or range message.
        assertFalse(TextValidation.emptyText("", "empty", input))
        assertEquals("empty", input.error)
        assertFalse(TextValidation.emptyTextAndEmail("", "empty", "email", input))
        assertEquals("empty", input.error)
        assertFalse(TextValidation.emptyTextAndWeightMinMax("", 40f, 180f, "empty", "weight", input))
        assertEquals("empty", input.error)
    }

    @Test
    fun shortAndMalformedFieldsShowTheirOwnError() {
        // "ab" has two characters, one under the minimum of 3, so the length message is set.
        assertFalse(TextValidation.emptyTextAndLength("ab", 3, "empty", "pseudonym", input))
        assertEquals("pseudonym", input.error)
        // The address is also the assertion message, so a failure names the address that slipped
        // through.
        for (email in listOf("name@mail", "name@m.com", "name mail@mail.com", "@mail.com")) {
            assertFalse(email, TextValidation.emptyTextAndEmail(email, "empty", "email", input))
            assertEquals("email", input.error)
        }
        // A comma is read as the decimal separator: 180,5 is above the 180 maximum, while 72,5
        // further down falls inside 40 to 180.
        assertFalse(TextValidation.emptyTextAndWeightMinMax("180,5", 40f, 180f, "empty", "weight", input))
        assertEquals("weight", input.error)
        // 119 is one under the 120 minimum.
        assertFalse(TextValidation.emptyTextAndHeightMinMax("119", 120f, 220f, "empty", "height", input))
        assertEquals("height", input.error)
    }

    @Test
    fun validFieldsClearAnEarlierError() {
        // Setting an error first means the passing call on the next line must clear it.
        TextValidation.emptyTextAndEmail("", "empty", "email", input)
        assertTrue(TextValidation.emptyTextAndEmail("first.last@mail.com", "empty", "email", input))
        assertTrue(TextValidation.emptyTextAndEmail("first.last@mail.example.co.uk", "empty", "email", input))
        // Clearing turns error display off as well as emptying the message.
        assertNull(input.error)
        assertFalse(input.isErrorEnabled)
        assertTrue(TextValidation.emptyTextAndWeightMinMax("72,5", 40f, 180f, "empty", "weight", input))
        assertTrue(TextValidation.emptyTextAndLength("Rook", 3, "empty", "pseudonym", input))
    }
}
