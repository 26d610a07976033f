/*
 * Keeps direct references to the views of the fragment_graphics layout, rooted in a ScrollView, so
 * callers can update its counts, images and pager through fields. inflate builds the tree from
 * that layout and passes the root to bind; bind also works alone on a tree that was already
 * inflated. bind checks sixteen child ids in a fixed order. It builds the object only if every one
 * is found, and otherwise throws a NullPointerException naming the first one that was missing. The
 * fields are final and set once per tree.
 */
package com.lordefen.taldevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.lordefen.taldevex.R;

/**
 * The private constructor leaves bind as the only way to create an instance, so every public field
 * is non-null.
 */
public final class FragmentGraphicsBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind obtains it by casting the view it receives to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout caloriesContainer;

  @NonNull
  public final TextView caloriesCount;

  @NonNull
  public final ImageView displayCalories;

  @NonNull
  public final ImageView displayEffort;

  @NonNull
  public final ImageView displayHeartRate;

  @NonNull
  public final ImageView displaySteps;

  @NonNull
  public final TextView duration;

  @NonNull
  public final LinearLayout headlines;

  @NonNull
  public final LinearLayout heartRateContainer;

  @NonNull
  public final TextView heartRateCount;

  /**
   * bind requires noGraph and pager to exist even though a screen may show only one of them,
   * because a view hidden at runtime stays in the tree and is still found by id.
   */
  @NonNull
  public final LinearLayout noGraph;

  /**
   * bind only stores the reference; it attaches no adapter, so the pager shows nothing until a
   * caller gives it one.
   */
  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final LinearLayout stepsContainer;

  @NonNull
  public final TextView stepsCount;

  @NonNull
  public final ImageView stepsImage;

  @NonNull
  public final TextView stepsLabel;

  /**
   * Stores the views exactly as bind found them, with no further checks.
   */
  private FragmentGraphicsBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout caloriesContainer, @NonNull TextView caloriesCount,
      @NonNull ImageView displayCalories, @NonNull ImageView displayEffort,
      @NonNull ImageView displayHeartRate, @NonNull ImageView displaySteps,
      @NonNull TextView duration, @NonNull LinearLayout headlines,
      @NonNull LinearLayout heartRateContainer, @NonNull TextView heartRateCount,
      @NonNull LinearLayout noGraph, @NonNull ViewPager2 pager,
      @NonNull LinearLayout stepsContainer, @NonNull TextView stepsCount,
      @NonNull ImageView stepsImage, @NonNull TextView stepsLabel) {
    this.rootView = rootView;
    this.caloriesContainer = caloriesContainer;
    this.caloriesCount = caloriesCount;
    this.displayCalories = displayCalories;
    this.displayEffort = displayEffort;
    this.displayHeartRate = displayHeartRate;
    this.displaySteps = displaySteps;
    this.duration = duration;
    this.headlines = headlines;
    this.heartRateContainer = heartRateContainer;
    this.heartRateCount = heartRateCount;
    this.noGraph = noGraph;
    this.pager = pager;
    this.stepsContainer = stepsContainer;
    this.stepsCount = stepsCount;
    this.stepsImage = stepsImage;
    this.stepsLabel = stepsLabel;
  }

  /**
   * Returns ScrollView instead of View so callers avoid a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attaching, so the root gets no layout params from a container.
   */
  @NonNull
  public static FragmentGraphicsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGraphicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's ScrollView rather than
    // parent, which is the view bind expects.
    View root = inflater.inflate(R.layout.fragment_graphics, parent, false);
    // Only this branch dereferences parent, so a null parent is valid only together with false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A rootView that is not a ScrollView fails the final cast with a ClassCastException; a tree
   * lacking any listed id ends in the NullPointerException below.
   */
  @NonNull
  public static FragmentGraphicsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.calories_container;
      // findChildViewById returns null instead of throwing for an absent id, which the null check
      // depends on.
      LinearLayout caloriesContainer = ViewBindings.findChildViewById(rootView, id);
      if (caloriesContainer == null) {
        break missingId;
      }

      id = R.id.calories_count;
      TextView caloriesCount = ViewBindings.findChildViewById(rootView, id);
      if (caloriesCount == null) {
        break missingId;
      }

      id = R.id.display_calories;
      ImageView displayCalories = ViewBindings.findChildViewById(rootView, id);
      if (displayCalories == null) {
        break missingId;
      }

      id = R.id.display_effort;
      ImageView displayEffort = ViewBindings.findChildViewById(rootView, id);
      if (displayEffort == null) {
        break missingId;
      }

      id = R.id.display_heart_rate;
      ImageView displayHeartRate = ViewBindings.findChildViewById(rootView, id);
      if (displayHeartRate == null) {
        break missingId;
      }

      id = R.id.display_steps;
      ImageView displaySteps = ViewBindings.findChildViewById(rootView, id);
      if (displaySteps == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.headlines;
      LinearLayout headlines = ViewBindings.findChildViewById(rootView, id);
      if (headlines == null) {
        break missingId;
      }

      id = R.id.heart_rate_container;
      LinearLayout heartRateContainer = ViewBindings.findChildViewById(rootView, id);
      if (heartRateContainer == null) {
        break missingId;
      }

      id = R.id.heart_rate_count;
      TextView heartRateCount = ViewBindings.findChildViewById(rootView, id);
      if (heartRateCount == null) {
        break missingId;
      }

      // Lookups run in a fixed order: if both no_graph and steps_label were absent, the exception
      // would name no_graph, since it is checked first.
      id = R.id.no_graph;
      LinearLayout noGraph = ViewBindings.findChildViewById(rootView, id);
      if (noGraph == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.steps_container;
      LinearLayout stepsContainer = ViewBindings.findChildViewById(rootView, id);
      if (stepsContainer == null) {
        break missingId;
      }

      id = R.id.steps_count;
      TextView stepsCount = ViewBindings.findChildViewById(rootView, id);
      if (stepsCount == null) {
        break missingId;
      }

      id = R.id.steps_image;
      ImageView stepsImage = ViewBindings.findChildViewById(rootView, id);
      if (stepsImage == null) {
        break missingId;
      }

      id = R.id.steps_label;
      TextView stepsLabel = ViewBindings.findChildViewById(rootView, id);
      if (stepsLabel == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded.
      return new FragmentGraphicsBinding((ScrollView) rootView, caloriesContainer, caloriesCount,
          displayCalories, displayEffort, displayHeartRate, displaySteps, duration, headlines,
          heartRateContainer, heartRateCount, noGraph, pager, stepsContainer, stepsCount, stepsImage,
          stepsLabel);
    }
    // Resolves the id to a name such as "com.lordefen.taldevex:id/pager" for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a binding with a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
