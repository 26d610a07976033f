/*
 * Wraps a dashboard card layout that exposes no child views, only its MaterialCardView root.
 * inflate builds the card and bind wraps it without any lookups.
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

public final class CardDashboardJoinCenterBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  private CardDashboardJoinCenterBinding(@NonNull MaterialCardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardDashboardJoinCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardDashboardJoinCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is detached so the card root, not the parent, is bound. Attaching is manual and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.card_dashboard_join_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardDashboardJoinCenterBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail, this explicit check is the only thing that rejects
    // null. Without it, the cast would accept null and yield a binding whose getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a MaterialCardView.
    return new CardDashboardJoinCenterBinding((MaterialCardView) rootView);
  }
}
