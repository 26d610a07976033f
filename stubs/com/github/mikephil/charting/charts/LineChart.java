/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no Maven registry serves.
 * Only what this project calls, written from its callers.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

/**
 * Draws its LineData on the canvas: grid, axis lines and labels, one line per data set (filled
 * with the fill drawable or colour when asked), circles, values, the legend, and the selected
 * value with the marker. The x range is the data's; each y axis uses its fixed minimum/maximum
 * if set, else the range of the data sets that depend on it. Values outside are clipped.
 */
public class LineChart extends Chart {

    private static final int LABEL_COUNT = 6;

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final ValueFormatter valueFormatter = new ValueFormatter();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF content = new RectF();
    private LineData data;
    private float xMin;
    private float xMax;
    /** Indexed by AxisDependency ordinal. */
    private final float[] yMin = new float[2];
    private final float[] yMax = new float[2];

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public LineData getData() {
        return data;
    }

    /** Shows new data; the selection is cleared. */
    public void setData(LineData data) {
        this.data = data;
        highlightValue(null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no data or no entries this stub draws nothing at all, unlike MPAndroidChart, which
        // draws its no-data text in the middle of the view.
        if (data == null || data.getEntryCount() == 0) return;
        computeRanges();
        computeContent();
        if (isDrawGridBackgroundEnabled()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, paint);
        }
        drawGrid(canvas, true);
        int saved = canvas.save();
        canvas.clipRect(content);
        for (LineDataSet set : data.getDataSets()) drawDataSet(canvas, set);
        canvas.restoreToCount(saved);
        drawGrid(canvas, false);
        drawAxisLines(canvas);
        drawLabels(canvas);
        drawLegend(canvas);
        drawHighlight(canvas);
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        if (data == null || data.getEntryCount() == 0) return null;
        computeRanges();
        computeContent();
        Highlight best = null;
        float bestDx = Float.MAX_VALUE;
        float bestDy = Float.MAX_VALUE;
        for (int i = 0; i < data.getDataSetCount(); i++) {
            LineDataSet set = data.getDataSetByIndex(i);
            for (Entry e : set.getEntries()) {
                float dx = Math.abs(px(e.getX()) - x);
                float dy = Math.abs(py(e.getY(), set.getAxisDependency()) - y);
                // The nearest entry by pixel x, then pixel y, wins however far it is from the
                // touch; MPAndroidChart instead gives no highlight when the nearest value lies
                // beyond the chart's maximum highlight distance.
                if (dx < bestDx || (dx == bestDx && dy < bestDy)) {
                    bestDx = dx;
                    bestDy = dy;
                    best = new Highlight(e.getX(), e.getY(), i);
                }
            }
        }
        return best;
    }

    private void computeRanges() {
        xMin = data.getXMin();
        xMax = data.getXMax();
        if (xMin == xMax) {
            xMin -= 1f;
            xMax += 1f;
        }
        // Each y axis spans exactly the data's minimum and maximum here, while MPAndroidChart by
        // default adds 10 percent of the range as extra space above and below, on any end that is
        // not fixed.
        for (YAxis axis : new YAxis[]{axisLeft, axisRight}) {
            int i = axis.getAxisDependency().ordinal();
            float min = data.getYMin(axis.getAxisDependency());
            float max = data.getYMax(axis.getAxisDependency());
            if (min > max) {
                min = 0f;
                max = 1f;
            }
            if (axis.isAxisMinCustom()) min = axis.getAxisMinimum();
            if (axis.isAxisMaxCustom()) max = axis.getAxisMaximum();
            if (max <= min) {
                if (axis.isAxisMaxCustom() && !axis.isAxisMinCustom()) min = max - 1f;
                else max = min + 1f;
            }
            yMin[i] = min;
            yMax[i] = max;
        }
    }

    private void computeContent() {
        float[] offsets = getViewPortOffsets();
        if (offsets != null) {
            content.set(offsets[0], offsets[1], getWidth() - offsets[2], getHeight() - offsets[3]);
            return;
        }
        float pad = dp(4f);
        float left = pad + outsideLabelWidth(axisLeft);
        float right = pad + outsideLabelWidth(axisRight);
        float top = pad;
        if (showsLabels(xAxis) && xAxis.getPosition() == XAxis.XAxisPosition.TOP) top += dp(xAxis.getTextSize()) + pad;
        float bottom = pad;
        if (getLegend().isEnabled()) bottom += dp(getLegend().getTextSize()) + pad;
        content.set(left, top, getWidth() - right, getHeight() - bottom);
    }

    private float outsideLabelWidth(YAxis axis) {
        if (!showsLabels(axis) || axis.getPosition() != YAxis.YAxisLabelPosition.OUTSIDE_CHART) return 0f;
        textPaint(axis.getTextColor(), axis.getTextSize());
        int i = axis.getAxisDependency().ordinal();
        float width = 0f;
        for (float v : labelValues(axis, yMin[i], yMax[i])) {
            width = Math.max(width, paint.measureText(axis.getValueFormatter().getFormattedValue(v)));
        }
        return width + dp(4f);
    }

    private static boolean showsLabels(AxisBase axis) {
        return axis.isEnabled() && axis.isDrawLabelsEnabled();
    }

    private float px(float x) {
        return content.left + (x - xMin) / (xMax - xMin) * content.width();
    }

    private float py(float y, YAxis.AxisDependency axis) {
        int i = axis.ordinal();
        return content.bottom - (y - yMin[i]) / (yMax[i] - yMin[i]) * content.height();
    }

    /** Distance between grid lines: a sixth of the range, rounded up to the granularity when that is on. */
    private static float step(AxisBase axis, float min, float max) {
        // The step is the bare range divided by five, with no rounding to round numbers unless
        // granularity is on, whereas MPAndroidChart rounds the label interval to a significant
        // digit.
        float step = (max - min) / (LABEL_COUNT - 1);
        if (axis.isGranularityEnabled() && axis.getGranularity() > 0f) {
            float g = axis.getGranularity();
            step = Math.max(g, (float) Math.ceil(step / g) * g);
        }
        return step;
    }

    private static float[] ticks(AxisBase axis, float min, float max) {
        float step = step(axis, min, max);
        float first = axis.isGranularityEnabled() ? (float) Math.ceil(min / step) * step : min;
        int count = 0;
        while (count < 100 && first + count * step <= max + step * 1e-3f) count++;
        float[] ticks = new float[count];
        for (int i = 0; i < count; i++) ticks[i] = first + i * step;
        return ticks;
    }

    /** The ticks, or the points midway between them when labels are centred. */
    private static float[] labelValues(AxisBase axis, float min, float max) {
        float[] ticks = ticks(axis, min, max);
        if (!axis.isCenterAxisLabelsEnabled()) return ticks;
        float half = step(axis, min, max) / 2f;
        int count = 0;
        for (float t : ticks) if (t + half <= max) count++;
        float[] values = new float[count];
        for (int i = 0; i < count; i++) values[i] = ticks[i] + half;
        return values;
    }

    private void linePaint(int color, float widthDp) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        paint.setStrokeWidth(dp(widthDp));
    }

    private void textPaint(int color, float sizeDp) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        paint.setTextSize(dp(sizeDp));
    }

    private void drawGrid(Canvas canvas, boolean behindData) {
        linePaint(Color.rgb(200, 200, 200), 1f);
        if (xAxis.isEnabled() && xAxis.isDrawGridLinesEnabled() && xAxis.isDrawGridLinesBehindDataEnabled() == behindData) {
            for (float t : ticks(xAxis, xMin, xMax)) canvas.drawLine(px(t), content.top, px(t), content.bottom, paint);
        }
        for (YAxis axis : new YAxis[]{axisLeft, axisRight}) {
            if (!axis.isEnabled() || !axis.isDrawGridLinesEnabled() || axis.isDrawGridLinesBehindDataEnabled() != behindData) continue;
            int i = axis.getAxisDependency().ordinal();
            for (float t : ticks(axis, yMin[i], yMax[i])) {
                float y = py(t, axis.getAxisDependency());
                canvas.drawLine(content.left, y, content.right, y, paint);
            }
        }
    }

    private void drawAxisLines(Canvas canvas) {
        linePaint(Color.GRAY, 1f);
        if (xAxis.isEnabled() && xAxis.isDrawAxisLineEnabled()) {
            // The x axis line always runs along the top edge of the plot, whatever the axis
            // position, whereas MPAndroidChart draws it along the bottom edge for the BOTTOM
            // position.
            canvas.drawLine(content.left, content.top, content.right, content.top, paint);
        }
        if (axisLeft.isEnabled() && axisLeft.isDrawAxisLineEnabled()) {
            canvas.drawLine(content.left, content.top, content.left, content.bottom, paint);
        }
        if (axisRight.isEnabled() && axisRight.isDrawAxisLineEnabled()) {
            canvas.drawLine(content.right, content.top, content.right, content.bottom, paint);
        }
    }

    private void drawLabels(Canvas canvas) {
        if (showsLabels(xAxis)) {
            textPaint(xAxis.getTextColor(), xAxis.getTextSize());
            paint.setTextAlign(Paint.Align.CENTER);
            // Any position other than TOP puts the x labels just inside the top edge of the plot,
            // whereas MPAndroidChart places BOTTOM labels below the plot area.
            float y = xAxis.getPosition() == XAxis.XAxisPosition.TOP
                    ? content.top - dp(4f)
                    : content.top + paint.getTextSize() + dp(2f);
            y += dp(xAxis.getYOffset());
            for (float v : labelValues(xAxis, xMin, xMax)) {
                canvas.drawText(xAxis.getValueFormatter().getFormattedValue(v), px(v), y, paint);
            }
        }
        for (YAxis axis : new YAxis[]{axisLeft, axisRight}) {
            if (!showsLabels(axis)) continue;
            textPaint(axis.getTextColor(), axis.getTextSize());
            boolean left = axis.getAxisDependency() == YAxis.AxisDependency.LEFT;
            boolean inside = axis.getPosition() == YAxis.YAxisLabelPosition.INSIDE_CHART;
            paint.setTextAlign(left == inside ? Paint.Align.LEFT : Paint.Align.RIGHT);
            float x = left ? (inside ? content.left + dp(4f) : content.left - dp(4f))
                    : (inside ? content.right - dp(4f) : content.right + dp(4f));
            int i = axis.getAxisDependency().ordinal();
            for (float v : labelValues(axis, yMin[i], yMax[i])) {
                float y = py(v, axis.getAxisDependency()) + paint.getTextSize() / 2f + dp(axis.getYOffset());
                canvas.drawText(axis.getValueFormatter().getFormattedValue(v), x, y, paint);
            }
        }
        paint.setTextAlign(Paint.Align.LEFT);
    }

    private void drawDataSet(Canvas canvas, LineDataSet set) {
        List<Entry> entries = set.getEntries();
        if (entries.isEmpty()) return;
        YAxis.AxisDependency axis = set.getAxisDependency();
        Path line = new Path();
        float prevX = 0f;
        float prevY = 0f;
        for (int i = 0; i < entries.size(); i++) {
            float x = px(entries.get(i).getX());
            float y = py(entries.get(i).getY(), axis);
            if (i == 0) {
                line.moveTo(x, y);
            } else if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
                float mid = (prevX + x) / 2f;
                line.cubicTo(mid, prevY, mid, y, x, y);
            } else {
                line.lineTo(x, y);
            }
            prevX = x;
            prevY = y;
        }
        if (set.isDrawFilledEnabled()) {
            Path fill = new Path(line);
            fill.lineTo(prevX, content.bottom);
            fill.lineTo(px(entries.get(0).getX()), content.bottom);
            fill.close();
            Drawable drawable = set.getFillDrawable();
            if (drawable != null) {
                int saved = canvas.save();
                canvas.clipPath(fill);
                drawable.setBounds((int) content.left, (int) content.top, (int) content.right, (int) content.bottom);
                drawable.draw(canvas);
                canvas.restoreToCount(saved);
            } else {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor((set.getFillAlpha() << 24) | (set.getFillColor() & 0xFFFFFF));
                canvas.drawPath(fill, paint);
            }
        }
        if (set.getLineWidth() > 0f) {
            linePaint(set.getColor(), set.getLineWidth());
            canvas.drawPath(line, paint);
        }
        for (Entry e : entries) {
            float x = px(e.getX());
            float y = py(e.getY(), axis);
            if (set.isDrawCirclesEnabled()) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getCircleColor());
                // The circle radius is fixed at 4 dp and the hole at 2 dp here, whereas
                // MPAndroidChart reads both from the data set, with defaults of 8 dp and 4 dp.
                canvas.drawCircle(x, y, dp(4f), paint);
                if (set.isDrawCircleHoleEnabled()) {
                    paint.setColor(Color.WHITE);
                    canvas.drawCircle(x, y, dp(2f), paint);
                }
            }
            if (set.isDrawValuesEnabled()) {
                textPaint(set.getValueTextColor(), set.getValueTextSize());
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(valueFormatter.getFormattedValue(e.getY()), x, y - dp(6f), paint);
                paint.setTextAlign(Paint.Align.LEFT);
            }
        }
    }

    private void drawLegend(Canvas canvas) {
        if (!getLegend().isEnabled()) return;
        textPaint(getLegend().getTextColor(), getLegend().getTextSize());
        float size = paint.getTextSize();
        float x = dp(4f);
        float baseline = getHeight() - dp(4f);
        for (LineDataSet set : data.getDataSets()) {
            paint.setColor(set.getColor());
            canvas.drawRect(x, baseline - size, x + size, baseline, paint);
            x += size + dp(4f);
            if (set.getLabel() != null) {
                paint.setColor(getLegend().getTextColor());
                canvas.drawText(set.getLabel(), x, baseline, paint);
                x += paint.measureText(set.getLabel());
            }
            x += dp(12f);
        }
    }

    private void drawHighlight(Canvas canvas) {
        Highlight h = getHighlighted();
        LineDataSet set = h == null ? null : data.getDataSetByIndex(h.getDataSetIndex());
        if (set == null) return;
        Entry entry = null;
        for (Entry e : set.getEntries()) {
            if (e.getX() == h.getX() && e.getY() == h.getY()) {
                entry = e;
                break;
            }
        }
        if (entry == null) return;
        float x = px(entry.getX());
        float y = py(entry.getY(), set.getAxisDependency());
        linePaint(set.getHighLightColor(), 1f);
        canvas.drawLine(x, content.top, x, content.bottom, paint);
        canvas.drawLine(content.left, y, content.right, y, paint);
        if (getMarker() != null) {
            getMarker().refreshContent(entry, h);
            getMarker().draw(canvas, x, y);
        }
    }
}
