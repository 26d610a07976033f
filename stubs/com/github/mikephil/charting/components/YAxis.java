/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no Maven registry serves.
 * Only what this project calls, written from its callers.
 */
package com.github.mikephil.charting.components;

/** A vertical axis, on the left or right of the plot. */
public class YAxis extends AxisBase {

    /** Which y axis a data set is scaled against. */
    public enum AxisDependency { LEFT, RIGHT }

    /** Labels beside the plot or inside it. */
    public enum YAxisLabelPosition { OUTSIDE_CHART, INSIDE_CHART }

    private final AxisDependency axisDependency;
    private YAxisLabelPosition position = YAxisLabelPosition.OUTSIDE_CHART;

    public YAxis(AxisDependency axisDependency) {
        this.axisDependency = axisDependency;
    }

    public AxisDependency getAxisDependency() {
        return axisDependency;
    }

    public YAxisLabelPosition getPosition() {
        return position;
    }

    public void setPosition(YAxisLabelPosition position) {
        this.position = position;
    }
}
