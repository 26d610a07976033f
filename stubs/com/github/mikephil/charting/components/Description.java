/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no Maven registry serves.
 * Only what this project calls, written from its callers.
 */
package com.github.mikephil.charting.components;

/** The chart's description; callers only turn it off, and it holds no text to draw. */
public class Description extends ComponentBase {
}
