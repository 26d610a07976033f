/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no Maven registry serves.
 * Only what this project calls, written from its callers.
 */
package com.github.mikephil.charting.formatter;

import java.util.Locale;

/** Turns an axis or data value into the text drawn for it; subclasses override getFormattedValue. */
public class ValueFormatter {

    /** Whole numbers without decimals, others with one. */
    public String getFormattedValue(float value) {
        if (value == (long) value) return String.valueOf((long) value);
        return String.format(Locale.getDefault(), "%.1f", value);
    }
}
