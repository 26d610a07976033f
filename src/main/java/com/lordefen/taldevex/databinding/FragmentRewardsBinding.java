/*
 * Binds the fragment_rewards layout: a LinearLayout root holding two TextViews. The inflate
 * overloads create the views and delegate to bind, which looks up both by id and builds the
 * binding only if both are found.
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
 * Binds R.layout.fragment_rewards.
 */
public final class FragmentRewardsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView congrats;

  @NonNull
  public final TextView rewardPoints;

  private FragmentRewardsBinding(@NonNull LinearLayout rootView, @NonNull TextView congrats,
      @NonNull TextView rewardPoints) {
    // Reached only from bind with both children non-null.
    this.rootView = rootView;
    this.congrats = congrats;
    this.rewardPoints = rewardPoints;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRewardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRewardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes only layout params; attachToParent true attaches through addView and
    // therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_rewards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRewardsBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks here with id still set to the view that was not found.
    missingId: {
      id = R.id.congrats;
      TextView congrats = ViewBindings.findChildViewById(rootView, id);
      if (congrats == null) {
        break missingId;
      }

      id = R.id.reward_points;
      TextView rewardPoints = ViewBindings.findChildViewById(rootView, id);
      if (rewardPoints == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new FragmentRewardsBinding((LinearLayout) rootView, congrats, rewardPoints);
    }
    // A missing reward_points, for example, produces Missing required view with ID:
    // com.lordefen.taldevex:id/reward_points.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
