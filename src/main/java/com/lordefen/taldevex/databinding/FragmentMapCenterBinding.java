/*
 * Binds the center map layout, rooted in a RelativeLayout, to seven typed children: a back label,
 * two floating buttons, a frame for the map, an empty-state block, a progress indicator and a
 * search card. Both inflate overloads inflate the layout and pass the root to bind, the only
 * caller of the private constructor. bind resolves the children one by one in declaration order
 * and throws on the first missing id, so an instance exists only when the layout supplies every
 * required view with the expected type.
 */
package com.lordefen.taldevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.lordefen.taldevex.R;

public final class FragmentMapCenterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView back;

  @NonNull
  public final FloatingActionButton currentLocation;

  /**
   * A plain FrameLayout container; this class places nothing inside it, so whatever fills it is
   * added by the caller at run time.
   */
  @NonNull
  public final FrameLayout mapContainer;

  @NonNull
  public final LinearLayout noCenters;

  @NonNull
  public final CircularProgressIndicator progress;

  /**
   * Shares the FloatingActionButton type with currentLocation, so only the ids tell the two apart;
   * bind reads them from separate R.id values.
   */
  @NonNull
  public final FloatingActionButton refresh;

  @NonNull
  public final MaterialCardView search;

  private FragmentMapCenterBinding(@NonNull RelativeLayout rootView, @NonNull TextView back,
      @NonNull FloatingActionButton currentLocation, @NonNull FrameLayout mapContainer,
      @NonNull LinearLayout noCenters, @NonNull CircularProgressIndicator progress,
      @NonNull FloatingActionButton refresh, @NonNull MaterialCardView search) {
    this.rootView = rootView;
    this.back = back;
    this.currentLocation = currentLocation;
    this.mapContainer = mapContainer;
    this.noCenters = noCenters;
    this.progress = progress;
    this.refresh = refresh;
    this.search = search;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a root with no parent and no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next lines so that bind always receives the inflated root rather
    // than the parent the inflater would otherwise return.
    View root = inflater.inflate(R.layout.fragment_map_center, parent, false);
    if (attachToParent) {
      // parent.addView on a null parent throws NullPointerException, so attachToParent true needs
      // a real parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapCenterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Seven lookups run in field order, back through search; any one returning null jumps past the
    // return below.
    missingId: {
      id = R.id.back;
      TextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.current_location;
      FloatingActionButton currentLocation = ViewBindings.findChildViewById(rootView, id);
      if (currentLocation == null) {
        break missingId;
      }

      id = R.id.map_container;
      FrameLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.no_centers;
      LinearLayout noCenters = ViewBindings.findChildViewById(rootView, id);
      if (noCenters == null) {
        break missingId;
      }

      // The id is resolved within rootView only, so other layouts that also declare R.id.progress
      // do not affect this lookup.
      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.refresh;
      FloatingActionButton refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.search;
      MaterialCardView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all seven lookups succeed, so a wrong root
      // type surfaces as ClassCastException rather than the missing-view error.
      return new FragmentMapCenterBinding((RelativeLayout) rootView, back, currentLocation,
          mapContainer, noCenters, progress, refresh, search);
    }
    // id holds the value set just before the failing lookup; if refresh is absent, for example,
    // the message names R.id.refresh.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
