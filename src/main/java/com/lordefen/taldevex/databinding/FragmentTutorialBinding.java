/*
 * Binds the tutorial screen's layout to typed fields. Either inflate overload builds the view tree
 * from the layout resource and hands its root to bind. bind looks up eight required children by id
 * and, only if all are found, passes them with the root to the private constructor. Callers can
 * therefore use every public field without null checks. A layout lacking any of the ids makes bind
 * throw a NullPointerException naming the first absent one, and no partial binding is returned.
 */
package com.lordefen.taldevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordefen.taldevex.R;

public final class FragmentTutorialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView back;

  @NonNull
  public final TextView buySensor;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout tutorialArm;

  @NonNull
  public final LinearLayout tutorialChest;

  private FragmentTutorialBinding(@NonNull ConstraintLayout rootView, @NonNull TextView back,
      @NonNull TextView buySensor, @NonNull Guideline endGuideline, @NonNull LinearLayout footer,
      @NonNull Guideline startGuideline, @NonNull TextView title,
      @NonNull LinearLayout tutorialArm, @NonNull LinearLayout tutorialChest) {
    this.rootView = rootView;
    this.back = back;
    this.buySensor = buySensor;
    this.endGuideline = endGuideline;
    this.footer = footer;
    this.startGuideline = startGuideline;
    this.title = title;
    this.tutorialArm = tutorialArm;
    this.tutorialChest = tutorialChest;
  }

  /**
   * Returns the root held since construction, typed as ConstraintLayout rather than the View that
   * ViewBinding declares, so no cast is needed at the call site.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root's layout_ attributes from the XML have no
    // container to become layout params for; whoever later adds the root to a container supplies
    // them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root, which bind needs. The parent
    // still lets the inflater create layout params of its type, and attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.fragment_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTutorialBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first null, so if both back and title are
      // absent only back is reported.
      id = R.id.back;
      TextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.buy_sensor;
      TextView buySensor = ViewBindings.findChildViewById(rootView, id);
      if (buySensor == null) {
        break missingId;
      }

      id = R.id.end_guideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.footer;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.start_guideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tutorial_arm;
      LinearLayout tutorialArm = ViewBindings.findChildViewById(rootView, id);
      if (tutorialArm == null) {
        break missingId;
      }

      id = R.id.tutorial_chest;
      LinearLayout tutorialChest = ViewBindings.findChildViewById(rootView, id);
      if (tutorialChest == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other root type fails here with
      // ClassCastException even after every child was found.
      return new FragmentTutorialBinding((ConstraintLayout) rootView, back, buySensor, endGuideline,
          footer, startGuideline, title, tutorialArm, tutorialChest);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
