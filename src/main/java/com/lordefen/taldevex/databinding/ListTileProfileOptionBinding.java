/*
 * Gives typed access to the list_tile_profile_option layout, whose root LinearLayout holds an
 * optionIcon ImageView and an optionName TextView. The one-argument inflate delegates with no
 * parent. The three-argument one inflates, optionally attaches, then calls bind, which resolves
 * both children and fails fast if either is absent.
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
 * Binds R.layout.list_tile_profile_option.
 */
public final class ListTileProfileOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView optionIcon;

  @NonNull
  public final TextView optionName;

  private ListTileProfileOptionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView optionIcon, @NonNull TextView optionName) {
    this.rootView = rootView;
    this.optionIcon = optionIcon;
    this.optionName = optionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListTileProfileOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListTileProfileOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_tile_profile_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListTileProfileOptionBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so a break out of this labeled block leaves id pointing at
    // the view that was not found. If option_icon is missing, the message names option_icon and
    // option_name is never searched.
    missingId: {
      id = R.id.option_icon;
      ImageView optionIcon = ViewBindings.findChildViewById(rootView, id);
      if (optionIcon == null) {
        break missingId;
      }

      id = R.id.option_name;
      TextView optionName = ViewBindings.findChildViewById(rootView, id);
      if (optionName == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type gives
      // ClassCastException.
      return new ListTileProfileOptionBinding((LinearLayout) rootView, optionIcon, optionName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
