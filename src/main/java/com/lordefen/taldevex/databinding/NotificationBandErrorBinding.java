/*
 * Wraps the notification_band_error layout, whose only referenced view is its MaterialCardView
 * root; there are no child fields. bind does no id lookups and only checks and casts the root.
 */
package com.lordefen.taldevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.lordefen.taldevex.R;

/**
 * Binds R.layout.notification_band_error.
 */
public final class NotificationBandErrorBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  private NotificationBandErrorBinding(@NonNull MaterialCardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationBandErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationBandErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notification_band_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationBandErrorBinding bind(@NonNull View rootView) {
    // The annotation does not stop null at run time, so this explicit check turns a null argument
    // into a NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a MaterialCardView.
    return new NotificationBandErrorBinding((MaterialCardView) rootView);
  }
}
