package com.lordefen.taldevex.util

import android.content.Context
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import com.lordefen.taldevex.databinding.CustomMarkerViewBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Chart marker on custom_marker_view: the selected value and the time it was recorded. The
 * charts' x values are milliseconds after firstTimestampMillis.
 */
class MyMarkerView(context: Context, layoutResource: Int, private val firstTimestampMillis: Long) :
    MarkerView(context, layoutResource) {

    private val binding = CustomMarkerViewBinding.bind(getChildAt(0))
    private val timeFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault())

    override fun refreshContent(e: Entry?, highlight: Highlight?) {
        e?.let {
            binding.tvContent.text = it.y.roundToInt().toString()
            binding.trainingDateTextView.text = timeFormat.format(Date(firstTimestampMillis + it.x.toLong()))
        }
        super.refreshContent(e, highlight)
    }

    /**
     * Centred above the selected point.
     */
    override fun getOffset(): MPPointF = MPPointF(-(width / 2f), -height.toFloat())
}
