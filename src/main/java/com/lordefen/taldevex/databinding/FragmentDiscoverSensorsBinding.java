/*
 * Holds typed references to the child views of the discover-sensors layout, whose root is a
 * ConstraintLayout, so callers can reach them without repeated id lookups. Callers get an instance
 * through inflate, which inflates the layout resource and hands the root to bind, or through bind
 * on a view that is already inflated. bind resolves each required child by id and calls the
 * private constructor only after every lookup succeeds, so a constructed binding never holds a
 * null field. A missing child stops binding with a NullPointerException that names the first
 * absent id. All fields are final, so the references never change after construction.
 */
package com.lordefen.taldevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.lordefen.taldevex.R;

public final class FragmentDiscoverSensorsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView back;

  @NonNull
  public final TextView buySensor;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final RecyclerView sensors;

  @NonNull
  public final LinearLayout sensorsContainer;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final Guideline topGuideline;

  @NonNull
  public final TextView tutorial;

  /**
   * Arguments are positional and several share a type (three TextViews, three LinearLayouts, three
   * Guidelines), so the order must match the call in bind; swapping two of the same type still
   * compiles but binds the wrong views.
   */
  private FragmentDiscoverSensorsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView back,
      @NonNull TextView buySensor, @NonNull Guideline endGuideline, @NonNull LinearLayout footer,
      @NonNull LinearLayout header, @NonNull CircularProgressIndicator progress,
      @NonNull RecyclerView sensors, @NonNull LinearLayout sensorsContainer,
      @NonNull Guideline startGuideline, @NonNull Guideline topGuideline,
      @NonNull TextView tutorial) {
    this.rootView = rootView;
    this.back = back;
    this.buySensor = buySensor;
    this.endGuideline = endGuideline;
    this.footer = footer;
    this.header = header;
    this.progress = progress;
    this.sensors = sensors;
    this.sensorsContainer = sensorsContainer;
    this.startGuideline = startGuideline;
    this.topGuideline = topGuideline;
    this.tutorial = tutorial;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscoverSensorsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscoverSensorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A non-null parent only supplies layout params for the
    // root, and attaching is done below through addView, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_discover_sensors, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscoverSensorsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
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

      id = R.id.end_guideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.footer;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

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

      id = R.id.sensors_container;
      LinearLayout sensorsContainer = ViewBindings.findChildViewById(rootView, id);
      if (sensorsContainer == null) {
        break missingId;
      }

      id = R.id.start_guideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.top_guideline;
      Guideline topGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topGuideline == null) {
        break missingId;
      }

      id = R.id.tutorial;
      TextView tutorial = ViewBindings.findChildViewById(rootView, id);
      if (tutorial == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragmentDiscoverSensorsBinding((ConstraintLayout) rootView, back, buySensor,
          endGuideline, footer, header, progress, sensors, sensorsContainer, startGuideline,
          topGuideline, tutorial);
    }
    // Reached only by a break, with id still holding the failed lookup. If both footer and
    // tutorial were absent, the message would name footer, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
