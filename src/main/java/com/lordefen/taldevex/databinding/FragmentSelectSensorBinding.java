/*
 * Binds the fragment_select_sensor layout: a ConstraintLayout root with four TextViews, a circular
 * progress indicator and a RecyclerView. Inflation builds the tree and hands it to bind. bind
 * resolves each child by id in field order and either returns a fully populated binding or throws
 * naming the first missing id.
 */
package com.lordefen.taldevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.lordefen.taldevex.R;

/**
 * Binds R.layout.fragment_select_sensor.
 */
public final class FragmentSelectSensorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addSensor;

  @NonNull
  public final TextView back;

  @NonNull
  public final TextView buySensor;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final RecyclerView sensors;

  @NonNull
  public final TextView tutorial;

  private FragmentSelectSensorBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addSensor, @NonNull TextView back, @NonNull TextView buySensor,
      @NonNull CircularProgressIndicator progress, @NonNull RecyclerView sensors,
      @NonNull TextView tutorial) {
    // Only bind invokes this, after confirming each view is non-null.
    this.rootView = rootView;
    this.addSensor = addSensor;
    this.back = back;
    this.buySensor = buySensor;
    this.progress = progress;
    this.sensors = sensors;
    this.tutorial = tutorial;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectSensorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectSensorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses the parent solely for layout params and does not attach. When
    // attachToParent is true the root is added below, which fails on a null parent.
    View root = inflater.inflate(R.layout.fragment_select_sensor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectSensorBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block early means a lookup returned null. id was assigned right before that
    // lookup and identifies it.
    missingId: {
      id = R.id.add_sensor;
      TextView addSensor = ViewBindings.findChildViewById(rootView, id);
      if (addSensor == null) {
        break missingId;
      }

      // This id is also looked up by ActivitySignInBinding, so each binding resolves it only
      // within its own root.
      id = R.id.back;
      TextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.buy_sensor;
      TextView buySensor = ViewBindings.findChildViewById(rootView, id);
      if (buySensor == null) {
        break missingId;
      }

      // Assigning to CircularProgressIndicator fixes the generic lookup's type, so a view of
      // another class with this id throws ClassCastException here.
      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.sensors;
      RecyclerView sensors = ViewBindings.findChildViewById(rootView, id);
      if (sensors == null) {
        break missingId;
      }

      id = R.id.tutorial;
      TextView tutorial = ViewBindings.findChildViewById(rootView, id);
      if (tutorial == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentSelectSensorBinding((ConstraintLayout) rootView, addSensor, back, buySensor, progress, sensors, tutorial);
    }
    // For example, if sensors is absent, the message reads Missing required view with ID:
    // com.lordefen.taldevex:id/sensors.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
