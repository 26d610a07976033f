/*
 * Exposes the list_tile_training layout as typed fields: date, kcal and name TextViews, an image
 * ImageView and the root LinearLayout. The inflate overloads produce a view tree and funnel it
 * into bind. bind fetches the four children by id in the order date, image, kcal, name and
 * constructs the binding only when none is missing.
 */
package com.lordefen.taldevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordefen.taldevex.R;

/**
 * Binds R.layout.list_tile_training.
 */
public final class ListTileTrainingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView kcal;

  @NonNull
  public final TextView name;

  private ListTileTrainingBinding(@NonNull LinearLayout rootView, @NonNull TextView date,
      @NonNull ImageView image, @NonNull TextView kcal, @NonNull TextView name) {
    this.rootView = rootView;
    this.date = date;
    this.image = image;
    this.kcal = kcal;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListTileTrainingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListTileTrainingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching is wanted, since LayoutInflater would otherwise return
    // the parent instead of the inflated root, and bind needs the layout's own root.
    View root = inflater.inflate(R.layout.list_tile_training, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListTileTrainingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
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

      return new ListTileTrainingBinding((LinearLayout) rootView, date, image, kcal, name);
    }
    // Reached only through a break; id still holds the last id assigned, the one whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
