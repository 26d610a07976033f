/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no Maven registry serves.
 * Only what this project calls, written from its callers.
 */
package com.github.mikephil.charting.components;

import android.graphics.Canvas;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

/** Drawn by a chart at the value the user selected. */
public interface IMarker {

    /** Where to draw relative to the selected point, in pixels. */
    MPPointF getOffset();

    /** Updates the content for the selected entry before it is drawn. */
    void refreshContent(Entry e, Highlight highlight);

    /** Draws the marker for the selected point at (posX, posY) in chart pixels. */
    void draw(Canvas canvas, float posX, float posY);
}
