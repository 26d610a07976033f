/*
 * Binds the linked centers layout, rooted in a LinearLayout, to six typed child views: a back
 * label, a list, a progress indicator, a search bar, its container and a button. The inflate
 * overloads create the tree and pass its root to bind, which finds each child by id, gives up on
 * the first missing one, and otherwise builds the only instance through the private constructor.
 */
package com.lordefen.taldevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.lordefen.taldevex.R;

public final class FragmentLinkedCentersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView back;

  @NonNull
  public final RecyclerView centers;

  @NonNull
  public final CircularProgressIndicator progress;

  /**
   * Typed as the AppCompat SearchView, so the layout must declare that class under
   * R.id.search_bar; a framework SearchView there would fail the implicit cast in bind with
   * ClassCastException.
   */
  @NonNull
  public final SearchView searchBar;

  @NonNull
  public final LinearLayout searchBarContainer;

  @NonNull
  public final MaterialButton searchCenterTextView;

  private FragmentLinkedCentersBinding(@NonNull LinearLayout rootView, @NonNull TextView back,
      @NonNull RecyclerView centers, @NonNull CircularProgressIndicator progress,
      @NonNull SearchView searchBar, @NonNull LinearLayout searchBarContainer,
      @NonNull MaterialButton searchCenterTextView) {
    this.rootView = rootView;
    this.back = back;
    this.centers = centers;
    this.progress = progress;
    this.searchBar = searchBar;
    this.searchBarContainer = searchBarContainer;
    this.searchCenterTextView = searchCenterTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLinkedCentersBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and false, which never reaches
    // parent.addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLinkedCentersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps bind's input the new root; a real parent still shapes the
    // root's layout params.
    View root = inflater.inflate(R.layout.fragment_linked_centers, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLinkedCentersBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.back;
      TextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.centers;
      RecyclerView centers = ViewBindings.findChildViewById(rootView, id);
      if (centers == null) {
        break missingId;
      }

      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.search_bar;
      SearchView searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.search_bar_container;
      LinearLayout searchBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchBarContainer == null) {
        break missingId;
      }

      // Looked up last, so its absence is reported only when the five earlier views are all
      // present.
      id = R.id.searchCenterTextView;
      MaterialButton searchCenterTextView = ViewBindings.findChildViewById(rootView, id);
      if (searchCenterTextView == null) {
        break missingId;
      }

      // The unchecked cast assumes the layout root is a LinearLayout; bind called on any other
      // root type throws ClassCastException here, after all lookups have passed.
      return new FragmentLinkedCentersBinding((LinearLayout) rootView, back, centers, progress,
          searchBar, searchBarContainer, searchCenterTextView);
    }
    // For example, if search_bar is missing, the break leaves id at R.id.search_bar, and the
    // message carries that id's resource name instead of the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
