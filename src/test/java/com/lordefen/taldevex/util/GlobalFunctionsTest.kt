/*
 * Checks GlobalFunctions.getAge with yyyy-MM-dd strings built from today's date, so the expected
 * ages hold on any run date; text that is empty or cannot be parsed is expected to give 0.
 */
package com.lordefen.taldevex.util

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GlobalFunctionsTest {

    /** The profile's age: whole years, one less until this year's birthday; born in leap and common years. */
    @Test
    fun ageCountsWholeYearsUpToTheBirthday() {
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        // Running four birth years in a row (20 to 23 years back) covers both leap and common
        // birth years.
        for (years in 20..23) {
            // Exactly `years` back from today, so the birthday falls today and the full count is
            // expected.
            val birthday = Calendar.getInstance().apply { add(Calendar.YEAR, -years) }
            assertEquals(years, GlobalFunctions().getAge(format.format(birthday.time)))
            // One day later puts this year's birthday at tomorrow, so it has not been reached and
            // the age is one lower, e.g. 20 becomes 19.
            birthday.add(Calendar.DAY_OF_MONTH, 1)
            assertEquals(years - 1, GlobalFunctions().getAge(format.format(birthday.time)))
        }
        assertEquals(0, GlobalFunctions().getAge(""))
        assertEquals(0, GlobalFunctions().getAge("not a date"))
    }
}
