/*
 * Parses and formats dates and does small date arithmetic with java.util Calendar and Joda-Time,
 * keeping no state but a log tag.
 */
package com.lordefen.taldevex.util

import android.util.Log
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object TimeUtils {

    private val classTag = TimeUtils::class.java.simpleName

    fun getDateFromString(dateString: String): Date {

        return try {
            // A space between the date and time parts becomes the 'T' the pattern expects, so both
            // forms parse; parsing uses the default time zone, and any failure yields the current
            // time.
            val dateString2 = dateString.replace(" ", "T")
            val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
            formatter.parse(dateString2) ?: Date()
        } catch (e: Exception) {
            Log.e(classTag, "Error parsing date", e)
            Date()
        }

    }

    fun stringifyDateToYYYYMMDD(date: DateTime): String {

        // Printed in UTC, so the day can differ from the one in the device's local zone.
        return DateTimeFormat.forPattern("yyyy-MM-dd").withZoneUTC().print(date.millis)
    }

    fun addSecondsToDate(date: Date, seconds: Int): Date {
        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar.add(Calendar.SECOND, seconds)

        return calendar.time
    }

    fun isAfterCurrentDateMinus5Hours(date: Date): Boolean {
        val defaultCal = Calendar.getInstance()
        defaultCal.time = date

        val currentTimeCal = Calendar.getInstance()
        currentTimeCal.add(Calendar.HOUR, -5)

        return defaultCal.after(currentTimeCal)
    }
}
