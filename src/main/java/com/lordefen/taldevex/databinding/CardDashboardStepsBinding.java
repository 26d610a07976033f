/*
 * Binds a steps card, a MaterialCardView root with one count TextView, to typed fields. inflate
 * builds the card and hands it to bind. bind checks for steps_count and either returns a binding
 * holding it or throws. Callers can therefore use stepsCount without a null check.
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
import com.lordefen.taldevex.R;

public final class CardDashboardStepsBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView stepsCount;

  private CardDashboardStepsBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView stepsCount) {
    this.rootView = rootView;
    this.stepsCount = stepsCount;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardDashboardStepsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardDashboardStepsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the card itself as the view passed to bind. The parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.card_dashboard_steps, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardDashboardStepsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.steps_count;
      // This is the only required child, so a missing steps_count is the only way bind can fail
      // short of a wrong root type.
      TextView stepsCount = ViewBindings.findChildViewById(rootView, id);
      if (stepsCount == null) {
        break missingId;
      }

      // The cast requires the root to be a MaterialCardView.
      return new CardDashboardStepsBinding((MaterialCardView) rootView, stepsCount);
    }
    // Since id can only be R.id.steps_count here, the message always names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
