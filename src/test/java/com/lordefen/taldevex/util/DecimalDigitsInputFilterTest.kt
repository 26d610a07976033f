/*
 * Drives DecimalDigitsInputFilter(3, 2) through a real EditText under Robolectric, so every
 * append, insert, delete and setText passes through the field's filters just as typing would. A
 * refused edit leaves the earlier text in place. Each assertion reads the text after one edit, and
 * the next edit starts from that text, so the steps only make sense in their written order.
 */
package com.lordefen.taldevex.util

import android.app.Application
import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The sign-up weight field: at most 3 digits before the point and 2 after it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DecimalDigitsInputFilterTest {

    /**
     * JUnit builds a new test instance for each test method, so each test starts with a fresh,
     * empty field that carries only this filter.
     */
    private val weight = EditText(RuntimeEnvironment.getApplication()).apply {
        filters = arrayOf(DecimalDigitsInputFilter(3, 2))
    }

    @Test
    fun typingBeyondThreeDigitsOrTwoDecimalsIsRefused() {
        weight.setText("72.5")
        // "72.5" plus "5" makes two decimals, which is the limit, so the edit is kept; the next
        // "5" would make a third and is refused.
        weight.text.append("5")
        assertEquals("72.55", weight.text.toString())
        weight.text.append("5")
        assertEquals("72.55", weight.text.toString())
        // Prepending "1" gives three integer digits, "172", so it is kept; a second prepend would
        // make four and is refused.
        weight.text.insert(0, "1")
        assertEquals("172.55", weight.text.toString())
        weight.text.insert(0, "1")
        assertEquals("172.55", weight.text.toString())
        // setText is filtered too: "0.5" is refused, and the field is expected to end empty rather
        // than keep "172.55".
        weight.setText("0.5")
        assertEquals("", weight.text.toString())
    }

    @Test
    fun deletingThatLeavesALeadingZeroIsRefused() {
        weight.setText("10.5")
        // Removing the "1" would leave "0.5", which starts with a zero, so the delete is refused
        // and "10.5" stays.
        weight.text.delete(0, 1)
        assertEquals("10.5", weight.text.toString())
        // Deleting index 3, the "5", leaves "10." and is accepted: a trailing point with no
        // decimals passes the filter.
        weight.text.delete(3, 4)
        assertEquals("10.", weight.text.toString())
    }
}
