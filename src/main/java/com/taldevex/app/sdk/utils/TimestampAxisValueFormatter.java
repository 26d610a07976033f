package com.taldevex.app.sdk.utils;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Formats chart axis values, given in seconds, as timestamps.
 */
public class TimestampAxisValueFormatter extends ValueFormatter {

    /**
     * HH is the 24-hour clock (00–23). The default locale and time zone apply.
     */
    public SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    /**
     * Called when a value from an axis is to be formatted
     * before being drawn. For performance reasons, avoid excessive calculations
     * and memory allocations inside this method.
     *
     * @param value the value to be formatted(seconds)
     * @return formatedValue yyyy-MM-dd HH:mm:ss.
     */
    @Override
    public String getFormattedValue(float value) {
        // The cast drops fractional seconds, so 90.7 is formatted as 90 s after the epoch.
        long millis = TimeUnit.SECONDS.toMillis((long)value);
        Date date = new Date(millis);
        return formatter.format(date);
    }
}
