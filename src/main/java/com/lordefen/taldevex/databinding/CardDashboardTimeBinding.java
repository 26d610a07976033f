/*
 * Binds a time card, a MaterialCardView root holding a CircularProgressIndicator and a time
 * TextView, to typed fields. The inflate overloads create the card and pass it to bind. bind looks
 * up progress before time and throws on the first one absent. As a result, a returned binding
 * always carries both views.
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

public final class CardDashboardTimeBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final TextView time;

  private CardDashboardTimeBinding(@NonNull MaterialCardView rootView,
      @NonNull CircularProgressIndicator progress, @NonNull TextView time) {
    this.rootView = rootView;
    this.progress = progress;
    this.time = time;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardDashboardTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardDashboardTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the card root as the inflate result. Inflating attached would return the
    // parent and break the lookups below.
    View root = inflater.inflate(R.layout.card_dashboard_time, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardDashboardTimeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The progress ID is shared with the calorie and heart rate cards. The search is confined to
      // this card's children, so it finds this card's own indicator.
      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      // This check is reached only when progress was found. A missing time view therefore leaves
      // id at R.id.time.
      if (time == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a MaterialCardView.
      return new CardDashboardTimeBinding((MaterialCardView) rootView, progress, time);
    }
    // Example: with progress present and time absent, the message ends with the package-qualified
    // name ending in id/time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
