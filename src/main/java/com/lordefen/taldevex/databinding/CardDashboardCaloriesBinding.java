/*
 * Binds a calorie card whose root is a MaterialCardView containing a count TextView and a
 * CircularProgressIndicator. inflate builds the card and hands it to bind. bind looks up
 * calories_count first and progress second, and throws on the first one absent. A returned binding
 * therefore always holds both children.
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

public final class CardDashboardCaloriesBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView caloriesCount;

  @NonNull
  public final CircularProgressIndicator progress;

  private CardDashboardCaloriesBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView caloriesCount, @NonNull CircularProgressIndicator progress) {
    this.rootView = rootView;
    this.caloriesCount = caloriesCount;
    this.progress = progress;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardDashboardCaloriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardDashboardCaloriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation passes false and attaches by hand, which keeps the card itself as the view given
    // to bind. Inflating attached would return the parent instead.
    View root = inflater.inflate(R.layout.card_dashboard_calories, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardDashboardCaloriesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.calories_count;
      TextView caloriesCount = ViewBindings.findChildViewById(rootView, id);
      if (caloriesCount == null) {
        break missingId;
      }

      // The progress ID name is also used by the heart rate and time cards. The lookup stays
      // within this card because it searches only below rootView.
      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The cast requires the card root to be a MaterialCardView.
      return new CardDashboardCaloriesBinding((MaterialCardView) rootView, caloriesCount, progress);
    }
    // getResourceName turns the failed integer ID back into its name. For example, if only
    // progress is missing, the message ends with the package-qualified name ending in id/progress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
