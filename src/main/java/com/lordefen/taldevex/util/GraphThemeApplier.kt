/*
 * Applies one fixed MPAndroidChart look to a line chart and its parts: the chart view, the X and Y
 * axes, a data set and the line data. Each method sets its own object from nothing but the given
 * Context, which turns color resources into ints, so the methods share no state and can be called
 * in any order. Labels, grid lines, axis lines, circles and values are all turned off, leaving a
 * filled curve on a white background.
 */
package com.lordefen.taldevex.util

import android.content.Context
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.lordefen.taldevex.R

object GraphThemeApplier {

    fun toLineChart(context: Context, chart: LineChart) {
        // Deceleration coefficient in the 0..1 range; 0.9 lets a fling keep its momentum for
        // longer before it stops.
        chart.dragDecelerationFrictionCoef = 0.9f

        chart.isHighlightPerDragEnabled = false
        chart.isDoubleTapToZoomEnabled = false
        chart.description.isEnabled = false
        chart.legend.isEnabled = false
        // Touch and scaling stay on while dragging is off, so pinch zoom works but the view can't
        // be panned.
        chart.isDragEnabled = false
        chart.setDrawGridBackground(false)
        chart.setTouchEnabled(true)
        chart.setScaleEnabled(true)
        // Zero offsets let the plot fill the whole view edge to edge; no space is kept for the
        // labels, which are hidden anyway.
        chart.setViewPortOffsets(0f, 0f, 0f, 0f)
        chart.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
    }

    fun toXAxis(context: Context, xAxis: XAxis) {
        xAxis.textColor = ContextCompat.getColor(context, R.color.black)
        // The formatter only shows up if X labels are turned back on, since labels are hidden
        // below.
        xAxis.valueFormatter = TimestampAxisValueFormatter()
        xAxis.position = XAxis.XAxisPosition.TOP_INSIDE
        // Minimum step between X labels, in X-value units.
        xAxis.granularity = 0.5f
        xAxis.textSize = 10.0F
        xAxis.setCenterAxisLabels(true)
        xAxis.setDrawGridLines(false)
        xAxis.setDrawAxisLine(false)
        xAxis.setDrawLabels(false)
    }

    fun toYAxis(context: Context, yAxis: YAxis) {
        yAxis.textColor = ContextCompat.getColor(context, R.color.black)
        yAxis.setGranularityEnabled(true)
        yAxis.yOffset = -9F
        yAxis.position = YAxis.YAxisLabelPosition.INSIDE_CHART
        yAxis.setDrawGridLinesBehindData(true)
        yAxis.setDrawGridLines(false)
        yAxis.setDrawAxisLine(false)
        yAxis.setDrawLabels(false)
    }

    fun toDataSet(context: Context, dataSet: LineDataSet) {
        dataSet.mode = LineDataSet.Mode.CUBIC_BEZIER
        // With a line width of 0 the curve is seen mainly through the fill under it; fillAlpha 100
        // is out of 255.
        dataSet.setDrawFilled(true)
        dataSet.setDrawCircles(false)
        dataSet.setDrawValues(false)
        dataSet.highLightColor = ContextCompat.getColor(context, R.color.black)
        dataSet.lineWidth = 0F
        dataSet.fillAlpha = 100
    }

    fun toLineData(context: Context, lineData: LineData) {
        // These value text settings only show on data sets that draw values, and toDataSet turns
        // that off.
        lineData.setValueTextColor(ContextCompat.getColor(context, R.color.black))
        lineData.setValueTextSize(12.0F)
    }

}
