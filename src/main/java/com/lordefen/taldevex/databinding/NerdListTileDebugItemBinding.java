/*
 * Binds the nerd_list_tile_debug_item layout, a LinearLayout root with one data TextView, giving
 * callers direct field access instead of repeated findViewById calls. bind throws
 * NullPointerException when the data view is absent, so a built instance always holds both views.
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
 * Binds R.layout.nerd_list_tile_debug_item.
 */
public final class NerdListTileDebugItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView data;

  private NerdListTileDebugItemBinding(@NonNull LinearLayout rootView, @NonNull TextView data) {
    this.rootView = rootView;
    this.data = data;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NerdListTileDebugItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the result is a detached view tree ready
    // for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NerdListTileDebugItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nerd_list_tile_debug_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NerdListTileDebugItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.data;
      TextView data = ViewBindings.findChildViewById(rootView, id);
      if (data == null) {
        break missingId;
      }

      return new NerdListTileDebugItemBinding((LinearLayout) rootView, data);
    }
    // Resources.getResourceName turns the int id into a readable package:type/entry string for the
    // error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
