/*
 * Binds the fragment_center_list layout under a linear-layout root. It holds a back text view, a
 * centers RecyclerView, a SwipeRefreshLayout, a progress indicator, a card view named search and
 * an AppCompat SearchView. inflate creates the tree and hands its root to bind, which resolves the
 * six children in order and returns them in one holder or throws naming the first one absent.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.lordefen.taldevex.R;

public final class FragmentCenterListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView back;

  @NonNull
  public final RecyclerView centers;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final SwipeRefreshLayout refresh;

  /**
   * search and searchBar are separate required children: the card and the SearchView. The
   * SearchView type here is the androidx.appcompat one, not android.widget.SearchView, so a layout
   * using the framework widget under search_bar would fail with ClassCastException at lookup.
   */
  @NonNull
  public final MaterialCardView search;

  @NonNull
  public final SearchView searchBar;

  private FragmentCenterListBinding(@NonNull LinearLayout rootView, @NonNull TextView back,
      @NonNull RecyclerView centers, @NonNull CircularProgressIndicator progress,
      @NonNull SwipeRefreshLayout refresh, @NonNull MaterialCardView search,
      @NonNull SearchView searchBar) {
    this.rootView = rootView;
    this.back = back;
    this.centers = centers;
    this.progress = progress;
    this.refresh = refresh;
    this.search = search;
    this.searchBar = searchBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCenterListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCenterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, although a given parent still provides
    // layout params. addView attaches only on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_center_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCenterListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id is overwritten before each of the six lookups, so the thrown message names the view that
    // stopped binding. With only refresh missing, back, centers and progress succeed and refresh
    // is reported.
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

      id = R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.search;
      MaterialCardView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.search_bar;
      SearchView searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      // Reached only after all six children are found. The root cast requires a LinearLayout and
      // throws ClassCastException for any other root type.
      return new FragmentCenterListBinding((LinearLayout) rootView, back, centers, progress,
          refresh, search, searchBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
