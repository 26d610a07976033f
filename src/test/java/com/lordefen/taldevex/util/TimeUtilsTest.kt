/*
 * Covers TimeUtils' parsing of yyyy-MM-dd HH:mm:ss strings, the five-hour window for continuing a
 * pending training, and writing a picked birthday as a day string. The window tests build times
 * relative to now so they hold on any run date.
 */
package com.lordefen.taldevex.util

import android.app.Application
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TimeUtilsTest {

    /** A pending training may be continued while its end (start plus duration) is under 5 hours old. */
    @Test
    fun pendingTrainingCanContinueUntilFiveHoursAfterItsEnd() {
        // Starting six hours back puts the start alone outside the window, so the added duration
        // decides each result.
        val sixHoursAgo = Calendar.getInstance().apply { add(Calendar.HOUR, -6) }.time
        val start = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(sixHoursAgo)
        val startDate = TimeUtils.getDateFromString(start)
        // Compared in whole seconds, because the formatted string drops milliseconds.
        assertEquals(sixHoursAgo.time / 1000, startDate.time / 1000)
        // The ISO form with "T" in place of the space is expected to give the same date.
        assertEquals(startDate, TimeUtils.getDateFromString(start.replace(" ", "T")))

        // 6 h back plus 2 h ends 4 h ago, inside 5 h, so true; plus 1800 s ends 5.5 h ago, so
        // false.
        assertTrue(TimeUtils.isAfterCurrentDateMinus5Hours(TimeUtils.addSecondsToDate(startDate, 2 * 3600)))
        assertFalse(TimeUtils.isAfterCurrentDateMinus5Hours(TimeUtils.addSecondsToDate(startDate, 1800)))
    }

    @Test
    fun unreadableDateGivesNow() {
        val before = Date()
        // An unreadable string gives the current time, so the result is not earlier than a Date
        // taken just before the call.
        assertFalse(TimeUtils.getDateFromString("not a date").before(before))
    }

    /** The birthday picker hands over UTC midnight; it is written as that day in any time zone. */
    @Test
    fun pickedBirthdayIsWrittenAsThePickedDay() {
        // Midnight UTC of 10 May 2000, as the picker hands it over.
        val picked = DateTime(2000, 5, 10, 0, 0, DateTimeZone.UTC).millis
        val zone = DateTimeZone.getDefault()
        try {
            // At UTC-6 that instant is 18:00 on 9 May locally, so a local-date formatting would
            // give 2000-05-09; the test expects the picked day instead.
            DateTimeZone.setDefault(DateTimeZone.forOffsetHours(-6))
            assertEquals("2000-05-10", TimeUtils.stringifyDateToYYYYMMDD(DateTime(picked)))
        } finally {
            // The default zone is process-wide, so it is restored even when the assertion fails,
            // keeping it from leaking into later tests.
            DateTimeZone.setDefault(zone)
        }
    }
}
