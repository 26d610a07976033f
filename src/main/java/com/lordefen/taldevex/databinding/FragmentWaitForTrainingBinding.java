/*
 * Binds the wait-for-training screen's layout, whose root is a ConstraintLayout, to ten typed
 * child fields. Both inflate overloads end in bind, which resolves each child id under the root in
 * a fixed order and constructs the binding only when none is missing. The constructor only stores
 * its arguments. The fields are final and set once, so a binding keeps referring to the exact
 * views found at bind time.
 */
package com.lordefen.taldevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordefen.taldevex.R;

public final class FragmentWaitForTrainingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout actionsContainer;

  @NonNull
  public final LinearLayout bodyContainer;

  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final LinearLayout chooseSensor;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView sensorName;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final TextView timeRemaining;

  /**
   * Private, so bind is the only way to create a binding, and bind has already checked every
   * argument for null.
   */
  private FragmentWaitForTrainingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout actionsContainer, @NonNull LinearLayout bodyContainer,
      @NonNull Guideline bottomGuideline, @NonNull LinearLayout chooseSensor,
      @NonNull Guideline endGuideline, @NonNull ImageView logo, @NonNull TextView name,
      @NonNull TextView sensorName, @NonNull Guideline startGuideline,
      @NonNull TextView timeRemaining) {
    this.rootView = rootView;
    this.actionsContainer = actionsContainer;
    this.bodyContainer = bodyContainer;
    this.bottomGuideline = bottomGuideline;
    this.chooseSensor = chooseSensor;
    this.endGuideline = endGuideline;
    this.logo = logo;
    this.name = name;
    this.sensorName = sensorName;
    this.startGuideline = startGuideline;
    this.timeRemaining = timeRemaining;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWaitForTrainingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attach; the caller is left to add getRoot() to
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWaitForTrainingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_wait_for_training, parent, false);
    // Passing true with a null parent throws NullPointerException here, so callers passing true
    // must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWaitForTrainingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.actions_container;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when nothing under it carries the id. Each null breaks out with id still set to that
      // lookup.
      LinearLayout actionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionsContainer == null) {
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

      id = R.id.choose_sensor;
      LinearLayout chooseSensor = ViewBindings.findChildViewById(rootView, id);
      if (chooseSensor == null) {
        break missingId;
      }

      id = R.id.end_guideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.sensor_name;
      TextView sensorName = ViewBindings.findChildViewById(rootView, id);
      if (sensorName == null) {
        break missingId;
      }

      id = R.id.start_guideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.time_remaining;
      // If only time_remaining is absent, the nine lookups above all succeed first and the
      // exception then names time_remaining.
      TextView timeRemaining = ViewBindings.findChildViewById(rootView, id);
      if (timeRemaining == null) {
        break missingId;
      }

      return new FragmentWaitForTrainingBinding((ConstraintLayout) rootView, actionsContainer,
          bodyContainer, bottomGuideline, chooseSensor, endGuideline, logo, name, sensorName,
          startGuideline, timeRemaining);
    }
    // getResourceName turns the numeric id into the package:type/entry form, so the message ends
    // with id/ and the layout's id, such as id/time_remaining.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
