/*
 * Limits decimal text input to set digit counts before and after the point by rejecting any edit
 * whose resulting text fails a regex.
 */
package com.lordefen.taldevex.util

import android.text.InputFilter
import android.text.Spanned

class DecimalDigitsInputFilter(
    private val maxDigitsBeforeDecimalPoint: Int,
    private val maxDigitsAfterDecimalPoint: Int
) : InputFilter {

    /**
     * With limits 3 and 2 this accepts "", "7", "123.45" and ".5" but rejects "1234", "0" and
     * "1.234", because the integer part must start with 1-9.
     */
    private val pattern: Regex =
        Regex(
            "(([1-9]{1})([0-9]{0," + (maxDigitsBeforeDecimalPoint - 1) + "})?)?(\\.[0-9]{0," + maxDigitsAfterDecimalPoint + "})?"
        )

    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val builder = StringBuilder(dest)
        builder.replace(dstart, dend, source?.subSequence(start, end).toString())
        // Null keeps the edit. A rejected deletion returns the removed dest text so it stays, and
        // a rejected insertion becomes empty.
        return if (!pattern.matches(builder.toString())) {
            if (source != null && source.isEmpty()) dest?.subSequence(dstart, dend) else ""
        } else {
            null
        }
    }
}
