/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no Maven registry serves.
 * Only what this project calls, written from its callers.
 */
package com.github.mikephil.charting.components;

/** The chart's legend: one colour square and label per data set, drawn below the plot. */
public class Legend extends ComponentBase {
}
