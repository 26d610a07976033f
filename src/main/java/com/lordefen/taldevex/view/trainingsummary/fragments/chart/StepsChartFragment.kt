/*
 * Plots step counts over time as a line chart inside a fragment, using MPAndroidChart. The data
 * comes from one of two constructor lists: typed derived-data objects, or loosely typed maps. Both
 * are handled the same way. Each record becomes an Entry whose x is milliseconds since the first
 * record and whose y is the step count, thinned to roughly 70 points for long lists. The theme
 * helper styles the chart, axes, data set and line data before the data is attached.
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
import com.google.gson.internal.LinkedTreeMap
import com.lordefen.taldevex.R
import com.lordefen.taldevex.databinding.FragmentStepsChartBinding
import com.lordefen.taldevex.util.GraphThemeApplier
import com.lordefen.taldevex.util.MyMarkerView
import com.lordefen.taldevex.util.getDateInMillis
import com.taldevex.app.sdk.persistence.entities.training.StepsDerivedData
import kotlin.math.roundToInt

/**
 * Derived data wins when both lists are non-null; with both null the chart receives an empty data
 * set.
 */
class StepsChartFragment(
    private val stepsDerivedData: List<StepsDerivedData>? = null,
    private val stepsRecords: List<Any>? = null
) : Fragment() {

    private var _binding: FragmentStepsChartBinding? = null
    /**
     * Throws if read before onCreateView assigns the binding.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentStepsChartBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val xAxis = binding.chart.xAxis
        val yAxis = binding.chart.axisLeft

        GraphThemeApplier.toLineChart(requireContext(), binding.chart)
        GraphThemeApplier.toXAxis(requireContext(), xAxis)
        GraphThemeApplier.toYAxis(requireContext(), yAxis)
        yAxis.axisMinimum = 0f

        binding.chart.axisRight.isEnabled = false

        // Declared as List but cast to ArrayList when adding points.
        val entries: List<Entry> = ArrayList()

        if (stepsDerivedData != null) {
            // The marker gets the same base timestamp, so it can map an x offset back to a time.
            val initialTs = getDateInMillis(stepsDerivedData[0].timestamp)
            val marker = MyMarkerView(requireContext(), R.layout.custom_marker_view, initialTs)
            marker.chartView = binding.chart
            binding.chart.marker = marker

            val stop = stepsDerivedData.size - 1
            // Sample fewer points as the number of records grows
            val stepSize = when {
                // For 150 records, 150/70f is 2.14, which rounds to 2, so every second record is
                // used; 500 records give 7, about 71 points.
                stepsDerivedData.size <= 10 -> 1
                stepsDerivedData.size <= 70 -> 2
                else -> (stepsDerivedData.size / 70f).roundToInt()
            }
            // The range reaches size, but indices at or beyond stop are skipped, so the last
            // record is never plotted.
            for (i in (0..stepsDerivedData.size).step(stepSize)) {
                if (i >= stop) continue
                val steps = stepsDerivedData[i]
                val xValue = (getDateInMillis(steps.timestamp) - initialTs).toFloat()
                val yValue = steps.steps.toFloat()
                // The first record has offset 0, so it is dropped along with any zero-step record.
                if (yValue != 0f && xValue != 0f) (entries as ArrayList).add(Entry(xValue, yValue))
            }

        } else if (stepsRecords != null) {
            // Each record is expected to be a Gson map with string values under the keys timestamp
            // and steps.
            @Suppress("UNCHECKED_CAST")
            val records = stepsRecords as MutableList<LinkedTreeMap<String, String>>
            val initialTs = getDateInMillis(records[0]["timestamp"].toString())
            val marker = MyMarkerView(requireContext(), R.layout.custom_marker_view, initialTs)
            marker.chartView = binding.chart
            binding.chart.marker = marker

            val stop = records.size - 1
            // Sample fewer points as the number of records grows
            val stepSize = when {
                records.size <= 10 -> 1
                records.size <= 70 -> 2
                else -> (records.size / 70f).roundToInt()
            }
            for (i in (0..records.size).step(stepSize)) {
                if (i >= stop) continue
                val steps = records[i]
                val xValue = (getDateInMillis(steps["timestamp"].toString()) - initialTs).toFloat()
                // A missing steps key yields null and the point is skipped; a non-numeric string
                // makes toFloat throw.
                val yValue = steps["steps"]?.toFloat()
                if (yValue != null && yValue != 0f && xValue != 0f) (entries as ArrayList).add(Entry(xValue, yValue))
            }

        }

        val line = LineDataSet(entries, getString(R.string.steps_chart_text))

        GraphThemeApplier.toDataSet(requireContext(), line)

        line.fillDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.graph_steps_gradient)

        val data = LineData(line)

        GraphThemeApplier.toLineData(requireContext(), data)

        binding.chart.data = data

        // Forces a redraw with the newly attached data.
        binding.chart.invalidate()

    }

}
