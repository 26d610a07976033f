/*
 * Plots calories against elapsed training time as a line chart, using locally stored
 * heart-rate-derived records or, when those are null, records from the API. onCreateView inflates
 * the binding. onViewCreated then styles the chart through GraphThemeApplier and takes the first
 * record's timestamp as the time origin. It thins the samples and attaches the resulting data set.
 * onDestroyView clears the binding, so fragmentBinding throws if it is read after the view is
 * gone.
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
import com.lordefen.taldevex.databinding.FragmentCaloriesChartBinding
import com.lordefen.taldevex.util.GraphThemeApplier
import com.lordefen.taldevex.util.MyMarkerView
import com.lordefen.taldevex.util.getDateInMillis
import com.taldevex.app.sdk.api.dto.training.trainingInfo.RMHrDerivedRecord
import com.taldevex.app.sdk.persistence.entities.training.HeartRateDerivedData
import kotlin.math.roundToInt

class CaloriesChartFragment(
    private val localeData: List<HeartRateDerivedData>? = null,
    private val requestData: List<RMHrDerivedRecord>? = null,
) : Fragment() {
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding: FragmentCaloriesChartBinding? = null
    /**
     * checkNotNull throws IllegalStateException when read outside the view's lifetime.
     */
    private val fragmentBinding
        get() = checkNotNull(binding)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCaloriesChartBinding.inflate(inflater, container, false)
        return fragmentBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the destroyed view hierarchy, since the fragment can outlive its view.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val xAxis = fragmentBinding.chart.xAxis
        val yAxis = fragmentBinding.chart.axisLeft
        GraphThemeApplier.toLineChart(requireContext(), fragmentBinding.chart)
        GraphThemeApplier.toXAxis(requireContext(), xAxis)
        GraphThemeApplier.toYAxis(requireContext(), yAxis)

        // The y axis starts at zero
        yAxis.axisMinimum = 0f
        fragmentBinding.chart.axisRight.isEnabled = false

        val entries = ArrayList<Entry>()
        // Every x value is milliseconds since this first timestamp; if both lists are null, the
        // method returns before any marker or data is set.
        val trainingStartDate = when {
            localeData != null -> getDateInMillis(localeData[0].timestamp)
            else -> requestData?.get(0)?.let { getDateInMillis(it.timestamp) }
        } ?: return
        // The marker gets the same start time the x values are measured from.
        val markerView = MyMarkerView(requireContext(), R.layout.custom_marker_view, trainingStartDate)
        markerView.apply {
            chartView = fragmentBinding.chart
        }

        fragmentBinding.chart.marker = markerView

        // Thin out the samples so that long trainings plot about 70 points
        when {
            localeData != null -> {
                val maxIndex = localeData.size - 1
                // Example: 50 samples give step 2; 200 samples give 200/70 ≈ 2.86, rounded to 3,
                // so about 67 points; 105 give 1.5, rounded to 2.
                val step = when {
                    (localeData.size <= 10) -> 1
                    (localeData.size in 11..70) -> 2
                    else -> (localeData.size / 70f).roundToInt()
                }
                // The range runs up to size inclusive, and the check below skips every index at or
                // past the last element, so the final sample is not plotted.
                for (index in 0..localeData.size step step) {
                    if (index >= maxIndex) continue
                    val x = (getDateInMillis(localeData[index].timestamp) - trainingStartDate).toFloat()
                    val y = localeData[index].calories
                    // Points with zero elapsed time or zero calories are dropped; the first sample
                    // always has x = 0, so it is dropped as well.
                    if (x == 0f || y == 0f) continue
                    entries.add(Entry(x, y))
                }
            }

            // Same thinning as the local branch, reached only when localeData is null; calories
            // are converted to float here.
            requestData != null -> {
                val maxIndex = requestData.size - 1
                val step = when {
                    (requestData.size <= 10) -> 1
                    (requestData.size in 11..70) -> 2
                    else -> (requestData.size / 70f).roundToInt()
                }
                for (index in 0..requestData.size step step) {
                    if (index >= maxIndex) continue
                    val x = (getDateInMillis(requestData[index].timestamp) - trainingStartDate).toFloat()
                    val y = requestData[index].calories.toFloat()
                    if (x == 0f || y == 0f) continue
                    entries.add(Entry(x, y))
                }
            }
        }


        // Entries can be empty if every sample was filtered out; the data set is still built and
        // attached.
        val dataSet = LineDataSet(entries, getString(R.string.calories_chart_text))

        GraphThemeApplier.toDataSet(requireContext(), dataSet)
        dataSet.fillDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.graph_calories_gradient)

        val dataSets = LineData(dataSet)

        GraphThemeApplier.toLineData(requireContext(), dataSets)
        fragmentBinding.chart.data = dataSets
        // Forces a redraw so the newly assigned data is shown.
        fragmentBinding.chart.invalidate()
    }
}
