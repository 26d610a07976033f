package com.lordefen.taldevex.util

/**
 * Fixed decimals in the default locale, so "72.5" may read "72,5"; callers that parse the text
 * back replace the comma first.
 */
object StringFormatter {

    fun oneDecimal(value: Float): String = "%.1f".format(value)

    fun twoDecimals(value: Float): String = "%.2f".format(value)
}
