/*
 * Binds the list_tile_linked_center layout: a LinearLayout root with two TextViews, a nested
 * RecyclerView and a divider view. Inflation builds the tree and passes it to bind. bind looks up
 * the four children in field order and builds the binding only when none is missing, reporting the
 * first absent id otherwise.
 */
package com.lordefen.taldevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordefen.taldevex.R;

/**
 * Binds R.layout.list_tile_linked_center.
 */
public final class ListTileLinkedCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView centerName;

  @NonNull
  public final RecyclerView rooms;

  @NonNull
  public final TextView state;

  @NonNull
  public final View stateDivider;

  private ListTileLinkedCenterBinding(@NonNull LinearLayout rootView, @NonNull TextView centerName,
      @NonNull RecyclerView rooms, @NonNull TextView state, @NonNull View stateDivider) {
    // Set once from bind's lookups; none of these can be null.
    this.rootView = rootView;
    this.centerName = centerName;
    this.rooms = rooms;
    this.state = state;
    this.stateDivider = stateDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListTileLinkedCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListTileLinkedCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params. attachToParent true attaches the root
    // by hand and fails if the parent is null.
    View root = inflater.inflate(R.layout.list_tile_linked_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListTileLinkedCenterBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null breaks out here. id keeps the id of that lookup for the
    // message.
    missingId: {
      id = R.id.center_name;
      TextView centerName = ViewBindings.findChildViewById(rootView, id);
      if (centerName == null) {
        break missingId;
      }

      id = R.id.rooms;
      // A nested RecyclerView is resolved like any other child. A view of another class with this
      // id throws ClassCastException at this assignment.
      RecyclerView rooms = ViewBindings.findChildViewById(rootView, id);
      if (rooms == null) {
        break missingId;
      }

      id = R.id.state;
      TextView state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      id = R.id.state_divider;
      // Declared as plain View, so the layout may use any view class for this id.
      View stateDivider = ViewBindings.findChildViewById(rootView, id);
      if (stateDivider == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ListTileLinkedCenterBinding((LinearLayout) rootView, centerName, rooms, state, stateDivider);
    }
    // A missing state_divider, for example, yields Missing required view with ID:
    // com.lordefen.taldevex:id/state_divider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
