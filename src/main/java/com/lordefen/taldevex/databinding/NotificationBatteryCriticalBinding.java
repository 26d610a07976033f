/*
 * Holds the root MaterialCardView of the notification_battery_critical layout and nothing else.
 * Both inflate overloads inflate the layout and pass the root to bind, which only validates and
 * casts it.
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
 * Binds R.layout.notification_battery_critical.
 */
public final class NotificationBatteryCriticalBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  private NotificationBatteryCriticalBinding(@NonNull MaterialCardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationBatteryCriticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationBatteryCriticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attaching waits for the addView call, so the
    // returned root is always the card itself.
    View root = inflater.inflate(R.layout.notification_battery_critical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationBatteryCriticalBinding bind(@NonNull View rootView) {
    // bind accepts any View, and a null argument yields NullPointerException with message rootView
    // before the cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new NotificationBatteryCriticalBinding((MaterialCardView) rootView);
  }
}
