/*
 * Draws a line chart of heart rate over elapsed training time from either a locally stored or a
 * request-supplied sample list, and prefers the local one when it is non-null. onCreateView
 * inflates the binding. onViewCreated then themes the chart, fixes the left axis range from 40 up
 * to 5 above the highest reading, and anchors x at the first sample's timestamp. It plots a
 * thinned set of samples with a gradient fill, and if both lists are null it returns before
 * setting any data.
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
import com.lordefen.taldevex.databinding.FragmentHeartRateChartBinding
import com.lordefen.taldevex.util.GraphThemeApplier
import com.lordefen.taldevex.util.MyMarkerView
import com.lordefen.taldevex.util.getDateInMillis
import com.lordefen.taldevex.view.trainingsummary.fragments.GraphicsFragment
import com.taldevex.app.sdk.api.dto.training.trainingInfo.RMHrDerivedRecord
import com.taldevex.app.sdk.persistence.entities.training.HeartRateDerivedData
import kotlin.math.roundToInt

/**
 * Unlike the effort chart, both lists must be passed explicitly, and either may be null.
 */
class HeartRateChartFragment(
    private val localeData: List<HeartRateDerivedData>?,
    private val requestData: List<RMHrDerivedRecord>?,
) : Fragment() {

    private var binding: FragmentHeartRateChartBinding? = null
    private val fragmentBinding get() = binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentHeartRateChartBinding.inflate(inflater, container, false)
        return fragmentBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val xAxis = fragmentBinding.chart.xAxis
        val yAxis = fragmentBinding.chart.axisLeft

        GraphThemeApplier.toLineChart(requireContext(), fragmentBinding.chart)
        GraphThemeApplier.toXAxis(requireContext(), xAxis)
        GraphThemeApplier.toYAxis(requireContext(), yAxis)

        // The y axis always starts at 40, whatever the lowest reading is.
        yAxis.axisMinimum = 40f
        // Gets the highest reading by reducing the chosen list pairwise with the GraphicsFragment
        // max helpers; the request list is consulted only when the local list is null.
        val maxValue = localeData?.reduce { acc, it ->
            GraphicsFragment.CompareHeartRate.max(acc, it)
        }?.heartRate ?: requestData?.reduce { acc, it ->
            GraphicsFragment.CompareRequestHeartRate.max(acc, it)
        }?.heart_rate?.toFloat()

        // A peak of 172 gives an axis maximum of 177; with no list, the maximum is left to the
        // chart.
        if (maxValue != null) yAxis.axisMaximum = maxValue + 5f

        val yAxis2 = fragmentBinding.chart.axisRight
        yAxis2.isEnabled = false

        val values: MutableList<Entry> = ArrayList()

        // The x values below are offsets in milliseconds from this first sample's time.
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

        val mv = MyMarkerView(requireContext(), R.layout.custom_marker_view, timestampFirstMillis)
        mv.chartView = fragmentBinding.chart
        fragmentBinding.chart.marker = mv

        if (localeData != null) {
            val lastPosition = localeData.size - 1
            // Keeps the plot to roughly 70 points: 60 samples give stride 1, while 300 give
            // 300/70f ≈ 4.29, which rounds to 4 and plots indices 0, 4, …, 296, which is 75
            // entries.
            val step = if (localeData.size <= 70) 1 else (localeData.size / 70f).roundToInt()

            val max = localeData.size

            for (i in 0 until max step step) {
                // Excludes index lastPosition, so the final sample is never drawn.
                if (i < lastPosition) {
                    val timestamp = localeData[i].timestamp
                    val timestampMillis = getDateInMillis(timestamp)
                    val value = (timestampMillis - timestampFirstMillis).toFloat()
                    val draw = localeData[i].heartRate
                    // Unlike effort, zero offsets and zero readings are kept, so the first sample
                    // is plotted at x = 0.
                    val newEntry = Entry(value, draw)
                    values.add(newEntry)
                }
            }
        } else requestData?.let {
            val lastPosition = it.size - 1
            // Uses the same stride rule as the local branch.
            val step = if (requestData.size <= 70) 1 else (requestData.size / 70f).roundToInt()

            val max = requestData.size

            for (i in 0 until max step step) {
                if (i < lastPosition) {
                    val timestamp = requestData[i].timestamp
                    val timestampMillis = getDateInMillis(timestamp)
                    val value = (timestampMillis - timestampFirstMillis).toFloat()
                    val draw = requestData[i].heart_rate.toFloat()
                    val newEntry = Entry(value, draw)
                    values.add(newEntry)
                }
            }
        }

        val set1: LineDataSet = LineDataSet(values, getString(R.string.heart_rate_chart_text))

        GraphThemeApplier.toDataSet(requireContext(), set1)
        set1.fillDrawable =
            ContextCompat.getDrawable(requireContext(), R.drawable.graph_heart_rate_gradient)

        val dataSets = arrayOf(set1)

        // Spreads the single data set into LineData's vararg constructor.
        val data = LineData(*dataSets)
        GraphThemeApplier.toLineData(requireContext(), data)

        fragmentBinding.chart.data = data
        // Redraws the chart with the new data.
        fragmentBinding.chart.invalidate()
    }

}
