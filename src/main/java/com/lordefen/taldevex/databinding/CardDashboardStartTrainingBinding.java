/*
 * Wraps a dashboard card layout that exposes no named children, only its MaterialCardView root.
 * inflate creates the card and passes it straight to bind, which just checks it and wraps it.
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

public final class CardDashboardStartTrainingBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  private CardDashboardStartTrainingBinding(@NonNull MaterialCardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardDashboardStartTrainingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardDashboardStartTrainingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation passes false so that the card, rather than the parent, is what bind receives.
    // Attaching afterwards requires a non-null parent.
    View root = inflater.inflate(R.layout.card_dashboard_start_training, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardDashboardStartTrainingBinding bind(@NonNull View rootView) {
    // There are no child lookups here, so this null check is what makes bind fail on null input. A
    // bare cast of null would succeed silently.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any non-null view that is not a MaterialCardView throws ClassCastException here.
    return new CardDashboardStartTrainingBinding((MaterialCardView) rootView);
  }
}
