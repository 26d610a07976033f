/*
 * Binds the summaries layout to typed fields. inflate expands it, and bind checks each of its
 * eleven required child views and throws if any is missing. The resulting holder is rooted in a
 * ScrollView and exposes four line charts for steps, heart rate, calories and effort, a recycler
 * view, an end button, a chart title and four guidelines.
 */
package com.taldevex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.LineChart;
import com.taldevex.app.R;

public final class FragmentSummariesBinding implements ViewBinding {

    /**
     * Returned by getRoot as a ScrollView, narrowing ViewBinding's View type.
     */
    private final ScrollView rootView;

    @NonNull
    public final Guideline bottomGuideline;

    @NonNull
    public final LineChart caloriesChart;

    @NonNull
    public final LineChart effortChart;

    @NonNull
    public final Button endButton;

    @NonNull
    public final Guideline endGuideline;

    @NonNull
    public final LineChart heartRateChart;

    @NonNull
    public final Guideline startGuideline;

    @NonNull
    public final LineChart stepsChart;

    @NonNull
    public final TextView stepsChartTitle;

    @NonNull
    public final RecyclerView summariesRecyclerView;

    @NonNull
    public final Guideline topGuideline;

    /**
     * Only bind calls this constructor, after all eleven lookups succeed, so no field of a built
     * instance is null.
     */
    private FragmentSummariesBinding(@NonNull ScrollView rootView,
            @NonNull Guideline bottomGuideline, @NonNull LineChart caloriesChart,
            @NonNull LineChart effortChart, @NonNull Button endButton,
            @NonNull Guideline endGuideline, @NonNull LineChart heartRateChart,
            @NonNull Guideline startGuideline, @NonNull LineChart stepsChart,
            @NonNull TextView stepsChartTitle, @NonNull RecyclerView summariesRecyclerView,
            @NonNull Guideline topGuideline) {
        this.rootView = rootView;
        this.bottomGuideline = bottomGuideline;
        this.caloriesChart = caloriesChart;
        this.effortChart = effortChart;
        this.endButton = endButton;
        this.endGuideline = endGuideline;
        this.heartRateChart = heartRateChart;
        this.startGuideline = startGuideline;
        this.stepsChart = stepsChart;
        this.stepsChartTitle = stepsChartTitle;
        this.summariesRecyclerView = summariesRecyclerView;
        this.topGuideline = topGuideline;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSummariesBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSummariesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached and added by hand when requested, so bind runs on the
        // same root either way. Asking to attach with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_summaries, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSummariesBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported.
        int id;
        // Any failed lookup jumps past construction to the shared throw below. Checks follow
        // alphabetical id order; for example, with calories_chart and steps_chart both absent,
        // calories_chart is the one reported.
        missingId: {
            id = R.id.bottom_guideline;
            // findViewById searches the root and all its descendants, so a view with this id
            // anywhere in the hierarchy satisfies the check.
            Guideline bottomGuideline = rootView.findViewById(id);
            if (bottomGuideline == null) {
                break missingId;
            }

            id = R.id.calories_chart;
            // The generic findViewById casts to LineChart on assignment. A view with this id but
            // another type throws ClassCastException instead of reaching the null check.
            LineChart caloriesChart = rootView.findViewById(id);
            if (caloriesChart == null) {
                break missingId;
            }

            id = R.id.effort_chart;
            LineChart effortChart = rootView.findViewById(id);
            if (effortChart == null) {
                break missingId;
            }

            id = R.id.end_button;
            Button endButton = rootView.findViewById(id);
            if (endButton == null) {
                break missingId;
            }

            id = R.id.end_guideline;
            Guideline endGuideline = rootView.findViewById(id);
            if (endGuideline == null) {
                break missingId;
            }

            id = R.id.heart_rate_chart;
            LineChart heartRateChart = rootView.findViewById(id);
            if (heartRateChart == null) {
                break missingId;
            }

            id = R.id.start_guideline;
            Guideline startGuideline = rootView.findViewById(id);
            if (startGuideline == null) {
                break missingId;
            }

            id = R.id.steps_chart;
            LineChart stepsChart = rootView.findViewById(id);
            if (stepsChart == null) {
                break missingId;
            }

            id = R.id.steps_chart_title;
            TextView stepsChartTitle = rootView.findViewById(id);
            if (stepsChartTitle == null) {
                break missingId;
            }

            id = R.id.summaries_recycler_view;
            RecyclerView summariesRecyclerView = rootView.findViewById(id);
            if (summariesRecyclerView == null) {
                break missingId;
            }

            id = R.id.top_guideline;
            Guideline topGuideline = rootView.findViewById(id);
            if (topGuideline == null) {
                break missingId;
            }

            // The root itself must be a ScrollView, or this cast throws ClassCastException.
            return new FragmentSummariesBinding((ScrollView) rootView, bottomGuideline,
                    caloriesChart, effortChart, endButton, endGuideline, heartRateChart,
                    startGuideline, stepsChart, stepsChartTitle, summariesRecyclerView,
                    topGuideline);
        }
        // The resource name, in package:id/name form, lets the exception message identify the
        // absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
