/*
 * Binds the notification_connecting layout: a MaterialCardView root with connectingNumber and
 * connectingType TextViews and a ProgressBar field named left. The inflate path ends in bind,
 * which searches for the three children in that order. bind builds the binding only once all three
 * are present, and otherwise throws NullPointerException naming the first missing id.
 */
package com.lordefen.taldevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.lordefen.taldevex.R;

/**
 * Binds R.layout.notification_connecting.
 */
public final class NotificationConnectingBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView connectingNumber;

  @NonNull
  public final TextView connectingType;

  @NonNull
  public final ProgressBar left;

  private NotificationConnectingBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView connectingNumber, @NonNull TextView connectingType,
      @NonNull ProgressBar left) {
    this.rootView = rootView;
    this.connectingNumber = connectingNumber;
    this.connectingType = connectingType;
    this.left = left;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationConnectingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationConnectingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes inflate return the card itself rather than the
    // parent, which the cast in bind requires.
    View root = inflater.inflate(R.layout.notification_connecting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationConnectingBinding bind(@NonNull View rootView) {
    int id;
    // If connecting_number is found but connecting_type is not, id already holds connecting_type
    // when the break runs, so that is the name reported.
    missingId: {
      id = R.id.connecting_number;
      TextView connectingNumber = ViewBindings.findChildViewById(rootView, id);
      if (connectingNumber == null) {
        break missingId;
      }

      id = R.id.connecting_type;
      TextView connectingType = ViewBindings.findChildViewById(rootView, id);
      if (connectingType == null) {
        break missingId;
      }

      id = R.id.left;
      ProgressBar left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      // The root here must be a MaterialCardView; a different root type throws ClassCastException.
      return new NotificationConnectingBinding((MaterialCardView) rootView, connectingNumber, connectingType, left);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
