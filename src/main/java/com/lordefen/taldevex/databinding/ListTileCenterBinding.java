/*
 * Binds the list_tile_center layout: a LinearLayout root with two TextViews and a divider. The
 * inflate overloads create the views and delegate to bind, which fetches the three children by id
 * and throws if any is missing.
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

import com.lordefen.taldevex.R;

/**
 * Binds R.layout.list_tile_center.
 */
public final class ListTileCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView name;

  private ListTileCenterBinding(@NonNull LinearLayout rootView, @NonNull TextView address,
      @NonNull View divider, @NonNull TextView name) {
    // Reached only after bind has found all three children.
    this.rootView = rootView;
    this.address = address;
    this.divider = divider;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListTileCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListTileCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; attaching happens below via addView and
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_tile_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListTileCenterBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup jumps past the constructor call with id still holding the failed id.
    missingId: {
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.divider;
      // Typed as plain View, so any view class carrying this id is accepted.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ListTileCenterBinding((LinearLayout) rootView, address, divider, name);
    }
    // For example, a missing divider gives Missing required view with ID:
    // com.lordefen.taldevex:id/divider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
