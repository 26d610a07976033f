/*
 * Gives typed, final references to the 24 child views of the fragment_training layout so callers
 * reach the training screen's widgets through fields instead of repeated lookups. Both inflate
 * overloads build the hierarchy from R.layout.fragment_training and hand its root to bind. bind
 * looks up each id in alphabetical field order and passes every view to the private constructor.
 * Each binding stays tied to the one hierarchy it was built from, so a fresh hierarchy needs a new
 * inflate or bind call. If any id is absent, bind throws instead of returning a partly filled
 * binding.
 */
package com.taldevex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.taldevex.app.R;

public final class FragmentTrainingBinding implements ViewBinding {
  /**
   * The layout's top-level view, exposed only through getRoot; bind casts it to ConstraintLayout,
   * so the layout's root element must be that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView batteryLevelTextView;

  @NonNull
  public final TextView batteryTitle;

  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final TextView cadenceTextView;

  @NonNull
  public final TextView cadenceTitle;

  @NonNull
  public final TextView caloriesTextView;

  @NonNull
  public final TextView caloriesTitle;

  @NonNull
  public final Button cancelTrainingButton;

  @NonNull
  public final TextView effortTextView;

  @NonNull
  public final TextView effortTitle;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final Button endTrainingButton;

  @NonNull
  public final TextView heartRateTextView;

  @NonNull
  public final TextView heartRateTitle;

  @NonNull
  public final TextView sensorNameTextView;

  @NonNull
  public final TextView sensorTitle;

  /**
   * The session timer; a Chronometer counts from its own base time once started, so callers drive
   * it through its base and start/stop calls rather than by setting text.
   */
  @NonNull
  public final Chronometer sessionChronometer;

  @NonNull
  public final TextView sessionTimeTitle;

  /**
   * The training-type selector; this class attaches no adapter or listener, so its choices and
   * selection handling come from whoever uses the binding.
   */
  @NonNull
  public final Spinner spinnerTrainingType;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final Button startTrainingButton;

  @NonNull
  public final TextView stepsTextView;

  @NonNull
  public final TextView stepsTitle;

  @NonNull
  public final Guideline topGuideline;

  /**
   * Private so instances come only from bind, which has already checked that every argument was
   * found; the constructor itself only stores references.
   */
  private FragmentTrainingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView batteryLevelTextView, @NonNull TextView batteryTitle,
      @NonNull Guideline bottomGuideline, @NonNull TextView cadenceTextView,
      @NonNull TextView cadenceTitle, @NonNull TextView caloriesTextView,
      @NonNull TextView caloriesTitle, @NonNull Button cancelTrainingButton,
      @NonNull TextView effortTextView, @NonNull TextView effortTitle,
      @NonNull Guideline endGuideline, @NonNull Button endTrainingButton,
      @NonNull TextView heartRateTextView, @NonNull TextView heartRateTitle,
      @NonNull TextView sensorNameTextView, @NonNull TextView sensorTitle,
      @NonNull Chronometer sessionChronometer, @NonNull TextView sessionTimeTitle,
      @NonNull Spinner spinnerTrainingType, @NonNull Guideline startGuideline,
      @NonNull Button startTrainingButton, @NonNull TextView stepsTextView,
      @NonNull TextView stepsTitle, @NonNull Guideline topGuideline) {
    this.rootView = rootView;
    this.batteryLevelTextView = batteryLevelTextView;
    this.batteryTitle = batteryTitle;
    this.bottomGuideline = bottomGuideline;
    this.cadenceTextView = cadenceTextView;
    this.cadenceTitle = cadenceTitle;
    this.caloriesTextView = caloriesTextView;
    this.caloriesTitle = caloriesTitle;
    this.cancelTrainingButton = cancelTrainingButton;
    this.effortTextView = effortTextView;
    this.effortTitle = effortTitle;
    this.endGuideline = endGuideline;
    this.endTrainingButton = endTrainingButton;
    this.heartRateTextView = heartRateTextView;
    this.heartRateTitle = heartRateTitle;
    this.sensorNameTextView = sensorNameTextView;
    this.sensorTitle = sensorTitle;
    this.sessionChronometer = sessionChronometer;
    this.sessionTimeTitle = sessionTimeTitle;
    this.spinnerTrainingType = spinnerTrainingType;
    this.startGuideline = startGuideline;
    this.startTrainingButton = startTrainingButton;
    this.stepsTextView = stepsTextView;
    this.stepsTitle = stepsTitle;
    this.topGuideline = topGuideline;
  }

  /**
   * Returns the exact view given to bind, which contains every field view, so this is the view to
   * place on screen.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no layout params from a container and is not attached;
   * the caller must add it to a parent or return it itself.
   */
  @NonNull
  public static FragmentTrainingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when attaching, so the parent only supplies layout
   * params and the root, not the parent, reaches bind. When attachToParent is true the parent must
   * not be null, since addView is then called on it.
   */
  @NonNull
  public static FragmentTrainingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_training, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-built hierarchy; rootView must be a ConstraintLayout that contains all 24
   * ids, each on a view of the matching class.
   */
  @NonNull
  public static FragmentTrainingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block past the constructor, with id still holding
    // the id that failed. Example: if cadence_title is absent, the four earlier lookups succeed,
    // id becomes R.id.cadence_title, its lookup returns null, and the break reaches the throw
    // naming cadence_title; later ids are never looked up.
    missingId: {
      id = R.id.battery_level_text_view;
      // findViewById searches rootView and its descendants; a view that has the id but a different
      // class fails here with ClassCastException rather than the missing-view error.
      TextView batteryLevelTextView = rootView.findViewById(id);
      if (batteryLevelTextView == null) {
        break missingId;
      }

      id = R.id.battery_title;
      TextView batteryTitle = rootView.findViewById(id);
      if (batteryTitle == null) {
        break missingId;
      }

      id = R.id.bottom_guideline;
      Guideline bottomGuideline = rootView.findViewById(id);
      if (bottomGuideline == null) {
        break missingId;
      }

      id = R.id.cadence_text_view;
      TextView cadenceTextView = rootView.findViewById(id);
      if (cadenceTextView == null) {
        break missingId;
      }

      id = R.id.cadence_title;
      TextView cadenceTitle = rootView.findViewById(id);
      if (cadenceTitle == null) {
        break missingId;
      }

      id = R.id.calories_text_view;
      TextView caloriesTextView = rootView.findViewById(id);
      if (caloriesTextView == null) {
        break missingId;
      }

      id = R.id.calories_title;
      TextView caloriesTitle = rootView.findViewById(id);
      if (caloriesTitle == null) {
        break missingId;
      }

      id = R.id.cancel_training_button;
      Button cancelTrainingButton = rootView.findViewById(id);
      if (cancelTrainingButton == null) {
        break missingId;
      }

      id = R.id.effort_text_view;
      TextView effortTextView = rootView.findViewById(id);
      if (effortTextView == null) {
        break missingId;
      }

      id = R.id.effort_title;
      TextView effortTitle = rootView.findViewById(id);
      if (effortTitle == null) {
        break missingId;
      }

      id = R.id.end_guideline;
      Guideline endGuideline = rootView.findViewById(id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.end_training_button;
      Button endTrainingButton = rootView.findViewById(id);
      if (endTrainingButton == null) {
        break missingId;
      }

      id = R.id.heart_rate_text_view;
      TextView heartRateTextView = rootView.findViewById(id);
      if (heartRateTextView == null) {
        break missingId;
      }

      id = R.id.heart_rate_title;
      TextView heartRateTitle = rootView.findViewById(id);
      if (heartRateTitle == null) {
        break missingId;
      }

      id = R.id.sensor_name_text_view;
      TextView sensorNameTextView = rootView.findViewById(id);
      if (sensorNameTextView == null) {
        break missingId;
      }

      id = R.id.sensor_title;
      TextView sensorTitle = rootView.findViewById(id);
      if (sensorTitle == null) {
        break missingId;
      }

      id = R.id.session_chronometer;
      Chronometer sessionChronometer = rootView.findViewById(id);
      if (sessionChronometer == null) {
        break missingId;
      }

      id = R.id.session_time_title;
      TextView sessionTimeTitle = rootView.findViewById(id);
      if (sessionTimeTitle == null) {
        break missingId;
      }

      id = R.id.spinner_training_type;
      Spinner spinnerTrainingType = rootView.findViewById(id);
      if (spinnerTrainingType == null) {
        break missingId;
      }

      id = R.id.start_guideline;
      Guideline startGuideline = rootView.findViewById(id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.start_training_button;
      Button startTrainingButton = rootView.findViewById(id);
      if (startTrainingButton == null) {
        break missingId;
      }

      id = R.id.steps_text_view;
      TextView stepsTextView = rootView.findViewById(id);
      if (stepsTextView == null) {
        break missingId;
      }

      id = R.id.steps_title;
      TextView stepsTitle = rootView.findViewById(id);
      if (stepsTitle == null) {
        break missingId;
      }

      id = R.id.top_guideline;
      Guideline topGuideline = rootView.findViewById(id);
      if (topGuideline == null) {
        break missingId;
      }

      // The cast needs the layout's top-level element to be a ConstraintLayout; any other root
      // type throws ClassCastException even when every child was found.
      return new FragmentTrainingBinding((ConstraintLayout) rootView, batteryLevelTextView,
          batteryTitle, bottomGuideline, cadenceTextView, cadenceTitle, caloriesTextView,
          caloriesTitle, cancelTrainingButton, effortTextView, effortTitle, endGuideline,
          endTrainingButton, heartRateTextView, heartRateTitle, sensorNameTextView, sensorTitle,
          sessionChronometer, sessionTimeTitle, spinnerTrainingType, startGuideline,
          startTrainingButton, stepsTextView, stepsTitle, topGuideline);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form, so the message names the view instead of showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so a layout missing any required view fails at bind time rather than later at the
    // first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
