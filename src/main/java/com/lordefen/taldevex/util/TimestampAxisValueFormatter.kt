/*
 * Formats chart axis values for MPAndroidChart by reading each value as whole seconds since the
 * epoch, dropping the fraction, and printing it with the public, replaceable formatter.
 */
package com.lordefen.taldevex.util

import com.github.mikephil.charting.formatter.ValueFormatter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

class TimestampAxisValueFormatter : ValueFormatter() {

    var formatter: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

    override fun getFormattedValue(value: Float): String {
        val millis = TimeUnit.SECONDS.toMillis(value.toLong())
        return formatter.format(Date(millis))
    }

}
