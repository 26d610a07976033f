/*
 * Binds the info_window_layout: a LinearLayout root with four TextViews, an ImageView and a
 * button. The inflate overloads produce the tree and call bind. bind finds the six children by id
 * in field order and returns a binding only when all are present; otherwise it throws with the
 * first missing id's name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.lordefen.taldevex.R;

/**
 * Binds R.layout.info_window_layout.
 */
public final class InfoWindowLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView centerAddress;

  @NonNull
  public final TextView centerDescription;

  @NonNull
  public final ImageView centerIcon;

  @NonNull
  public final TextView centerKm;

  @NonNull
  public final TextView centerName;

  @NonNull
  public final MaterialButton enroll;

  private InfoWindowLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView centerAddress,
      @NonNull TextView centerDescription, @NonNull ImageView centerIcon,
      @NonNull TextView centerKm, @NonNull TextView centerName, @NonNull MaterialButton enroll) {
    // Called only by bind, so every field is non-null once it runs.
    this.rootView = rootView;
    this.centerAddress = centerAddress;
    this.centerDescription = centerDescription;
    this.centerIcon = centerIcon;
    this.centerKm = centerKm;
    this.centerName = centerName;
    this.enroll = enroll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoWindowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoWindowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent gives the root correct layout params without attaching it. attachToParent
    // true attaches via addView and needs the parent to be non-null.
    View root = inflater.inflate(R.layout.info_window_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoWindowLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out leaves id at the lookup that failed, which the code after the block reports.
    missingId: {
      id = R.id.center_address;
      TextView centerAddress = ViewBindings.findChildViewById(rootView, id);
      if (centerAddress == null) {
        break missingId;
      }

      id = R.id.center_description;
      TextView centerDescription = ViewBindings.findChildViewById(rootView, id);
      if (centerDescription == null) {
        break missingId;
      }

      id = R.id.center_icon;
      // The ImageView type comes from this assignment. A non-ImageView with this id throws
      // ClassCastException instead of the missing-view error.
      ImageView centerIcon = ViewBindings.findChildViewById(rootView, id);
      if (centerIcon == null) {
        break missingId;
      }

      id = R.id.center_km;
      TextView centerKm = ViewBindings.findChildViewById(rootView, id);
      if (centerKm == null) {
        break missingId;
      }

      id = R.id.center_name;
      TextView centerName = ViewBindings.findChildViewById(rootView, id);
      if (centerName == null) {
        break missingId;
      }

      id = R.id.enroll;
      MaterialButton enroll = ViewBindings.findChildViewById(rootView, id);
      if (enroll == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new InfoWindowLayoutBinding((LinearLayout) rootView, centerAddress, centerDescription, centerIcon, centerKm, centerName, enroll);
    }
    // A missing enroll, for example, yields Missing required view with ID:
    // com.lordefen.taldevex:id/enroll.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
