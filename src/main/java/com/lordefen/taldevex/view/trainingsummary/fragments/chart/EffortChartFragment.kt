/*
 * Draws a single line chart of effort over elapsed training time from one of two sample lists
 * supplied at construction. onCreateView inflates the binding, and onViewCreated then themes the
 * chart and axes, takes the first sample's timestamp as the zero of the x axis, thins the samples
 * by a size-dependent stride, and hands the resulting entries to the chart with a gradient fill.
 * The locally stored list wins whenever it is non-null, and the request list is read only when the
 * local one is null.
 */
package com.lordefen.taldevex.view.trainingsummary.fragments.chart

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.lordefen.taldevex.R
import com.lordefen.taldevex.databinding.FragmentEffortChartBinding
import com.lordefen.taldevex.util.GraphThemeApplier
import com.lordefen.taldevex.util.MyMarkerView
import com.lordefen.taldevex.util.getDateInMillis
import com.taldevex.app.sdk.api.dto.training.trainingInfo.RMHrDerivedRecord
import com.taldevex.app.sdk.persistence.entities.training.HeartRateDerivedData
import kotlin.math.roundToInt

/**
 * Both lists default to null; if neither is given, onViewCreated returns before any data is set,
 * which leaves the chart empty.
 */
class EffortChartFragment(
    private val localeData: List<HeartRateDerivedData>? = null,
    private val requestData: List<RMHrDerivedRecord>? = null,
) : Fragment() {

    private var binding: FragmentEffortChartBinding? = null
    /**
     * Throws if read before onCreateView has assigned binding; each use here comes after that
     * assignment.
     */
    private val fragmentBinding get() = binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentEffortChartBinding.inflate(inflater, container, false)
        return fragmentBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val xAxis = fragmentBinding.chart.xAxis
        val yAxis = fragmentBinding.chart.axisLeft

        GraphThemeApplier.toLineChart(requireContext(), fragmentBinding.chart)
        GraphThemeApplier.toXAxis(requireContext(), xAxis)
        GraphThemeApplier.toYAxis(requireContext(), yAxis)

        val yAxis2 = fragmentBinding.chart.axisRight
        // Only the left axis carries the themed effort scale; the right one is hidden.
        yAxis2.isEnabled = false

        val values: MutableList<Entry> = ArrayList()

        // Each x value below is this first timestamp subtracted from a sample's timestamp, so the
        // first sample sits at x = 0.
        val timestampFirstMillis = when {
            localeData != null -> {
                val timestamp = localeData[0].timestamp
                getDateInMillis(timestamp)
            }
            requestData != null -> {
                requestData[0]?.let { getDateInMillis(it.timestamp) } ?: return
            }
            else -> return
        }

        // The marker gets the same base time that the x values are offset from.
        val mv = MyMarkerView(requireContext(), R.layout.custom_marker_view, timestampFirstMillis)
        mv.chartView = fragmentBinding.chart
        fragmentBinding.chart.marker = mv

        if (localeData != null) {
            val lastPosition = localeData.size - 1
            // Sets the stride between plotted samples: 8 samples give 1, 40 give 2, and 340 give
            // 340/100f = 3.4, which rounds to 3; sizes from 71 to 149 round to 1.
            val step = when {
                localeData.size <= 10 -> 1
                localeData.size > 70 -> (localeData.size / 100f).roundToInt()
                else -> 2
            }

            val max = localeData.size

            for (i in 0 until max step step) {
                // The final sample is never plotted, because the index must stay below
                // lastPosition.
                if (i < lastPosition) {
                    val timestamp = localeData[i].timestamp
                    val timestampMillis = getDateInMillis(timestamp)
                    val value = (timestampMillis - timestampFirstMillis).toFloat()
                    val draw = localeData[i].effort
                    // Drops points at x = 0, which includes the first sample, and points with zero
                    // effort.
                    if (value != 0f && draw != 0f) {
                        val newEntry = Entry(value, draw)
                        values.add(newEntry)
                    }
                }
            }
        } else requestData?.let {
            val lastPosition = it.size - 1
            // Uses the same stride rule as the local branch, applied to the request list.
            val step = when {
                requestData.size <= 10 -> 1
                requestData.size > 70 -> (requestData.size / 100f).roundToInt()
                else -> 2
            }

            val max = requestData.size

            for (i in 0 until max step step) {
                if (i < lastPosition) {
                    val timestamp = requestData[i].timestamp
                    val timestampMillis = getDateInMillis(timestamp)
                    val value = (timestampMillis - timestampFirstMillis).toFloat()
                    // Converts effort to Float for the chart entry.
                    val draw = requestData[i].effort.toFloat()
                    if (value != 0f && draw != 0f) {
                        val newEntry = Entry(value, draw)
                        values.add(newEntry)
                    }
                }
            }
        }

        val set1: LineDataSet = LineDataSet(values, getString(R.string.effort_chart_text))

        GraphThemeApplier.toDataSet(requireContext(), set1)
        set1.fillDrawable =
            ContextCompat.getDrawable(requireContext(), R.drawable.graph_effort_gradient)

        val data = LineData(set1)
        GraphThemeApplier.toLineData(requireContext(), data)

        fragmentBinding.chart.data = data
        // Forces a redraw so the newly assigned data appears.
        fragmentBinding.chart.invalidate()
    }

}
