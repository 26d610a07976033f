/*
 * Binds the training headline card, whose root is a MaterialCardView, to four child views: date,
 * image, kcal and name. bind checks them in that order beneath the root and builds the binding
 * only when all four exist. Both inflate overloads end in bind.
 */
package com.lordefen.taldevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.lordefen.taldevex.R;

public final class HeadlineTrainingBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView date;

  /**
   * Declared as a LinearLayout, so the image id must belong to a LinearLayout in the layout or the
   * lookup fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout image;

  @NonNull
  public final TextView kcal;

  @NonNull
  public final TextView name;

  private HeadlineTrainingBinding(@NonNull MaterialCardView rootView, @NonNull TextView date,
      @NonNull LinearLayout image, @NonNull TextView kcal, @NonNull TextView name) {
    this.rootView = rootView;
    this.date = date;
    this.image = image;
    this.kcal = kcal;
    this.name = name;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HeadlineTrainingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeadlineTrainingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.headline_training, parent, false);
    // A true flag needs a non-null parent; addView places the card after the parent's existing
    // children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeadlineTrainingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.image;
      LinearLayout image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.kcal;
      TextView kcal = ViewBindings.findChildViewById(rootView, id);
      if (kcal == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The root cast requires a MaterialCardView; reaching here means date, image, kcal and name
      // were all found.
      return new HeadlineTrainingBinding((MaterialCardView) rootView, date, image, kcal, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
