/*
 * Draws the summaries of a finished training session: four line charts (heart rate, effort,
 * calories, steps) and a list of summary rows. Callers pass sample lists to
 * displayHeartRateSummaries and displayStepsSummaries, and an RMSummary to setSummariesValues.
 * Each chart method sets up its view, turns every sample's timestamp into a millisecond offset
 * from the first sample through parseTimestamp, and hands the points to the chart. All of these
 * use the view binding, so they must run after onCreateView and before onDestroyView, which clears
 * it. Clicks on the end button leave the fragment as view ids through the observable returned by
 * getSummariesFragmentClicks.
 */
package com.taldevex.app.sdk.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.taldevex.app.databinding.FragmentSummariesBinding;
import com.taldevex.app.sdk.adapters.SummariesAdapter;
import com.taldevex.app.sdk.persistence.entities.training.HeartRateDerivedData;
import com.taldevex.app.sdk.persistence.entities.training.RMSummary;
import com.taldevex.app.sdk.persistence.entities.training.StepsDerivedData;
import com.taldevex.app.sdk.utils.TimestampAxisValueFormatter;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SummariesFragment extends Fragment {

    /**
     * Emits the view id of each end-button click. Being a PublishSubject, it delivers only clicks
     * made after a subscriber attaches and replays nothing.
     */
    private final PublishSubject<Integer> clicksSubject = PublishSubject.create();
    /**
     * Set in onCreateView and nulled in onDestroyView; every public display method dereferences
     * it, so a call outside that window throws NullPointerException.
     */
    private FragmentSummariesBinding binding;

    /**
     * Plots effort against time since the first sample. The list must hold at least one element,
     * because get(0) supplies the time origin and throws IndexOutOfBoundsException on an empty
     * list.
     */
    private void drawEffortChart(List<HeartRateDerivedData> heartRateDerivedDataList) {

        binding.effortChart.getDescription().setEnabled(false);

        binding.effortChart.setTouchEnabled(true);

        binding.effortChart.setDragDecelerationFrictionCoef(0.9f);

        // disable dragging, enable scaling
        binding.effortChart.setDragEnabled(false);
        binding.effortChart.setScaleEnabled(true);

        binding.effortChart.setDrawGridBackground(false);
        binding.effortChart.setHighlightPerDragEnabled(false);

        // set an alternative background color
        binding.effortChart.setBackgroundColor(Color.WHITE);
        // Zero offsets let the plot fill the whole view, which is why the axis labels below are
        // placed inside the chart.
        binding.effortChart.setViewPortOffsets(0f, 0f, 0f, 0f);

        XAxis xAxis = binding.effortChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.TOP_INSIDE);
        xAxis.setTextSize(10f);
        xAxis.setTextColor(Color.BLACK);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(true);
        xAxis.setTextColor(Color.rgb(255, 192, 56));
        xAxis.setCenterAxisLabels(true);

        xAxis.setGranularity(0.5f);
        // Labels are switched off, so the formatter set next only takes effect if labels are
        // enabled again.
        xAxis.setDrawLabels(false);
        xAxis.setValueFormatter(new TimestampAxisValueFormatter());

        YAxis leftAxis = binding.effortChart.getAxisLeft();
        leftAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        leftAxis.setTextColor(ColorTemplate.getHoloBlue());
        leftAxis.setDrawAxisLine(true);
        leftAxis.setDrawGridLines(true);
        leftAxis.setGranularityEnabled(true);
        // The range is fixed at 30 to 100, so effort samples outside it fall beyond the visible
        // axis instead of stretching it.
        leftAxis.setAxisMinimum(30f);
        leftAxis.setAxisMaximum(100f);
        leftAxis.setYOffset(-9f);
        leftAxis.setTextColor(Color.rgb(255, 192, 56));

        YAxis rightAxis = binding.effortChart.getAxisRight();
        rightAxis.setEnabled(false);

        ArrayList<Entry> values = new ArrayList<>();

        // Time origin: the x of each point is milliseconds since this first sample, so the first
        // point sits at x = 0 and one taken 90 seconds later sits at 90000.
        long first = parseTimestamp(heartRateDerivedDataList.get(0).getTimestamp());

        for (HeartRateDerivedData hr : heartRateDerivedDataList) {
            long timestamp = parseTimestamp(hr.getTimestamp());

            // Entry stores x as a float, so the long offset is exact only up to 2^24 ms (about
            // 4.66 hours); later offsets are rounded to the nearest float that can be represented.
            values.add(new Entry(timestamp - first, hr.getEffort()));
        }

        LineDataSet set1;

        // create a dataset and give it a type
        set1 = new LineDataSet(values, "Effort");

        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set1.setDrawFilled(true);
        set1.setFillColor(Color.rgb(255, 0, 0));
        set1.setColor(Color.rgb(255, 0, 0));
        set1.setValueTextColor(Color.rgb(255, 0, 0));
        set1.setLineWidth(1.5f);
        set1.setDrawCircles(true);
        set1.setCircleColor(Color.rgb(255, 0, 0));
        set1.setDrawValues(false);
        // A fill alpha of 65 out of 255 draws the area under the line at roughly a quarter of full
        // opacity.
        set1.setFillAlpha(65);
        set1.setFillColor(Color.rgb(255, 0, 0));
        set1.setHighLightColor(Color.rgb(255, 0, 0));
        set1.setDrawCircleHole(false);


        // create a data object with the data sets
        LineData data = new LineData(set1);
        data.setValueTextColor(Color.WHITE);
        data.setValueTextSize(12f);

        // set data
        binding.effortChart.setData(data);
        // Asks the view to redraw with the data just set.
        binding.effortChart.invalidate();

    }

    /**
     * Uses the same layout as the effort chart but plots raw heart rate on a fixed 45 to 150 axis
     * in holo blue. It has the same rule that the list must not be empty.
     */
    private void drawHeartRateChart(List<HeartRateDerivedData> heartRateDerivedDataList) {

        binding.heartRateChart.getDescription().setEnabled(false);

        binding.heartRateChart.setTouchEnabled(true);

        binding.heartRateChart.setDragDecelerationFrictionCoef(0.9f);

        // disable dragging, enable scaling
        binding.heartRateChart.setDragEnabled(false);
        binding.heartRateChart.setScaleEnabled(true);

        binding.heartRateChart.setDrawGridBackground(false);
        binding.heartRateChart.setHighlightPerDragEnabled(false);

        // set an alternative background color
        binding.heartRateChart.setBackgroundColor(Color.WHITE);
        binding.heartRateChart.setViewPortOffsets(0f, 0f, 0f, 0f);

        XAxis xAxis = binding.heartRateChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.TOP_INSIDE);
        xAxis.setTextSize(10f);
        xAxis.setTextColor(Color.BLACK);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(true);
        xAxis.setTextColor(Color.rgb(255, 192, 56));
        xAxis.setCenterAxisLabels(true);

        xAxis.setGranularity(0.5f);
        xAxis.setDrawLabels(false);
        xAxis.setValueFormatter(new TimestampAxisValueFormatter());

        YAxis leftAxis = binding.heartRateChart.getAxisLeft();
        leftAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        leftAxis.setTextColor(ColorTemplate.getHoloBlue());
        leftAxis.setDrawAxisLine(true);
        leftAxis.setDrawGridLines(true);
        leftAxis.setGranularityEnabled(true);
        leftAxis.setAxisMinimum(45f);
        leftAxis.setAxisMaximum(150f);
        leftAxis.setYOffset(-9f);
        leftAxis.setTextColor(Color.rgb(255, 192, 56));

        YAxis rightAxis = binding.heartRateChart.getAxisRight();
        rightAxis.setEnabled(false);

        ArrayList<Entry> values = new ArrayList<>();

        long first = parseTimestamp(heartRateDerivedDataList.get(0).getTimestamp());

        for (HeartRateDerivedData hr : heartRateDerivedDataList) {
            long timestamp = parseTimestamp(hr.getTimestamp());

            values.add(new Entry(timestamp - first, hr.getHeartRate()));
        }

        LineDataSet set1;

        // create a dataset and give it a type
        set1 = new LineDataSet(values, "Heart Rate");

        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set1.setDrawFilled(true);
        set1.setFillColor(ColorTemplate.getHoloBlue());
        set1.setColor(ColorTemplate.getHoloBlue());
        set1.setValueTextColor(ColorTemplate.getHoloBlue());
        set1.setLineWidth(1.5f);
        set1.setDrawCircles(true);
        set1.setDrawValues(false);
        set1.setFillAlpha(65);
        set1.setFillColor(ColorTemplate.getHoloBlue());
        set1.setHighLightColor(Color.rgb(0, 255, 0));
        set1.setDrawCircleHole(false);


        // create a data object with the data sets
        LineData data = new LineData(set1);
        data.setValueTextColor(Color.WHITE);
        data.setValueTextSize(12f);

        // set data
        binding.heartRateChart.setData(data);
        binding.heartRateChart.invalidate();

    }

    /**
     * Plots the steps value of each sample. It is called only from displayStepsSummaries once the
     * step total is positive, which also guarantees the list is not empty.
     */
    private void drawStepsChart(List<StepsDerivedData> stepsDerivedDataList) {

        binding.stepsChart.getDescription().setEnabled(false);

        binding.stepsChart.setTouchEnabled(true);

        binding.stepsChart.setDragDecelerationFrictionCoef(0.9f);

        // disable dragging, enable scaling
        binding.stepsChart.setDragEnabled(false);
        binding.stepsChart.setScaleEnabled(true);

        binding.stepsChart.setDrawGridBackground(false);
        binding.stepsChart.setHighlightPerDragEnabled(false);

        // set an alternative background color
        binding.stepsChart.setBackgroundColor(Color.WHITE);
        binding.stepsChart.setViewPortOffsets(0f, 0f, 0f, 0f);

        XAxis xAxis = binding.stepsChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.TOP_INSIDE);
        xAxis.setTextSize(10f);
        xAxis.setTextColor(Color.BLACK);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(true);
        xAxis.setTextColor(Color.rgb(255, 192, 56));
        xAxis.setCenterAxisLabels(true);

        xAxis.setGranularity(0.5f);
        xAxis.setDrawLabels(false);
        xAxis.setValueFormatter(new TimestampAxisValueFormatter());

        YAxis leftAxis = binding.stepsChart.getAxisLeft();
        leftAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        leftAxis.setTextColor(ColorTemplate.getHoloBlue());
        leftAxis.setDrawAxisLine(true);
        leftAxis.setDrawGridLines(true);
        leftAxis.setGranularityEnabled(true);
        leftAxis.setAxisMinimum(0);
        // The top of the axis comes from the last sample only, not the largest one. For example,
        // if the last sample reports 1200 steps the axis spans 0 to 1200, and any earlier sample
        // above that falls outside it.
        leftAxis.setAxisMaximum(stepsDerivedDataList.get(stepsDerivedDataList.size() - 1).getSteps());
        leftAxis.setYOffset(-9f);
        leftAxis.setTextColor(Color.rgb(255, 192, 56));

        YAxis rightAxis = binding.stepsChart.getAxisRight();
        rightAxis.setEnabled(false);

        ArrayList<Entry> values = new ArrayList<>();

        long first = parseTimestamp(stepsDerivedDataList.get(0).getTimestamp());

        for (StepsDerivedData hr : stepsDerivedDataList) {
            long timestamp = parseTimestamp(hr.getTimestamp());

            values.add(new Entry(timestamp - first, hr.getSteps()));
        }

        LineDataSet set1;

        // create a dataset and give it a type
        set1 = new LineDataSet(values, "Steps");

        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set1.setDrawFilled(true);
        set1.setFillColor(Color.rgb(0, 255, 255));
        set1.setColor(Color.rgb(0, 255, 255));
        set1.setValueTextColor(Color.rgb(0, 255, 255));
        set1.setLineWidth(1.5f);
        set1.setDrawCircles(true);
        set1.setCircleColor(Color.rgb(0, 255, 255));
        set1.setDrawValues(false);
        set1.setFillAlpha(65);
        set1.setFillColor(Color.rgb(0, 255, 255));
        set1.setHighLightColor(Color.rgb(0, 255, 255));
        set1.setDrawCircleHole(false);


        // create a data object with the data sets
        LineData data = new LineData(set1);
        data.setValueTextColor(Color.WHITE);
        data.setValueTextSize(12f);

        // set data
        binding.stepsChart.setData(data);
        binding.stepsChart.invalidate();

    }

    /**
     * Feeds one list to three charts, and all three call get(0). An empty list therefore throws
     * inside drawHeartRateChart, and the effort and calories charts are not drawn.
     */
    public void displayHeartRateSummaries(List<HeartRateDerivedData> heartRateDerivedDataList) {
        drawHeartRateChart(heartRateDerivedDataList);
        drawEffortChart(heartRateDerivedDataList);
        drawCaloriesChart(heartRateDerivedDataList);
    }

    public void displayStepsSummaries(List<StepsDerivedData> stepsDerivedDataList) {
        // Sums the steps only to decide whether a chart is worth drawing; the total itself is
        // never displayed.
        float totalSteps = 0;

        for(StepsDerivedData stepsDerivedData: stepsDerivedDataList){
            totalSteps += stepsDerivedData.getSteps();
        }

        // An empty list, or one whose steps sum to zero, hides both the chart and its title with
        // GONE, so they take no layout space. Nothing in this class makes them visible again on a
        // later call with data.
        if(totalSteps > 0){
            drawStepsChart(stepsDerivedDataList);
        } else{
            binding.stepsChart.setVisibility(View.GONE);
            binding.stepsChartTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the subject itself typed as an Observable; per onViewCreated, its subscribers
     * receive only the end button's id.
     */
    public Observable<Integer> getSummariesFragmentClicks() {
        return clicksSubject;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentSummariesBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding lets the view hierarchy be collected while the fragment instance
        // lives on, for example on the back stack.
        binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        try {
            // The listener forwards the clicked view's id. Any exception while wiring it up is
            // printed and swallowed, which leaves the button without a listener.
            binding.endButton.setOnClickListener(v -> clicksSubject.onNext(v.getId()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a fresh adapter and layout manager on every call, so a second call replaces the whole
     * list rather than adding to it.
     */
    public void setSummariesValues(RMSummary summaries) {
        SummariesAdapter adapter = new SummariesAdapter(getContext(), summaries.getSummariesToDisplay());

        binding.summariesRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.summariesRecyclerView.setAdapter(adapter);
    }

    /**
     * Plots the calories of each sample, using the same time origin as the other heart-rate
     * charts.
     */
    private void drawCaloriesChart(List<HeartRateDerivedData> heartRateDerivedDataList) {

        binding.caloriesChart.getDescription().setEnabled(false);

        binding.caloriesChart.setTouchEnabled(true);

        binding.caloriesChart.setDragDecelerationFrictionCoef(0.9f);

        // disable dragging, enable scaling
        binding.caloriesChart.setDragEnabled(false);
        binding.caloriesChart.setScaleEnabled(true);

        binding.caloriesChart.setDrawGridBackground(false);
        binding.caloriesChart.setHighlightPerDragEnabled(false);

        // set an alternative background color
        binding.caloriesChart.setBackgroundColor(Color.WHITE);
        binding.caloriesChart.setViewPortOffsets(0f, 0f, 0f, 0f);

        XAxis xAxis = binding.caloriesChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.TOP_INSIDE);
        xAxis.setTextSize(10f);
        xAxis.setTextColor(Color.BLACK);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(true);
        xAxis.setTextColor(Color.rgb(255, 192, 56));
        xAxis.setCenterAxisLabels(true);

        xAxis.setGranularity(0.5f);
        xAxis.setDrawLabels(false);
        xAxis.setValueFormatter(new TimestampAxisValueFormatter());

        YAxis leftAxis = binding.caloriesChart.getAxisLeft();
        leftAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        leftAxis.setTextColor(ColorTemplate.getHoloBlue());
        leftAxis.setDrawAxisLine(true);
        leftAxis.setDrawGridLines(true);
        leftAxis.setGranularityEnabled(true);
        leftAxis.setAxisMinimum(0);
        // Math.round returns an int and 1 is added as headroom. For example, a last value of 12.4
        // calories rounds to 12 and gives a 0 to 13 axis, while 12.6 gives 0 to 14. Only the last
        // sample sets the top.
        leftAxis.setAxisMaximum(Math.round(heartRateDerivedDataList.get(heartRateDerivedDataList.size() - 1).getCalories()) + 1);
        leftAxis.setYOffset(-9f);
        leftAxis.setTextColor(Color.rgb(255, 192, 56));

        YAxis rightAxis = binding.caloriesChart.getAxisRight();
        rightAxis.setEnabled(false);

        ArrayList<Entry> values = new ArrayList<>();

        long first = parseTimestamp(heartRateDerivedDataList.get(0).getTimestamp());

        for (HeartRateDerivedData hr : heartRateDerivedDataList) {
            long timestamp = parseTimestamp(hr.getTimestamp());

            values.add(new Entry(timestamp - first, hr.getCalories()));
        }

        LineDataSet set1;

        // create a dataset and give it a type
        set1 = new LineDataSet(values, "Calories");

        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set1.setDrawFilled(true);
        set1.setFillColor(Color.rgb(0, 255, 0));
        set1.setColor(Color.rgb(0, 255, 0));
        set1.setValueTextColor(Color.rgb(0, 255, 0));
        set1.setLineWidth(1.5f);
        set1.setDrawCircles(true);
        set1.setCircleColor(Color.rgb(0, 255, 0));
        set1.setDrawValues(false);
        set1.setFillAlpha(65);
        set1.setFillColor(Color.rgb(0, 255, 0));
        set1.setHighLightColor(Color.rgb(0, 255, 0));
        set1.setDrawCircleHole(false);


        // create a data object with the data sets
        LineData data = new LineData(set1);
        data.setValueTextColor(Color.WHITE);
        data.setValueTextSize(12f);

        // set data
        binding.caloriesChart.setData(data);
        binding.caloriesChart.invalidate();
    }

    /**
     * Turns a "yyyy-MM-dd kk:mm:ss" string into epoch milliseconds in the device's default time
     * zone; kk is the hour field running from 1 to 24. A new formatter is built on every call, so
     * no formatter state is shared between calls.
     */
    private long parseTimestamp(String time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd kk:mm:ss", Locale.getDefault());
        Date recordingTimestamp = null;
        try {
            // A string that fails to parse leaves recordingTimestamp null, so the return line then
            // throws NullPointerException instead of returning a value.
            recordingTimestamp = simpleDateFormat.parse(time);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return recordingTimestamp.getTime();
    }
}
