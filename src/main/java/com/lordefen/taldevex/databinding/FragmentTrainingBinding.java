/*
 * Binds the views of the fragment_training layout to typed, final fields so callers can reach them
 * without repeated lookups. Either inflate method inflates that layout, optionally adds it to a
 * parent, and hands the root to bind. bind looks up each required child by ID in a fixed order and
 * calls the private constructor only when every one is found. Seven of the children are wrapped in
 * their own binding objects by passing the found view to that type's bind method. The first ID
 * with no matching view ends the lookups and raises a NullPointerException naming that ID.
 */
package com.lordefen.taldevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.lordefen.taldevex.R;

/**
 * Each instance belongs to one view tree. Its fields are set once in the private constructor, and
 * an instance can only be obtained through bind or the inflate methods that call it. Holding an
 * instance keeps every referenced view reachable, so a holder should drop it when that tree is
 * discarded.
 */
public final class FragmentTrainingBinding implements ViewBinding {
  /**
   * Outermost view of the bound tree, exposed only through getRoot. bind passes the same object
   * for trainingFragmentContainer, so the two always refer to one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView back;

  @NonNull
  public final LinearLayout bodyContainer;

  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final LinearLayout caloriesContainer;

  @NonNull
  public final ImageView caloriesImageView;

  @NonNull
  public final TextView caloriesTextView;

  @NonNull
  public final FrameLayout divider1;

  @NonNull
  public final FrameLayout divider2;

  @NonNull
  public final TextView effortTextView;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final TextView heartEffort;

  @NonNull
  public final LinearLayout heartRateContainer;

  @NonNull
  public final ImageView heartRateImageView;

  @NonNull
  public final TextView heartRateTextView;

  @NonNull
  public final MaterialCardView iconsContainer;

  @NonNull
  public final LinearLayout infoContainer;

  @NonNull
  public final ImageView infoSensorState;

  @NonNull
  public final ImageView infoTrainingType;

  /**
   * Holds a nested binding object, not a View. bind finds the view with this ID and passes it to
   * NotificationBandErrorBinding.bind, so the included views are reached through this object's own
   * members. The six other notification fields, except notificationBottomGuideline, follow the
   * same pattern.
   */
  @NonNull
  public final NotificationBandErrorBinding notificationBandError;

  @NonNull
  public final NotificationBatteryCriticalBinding notificationBatteryCritical;

  @NonNull
  public final NotificationBatteryLowBinding notificationBatteryLow;

  /**
   * Unlike its neighbours, this is a plain Guideline found directly by ID, with no nested binding
   * around it.
   */
  @NonNull
  public final Guideline notificationBottomGuideline;

  @NonNull
  public final NotificationConnectingBinding notificationConnecting;

  @NonNull
  public final NotificationConnectingErrorBinding notificationConnectingError;

  @NonNull
  public final NotificationConnectingZeroBinding notificationConnectingZero;

  @NonNull
  public final NotificationSensorErrorBinding notificationSensorError;

  @NonNull
  public final ImageView playPause;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final LinearLayout stepsContainer;

  @NonNull
  public final ImageView stepsImageView;

  @NonNull
  public final TextView stepsTextView;

  @NonNull
  public final ImageView stop;

  @NonNull
  public final Guideline topGuideline;

  /**
   * Not looked up by ID: bind casts the root view itself into this field, so it is the same object
   * that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout trainingFragmentContainer;

  @NonNull
  public final TextView trainingTimeTextView;

  /**
   * Private so that instances come only from bind, which checks every argument for null first. The
   * parameter order must match the argument list of the single call in bind, because several
   * neighbours share a type and a swap would still compile.
   */
  private FragmentTrainingBinding(@NonNull ConstraintLayout rootView, @NonNull TextView back,
      @NonNull LinearLayout bodyContainer, @NonNull Guideline bottomGuideline,
      @NonNull LinearLayout caloriesContainer, @NonNull ImageView caloriesImageView,
      @NonNull TextView caloriesTextView, @NonNull FrameLayout divider1,
      @NonNull FrameLayout divider2, @NonNull TextView effortTextView,
      @NonNull Guideline endGuideline, @NonNull TextView heartEffort,
      @NonNull LinearLayout heartRateContainer, @NonNull ImageView heartRateImageView,
      @NonNull TextView heartRateTextView, @NonNull MaterialCardView iconsContainer,
      @NonNull LinearLayout infoContainer, @NonNull ImageView infoSensorState,
      @NonNull ImageView infoTrainingType,
      @NonNull NotificationBandErrorBinding notificationBandError,
      @NonNull NotificationBatteryCriticalBinding notificationBatteryCritical,
      @NonNull NotificationBatteryLowBinding notificationBatteryLow,
      @NonNull Guideline notificationBottomGuideline,
      @NonNull NotificationConnectingBinding notificationConnecting,
      @NonNull NotificationConnectingErrorBinding notificationConnectingError,
      @NonNull NotificationConnectingZeroBinding notificationConnectingZero,
      @NonNull NotificationSensorErrorBinding notificationSensorError, @NonNull ImageView playPause,
      @NonNull Guideline startGuideline, @NonNull LinearLayout stepsContainer,
      @NonNull ImageView stepsImageView, @NonNull TextView stepsTextView, @NonNull ImageView stop,
      @NonNull Guideline topGuideline, @NonNull ConstraintLayout trainingFragmentContainer,
      @NonNull TextView trainingTimeTextView) {
    this.rootView = rootView;
    this.back = back;
    this.bodyContainer = bodyContainer;
    this.bottomGuideline = bottomGuideline;
    this.caloriesContainer = caloriesContainer;
    this.caloriesImageView = caloriesImageView;
    this.caloriesTextView = caloriesTextView;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.effortTextView = effortTextView;
    this.endGuideline = endGuideline;
    this.heartEffort = heartEffort;
    this.heartRateContainer = heartRateContainer;
    this.heartRateImageView = heartRateImageView;
    this.heartRateTextView = heartRateTextView;
    this.iconsContainer = iconsContainer;
    this.infoContainer = infoContainer;
    this.infoSensorState = infoSensorState;
    this.infoTrainingType = infoTrainingType;
    this.notificationBandError = notificationBandError;
    this.notificationBatteryCritical = notificationBatteryCritical;
    this.notificationBatteryLow = notificationBatteryLow;
    this.notificationBottomGuideline = notificationBottomGuideline;
    this.notificationConnecting = notificationConnecting;
    this.notificationConnectingError = notificationConnectingError;
    this.notificationConnectingZero = notificationConnectingZero;
    this.notificationSensorError = notificationSensorError;
    this.playPause = playPause;
    this.startGuideline = startGuideline;
    this.stepsContainer = stepsContainer;
    this.stepsImageView = stepsImageView;
    this.stepsTextView = stepsTextView;
    this.stop = stop;
    this.topGuideline = topGuideline;
    this.trainingFragmentContainer = trainingFragmentContainer;
    this.trainingTimeTextView = trainingTimeTextView;
  }

  /**
   * Returns the ConstraintLayout that bind received, which is the outermost view of the inflated
   * layout; a caller places this view into its own hierarchy.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching. Without a parent the inflater
   * does not build layout parameters from the layout root's layout attributes, so the caller must
   * supply them when adding the view somewhere.
   */
  @NonNull
  public static FragmentTrainingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent lets the inflater build layout parameters that suit it. When attachToParent
   * is true the parent must be non-null, otherwise parent.addView throws a NullPointerException
   * after inflation.
   */
  @NonNull
  public static FragmentTrainingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater: with true passed here, LayoutInflater would return
    // the parent instead of the layout root, and bind needs the layout root.
    View root = inflater.inflate(R.layout.fragment_training, parent, false);
    if (attachToParent) {
      // The view is added after inflation but before bind runs, so if bind then throws, it stays
      // in the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on an already inflated tree as well as on one from inflate. rootView must be a
   * ConstraintLayout, because it is cast twice below. Every required ID must resolve to a
   * descendant of the matching type, since each result is assigned to a typed local. Lookups run
   * in the declared order, so when several views are absent only the first one checked is
   * reported.
   */
  @NonNull
  public static FragmentTrainingBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    // A labelled block rather than early returns: each failed lookup breaks here, and the single
    // throw after the block reports the failure for all of them.
    missingId: {
      // id is set before each lookup so that, when the null check breaks out, it still names the
      // view that was not found. Reordering these two lines would report the previous ID.
      id = R.id.back;
      TextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.body_container;
      LinearLayout bodyContainer = ViewBindings.findChildViewById(rootView, id);
      if (bodyContainer == null) {
        break missingId;
      }

      id = R.id.bottom_guideline;
      Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideline == null) {
        break missingId;
      }

      id = R.id.calories_container;
      LinearLayout caloriesContainer = ViewBindings.findChildViewById(rootView, id);
      if (caloriesContainer == null) {
        break missingId;
      }

      id = R.id.calories_image_view;
      ImageView caloriesImageView = ViewBindings.findChildViewById(rootView, id);
      if (caloriesImageView == null) {
        break missingId;
      }

      id = R.id.calories_text_view;
      TextView caloriesTextView = ViewBindings.findChildViewById(rootView, id);
      if (caloriesTextView == null) {
        break missingId;
      }

      id = R.id.divider_1;
      FrameLayout divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider_2;
      FrameLayout divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.effort_text_view;
      TextView effortTextView = ViewBindings.findChildViewById(rootView, id);
      if (effortTextView == null) {
        break missingId;
      }

      id = R.id.end_guideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.heart_effort;
      TextView heartEffort = ViewBindings.findChildViewById(rootView, id);
      if (heartEffort == null) {
        break missingId;
      }

      id = R.id.heart_rate_container;
      LinearLayout heartRateContainer = ViewBindings.findChildViewById(rootView, id);
      if (heartRateContainer == null) {
        break missingId;
      }

      id = R.id.heart_rate_image_view;
      ImageView heartRateImageView = ViewBindings.findChildViewById(rootView, id);
      if (heartRateImageView == null) {
        break missingId;
      }

      id = R.id.heart_rate_text_view;
      TextView heartRateTextView = ViewBindings.findChildViewById(rootView, id);
      if (heartRateTextView == null) {
        break missingId;
      }

      id = R.id.icons_container;
      MaterialCardView iconsContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconsContainer == null) {
        break missingId;
      }

      id = R.id.info_container;
      LinearLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.info_sensor_state;
      ImageView infoSensorState = ViewBindings.findChildViewById(rootView, id);
      if (infoSensorState == null) {
        break missingId;
      }

      id = R.id.info_training_type;
      ImageView infoTrainingType = ViewBindings.findChildViewById(rootView, id);
      if (infoTrainingType == null) {
        break missingId;
      }

      id = R.id.notification_band_error;
      // Found as a plain View because the included layout's root is handed as a View to the nested
      // binding's bind just below.
      View notificationBandError = ViewBindings.findChildViewById(rootView, id);
      if (notificationBandError == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind never receives null. Any exception it
      // throws passes straight out of this method without reaching the throw at the end.
      NotificationBandErrorBinding binding_notificationBandError = NotificationBandErrorBinding.bind(notificationBandError);

      id = R.id.notification_battery_critical;
      View notificationBatteryCritical = ViewBindings.findChildViewById(rootView, id);
      if (notificationBatteryCritical == null) {
        break missingId;
      }
      NotificationBatteryCriticalBinding binding_notificationBatteryCritical = NotificationBatteryCriticalBinding.bind(notificationBatteryCritical);

      id = R.id.notification_battery_low;
      View notificationBatteryLow = ViewBindings.findChildViewById(rootView, id);
      if (notificationBatteryLow == null) {
        break missingId;
      }
      NotificationBatteryLowBinding binding_notificationBatteryLow = NotificationBatteryLowBinding.bind(notificationBatteryLow);

      id = R.id.notification_bottom_guideline;
      Guideline notificationBottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (notificationBottomGuideline == null) {
        break missingId;
      }

      id = R.id.notification_connecting;
      View notificationConnecting = ViewBindings.findChildViewById(rootView, id);
      if (notificationConnecting == null) {
        break missingId;
      }
      NotificationConnectingBinding binding_notificationConnecting = NotificationConnectingBinding.bind(notificationConnecting);

      id = R.id.notification_connecting_error;
      View notificationConnectingError = ViewBindings.findChildViewById(rootView, id);
      if (notificationConnectingError == null) {
        break missingId;
      }
      NotificationConnectingErrorBinding binding_notificationConnectingError = NotificationConnectingErrorBinding.bind(notificationConnectingError);

      id = R.id.notification_connecting_zero;
      View notificationConnectingZero = ViewBindings.findChildViewById(rootView, id);
      if (notificationConnectingZero == null) {
        break missingId;
      }
      NotificationConnectingZeroBinding binding_notificationConnectingZero = NotificationConnectingZeroBinding.bind(notificationConnectingZero);

      id = R.id.notification_sensor_error;
      View notificationSensorError = ViewBindings.findChildViewById(rootView, id);
      if (notificationSensorError == null) {
        break missingId;
      }
      NotificationSensorErrorBinding binding_notificationSensorError = NotificationSensorErrorBinding.bind(notificationSensorError);

      id = R.id.play_pause;
      ImageView playPause = ViewBindings.findChildViewById(rootView, id);
      if (playPause == null) {
        break missingId;
      }

      id = R.id.start_guideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.steps_container;
      LinearLayout stepsContainer = ViewBindings.findChildViewById(rootView, id);
      if (stepsContainer == null) {
        break missingId;
      }

      id = R.id.steps_image_view;
      ImageView stepsImageView = ViewBindings.findChildViewById(rootView, id);
      if (stepsImageView == null) {
        break missingId;
      }

      id = R.id.steps_text_view;
      TextView stepsTextView = ViewBindings.findChildViewById(rootView, id);
      if (stepsTextView == null) {
        break missingId;
      }

      id = R.id.stop;
      ImageView stop = ViewBindings.findChildViewById(rootView, id);
      if (stop == null) {
        break missingId;
      }

      id = R.id.top_guideline;
      Guideline topGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topGuideline == null) {
        break missingId;
      }

      // No lookup here: the root itself becomes trainingFragmentContainer. The cast runs before
      // training_time_text_view is checked, so a root that is not a ConstraintLayout raises a
      // ClassCastException even if that text view is also missing.
      ConstraintLayout trainingFragmentContainer = (ConstraintLayout) rootView;

      id = R.id.training_time_text_view;
      TextView trainingTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (trainingTimeTextView == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is cast again for the rootView
      // parameter, so getRoot and trainingFragmentContainer hold the same object.
      return new FragmentTrainingBinding((ConstraintLayout) rootView, back, bodyContainer,
          bottomGuideline, caloriesContainer, caloriesImageView, caloriesTextView, divider1, divider2,
          effortTextView, endGuideline, heartEffort, heartRateContainer, heartRateImageView,
          heartRateTextView, iconsContainer, infoContainer, infoSensorState, infoTrainingType,
          binding_notificationBandError, binding_notificationBatteryCritical,
          binding_notificationBatteryLow, notificationBottomGuideline, binding_notificationConnecting,
          binding_notificationConnectingError, binding_notificationConnectingZero,
          binding_notificationSensorError, playPause, startGuideline, stepsContainer, stepsImageView,
          stepsTextView, stop, topGuideline, trainingFragmentContainer, trainingTimeTextView);
    }
    // Turns the stored integer ID into its full resource name in package:type/entry form, so the
    // message can be read without looking the number up. For example, a missing stop view yields a
    // name ending in id/stop.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as an exception rather than a null binding, so the inflate
    // methods and any direct caller of bind never receive a partly filled object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
