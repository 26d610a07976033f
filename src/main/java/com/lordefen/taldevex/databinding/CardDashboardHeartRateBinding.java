/*
 * Binds a heart rate card, a MaterialCardView root holding a count TextView and a
 * CircularProgressIndicator, to typed fields. The inflate overloads create the card and pass it to
 * bind. bind resolves heart_rate_count, then progress, and stops with an exception at the first
 * one absent. A binding is built only when both exist, so neither public field is ever null.
 */
package com.lordefen.taldevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.lordefen.taldevex.R;

public final class CardDashboardHeartRateBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView heartRateCount;

  @NonNull
  public final CircularProgressIndicator progress;

  private CardDashboardHeartRateBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView heartRateCount, @NonNull CircularProgressIndicator progress) {
    this.rootView = rootView;
    this.heartRateCount = heartRateCount;
    this.progress = progress;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardDashboardHeartRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardDashboardHeartRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is detached so the card root, not the parent, reaches bind. The parent only
    // contributes layout params.
    View root = inflater.inflate(R.layout.card_dashboard_heart_rate, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attaching.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardDashboardHeartRateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This lookup runs before progress. If both views are absent, only heart_rate_count is
      // reported, because the first failure breaks out immediately.
      id = R.id.heart_rate_count;
      TextView heartRateCount = ViewBindings.findChildViewById(rootView, id);
      if (heartRateCount == null) {
        break missingId;
      }

      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a MaterialCardView.
      return new CardDashboardHeartRateBinding((MaterialCardView) rootView, heartRateCount,
          progress);
    }
    // The message names whichever ID id held at the break. For example, if progress was missing,
    // the name ends in id/progress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
