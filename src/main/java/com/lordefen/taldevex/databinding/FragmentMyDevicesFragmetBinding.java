/*
 * Binds the fragment_my_devices_fragmet layout, rooted in a ConstraintLayout, to a back label, two
 * RecyclerViews and two text labels. The inflate overloads build the tree and pass its root to
 * bind, which looks up each child by id, stops at the first missing one with an exception, and
 * otherwise creates the only instance through the private constructor.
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

import com.lordefen.taldevex.R;

public final class FragmentMyDevicesFragmetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView back;

  /**
   * The two lists share the RecyclerView type, so only their ids keep them apart in bind; neither
   * gets an adapter here.
   */
  @NonNull
  public final RecyclerView rvMyDevices;

  @NonNull
  public final RecyclerView rvSuggestedDevices;

  @NonNull
  public final TextView textViewBuySensor;

  @NonNull
  public final TextView textViewMyDevices;

  private FragmentMyDevicesFragmetBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView back, @NonNull RecyclerView rvMyDevices,
      @NonNull RecyclerView rvSuggestedDevices, @NonNull TextView textViewBuySensor,
      @NonNull TextView textViewMyDevices) {
    this.rootView = rootView;
    this.back = back;
    this.rvMyDevices = rvMyDevices;
    this.rvSuggestedDevices = rvSuggestedDevices;
    this.textViewBuySensor = textViewBuySensor;
    this.textViewMyDevices = textViewMyDevices;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyDevicesFragmetBinding inflate(@NonNull LayoutInflater inflater) {
    // Never attaches, so the returned root has no parent until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyDevicesFragmetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the new root; parent, when given, only supplies layout
    // params.
    View root = inflater.inflate(R.layout.fragment_my_devices_fragmet, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyDevicesFragmetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Five lookups in fixed order; a null result from any of them breaks out with id still set to
    // that view's id.
    missingId: {
      id = R.id.back;
      TextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.rv_my_devices;
      RecyclerView rvMyDevices = ViewBindings.findChildViewById(rootView, id);
      if (rvMyDevices == null) {
        break missingId;
      }

      id = R.id.rv_suggested_devices;
      RecyclerView rvSuggestedDevices = ViewBindings.findChildViewById(rootView, id);
      if (rvSuggestedDevices == null) {
        break missingId;
      }

      id = R.id.text_view_buy_sensor;
      TextView textViewBuySensor = ViewBindings.findChildViewById(rootView, id);
      if (textViewBuySensor == null) {
        break missingId;
      }

      id = R.id.text_view_my_devices;
      TextView textViewMyDevices = ViewBindings.findChildViewById(rootView, id);
      if (textViewMyDevices == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, even though every child was found.
      return new FragmentMyDevicesFragmetBinding((ConstraintLayout) rootView, back, rvMyDevices,
          rvSuggestedDevices, textViewBuySensor, textViewMyDevices);
    }
    // For example, with text_view_buy_sensor absent, the message ends with the resource name of
    // R.id.text_view_buy_sensor, and the later text_view_my_devices is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
