/*
 * Binds the fragment_summary layout, whose root must be a ScrollView, to thirty-one typed child
 * views. Either inflate overload builds the tree and passes its root to bind. bind looks up each
 * id in alphabetical order of its field name and passes all found views to the private constructor
 * in that same order. If any lookup returns null, bind stops and throws a NullPointerException
 * naming that id, so no partly filled binding is ever created. The fields are final and public,
 * and callers reach the root only through getRoot.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.lordefen.taldevex.R;

public final class FragmentSummaryBinding implements ViewBinding {
  /**
   * Typed as ScrollView because bind casts the root to that type. It is returned unchanged by
   * getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * One of four Guideline fields: bottom, end, start and top. Each is looked up and checked like
   * any other view, although the layout only uses them for positioning.
   */
  @NonNull
  public final Guideline bottomGuideline;

  /**
   * The LinearLayout containers (calories, effort zones, headlines, heart rate and steps) are
   * bound as separate fields from the TextViews they sit beside. A missing container fails bind
   * even if its text view exists.
   */
  @NonNull
  public final LinearLayout caloriesContainer;

  @NonNull
  public final TextView caloriesCount;

  @NonNull
  public final TextView duration;

  /**
   * The effort zone fields come in five sets of three: a label TextView, a LinearProgressIndicator
   * and a time TextView, for One through Five.
   */
  @NonNull
  public final TextView effortZoneFive;

  @NonNull
  public final LinearProgressIndicator effortZoneFiveProgress;

  @NonNull
  public final TextView effortZoneFiveTime;

  @NonNull
  public final TextView effortZoneFour;

  @NonNull
  public final LinearProgressIndicator effortZoneFourProgress;

  @NonNull
  public final TextView effortZoneFourTime;

  @NonNull
  public final TextView effortZoneOne;

  @NonNull
  public final LinearProgressIndicator effortZoneOneProgress;

  @NonNull
  public final TextView effortZoneOneTime;

  @NonNull
  public final TextView effortZoneThree;

  @NonNull
  public final LinearProgressIndicator effortZoneThreeProgress;

  @NonNull
  public final TextView effortZoneThreeTime;

  @NonNull
  public final TextView effortZoneTwo;

  @NonNull
  public final LinearProgressIndicator effortZoneTwoProgress;

  @NonNull
  public final TextView effortZoneTwoTime;

  /**
   * Container and label for the whole group of effort zones, separate from the per-zone sets of
   * three.
   */
  @NonNull
  public final LinearLayout effortZonesContainer;

  @NonNull
  public final TextView effortZonesLabel;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final LinearLayout headlines;

  @NonNull
  public final LinearLayout heartRateContainer;

  @NonNull
  public final TextView heartRateCount;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final LinearLayout stepsContainer;

  @NonNull
  public final TextView stepsCount;

  @NonNull
  public final ImageView stepsImage;

  @NonNull
  public final TextView stepsLabel;

  @NonNull
  public final Guideline topGuideline;

  /**
   * Arguments are positional and many share the type TextView. Swapping two of them would still
   * compile and would leave fields holding the wrong views, so the order must stay in step with
   * the call in bind.
   */
  private FragmentSummaryBinding(@NonNull ScrollView rootView, @NonNull Guideline bottomGuideline,
      @NonNull LinearLayout caloriesContainer, @NonNull TextView caloriesCount,
      @NonNull TextView duration, @NonNull TextView effortZoneFive,
      @NonNull LinearProgressIndicator effortZoneFiveProgress,
      @NonNull TextView effortZoneFiveTime, @NonNull TextView effortZoneFour,
      @NonNull LinearProgressIndicator effortZoneFourProgress,
      @NonNull TextView effortZoneFourTime, @NonNull TextView effortZoneOne,
      @NonNull LinearProgressIndicator effortZoneOneProgress, @NonNull TextView effortZoneOneTime,
      @NonNull TextView effortZoneThree, @NonNull LinearProgressIndicator effortZoneThreeProgress,
      @NonNull TextView effortZoneThreeTime, @NonNull TextView effortZoneTwo,
      @NonNull LinearProgressIndicator effortZoneTwoProgress, @NonNull TextView effortZoneTwoTime,
      @NonNull LinearLayout effortZonesContainer, @NonNull TextView effortZonesLabel,
      @NonNull Guideline endGuideline, @NonNull LinearLayout headlines,
      @NonNull LinearLayout heartRateContainer, @NonNull TextView heartRateCount,
      @NonNull Guideline startGuideline, @NonNull LinearLayout stepsContainer,
      @NonNull TextView stepsCount, @NonNull ImageView stepsImage, @NonNull TextView stepsLabel,
      @NonNull Guideline topGuideline) {
    // Plain assignments with no null checks; bind has already checked every argument before
    // calling here.
    this.rootView = rootView;
    this.bottomGuideline = bottomGuideline;
    this.caloriesContainer = caloriesContainer;
    this.caloriesCount = caloriesCount;
    this.duration = duration;
    this.effortZoneFive = effortZoneFive;
    this.effortZoneFiveProgress = effortZoneFiveProgress;
    this.effortZoneFiveTime = effortZoneFiveTime;
    this.effortZoneFour = effortZoneFour;
    this.effortZoneFourProgress = effortZoneFourProgress;
    this.effortZoneFourTime = effortZoneFourTime;
    this.effortZoneOne = effortZoneOne;
    this.effortZoneOneProgress = effortZoneOneProgress;
    this.effortZoneOneTime = effortZoneOneTime;
    this.effortZoneThree = effortZoneThree;
    this.effortZoneThreeProgress = effortZoneThreeProgress;
    this.effortZoneThreeTime = effortZoneThreeTime;
    this.effortZoneTwo = effortZoneTwo;
    this.effortZoneTwoProgress = effortZoneTwoProgress;
    this.effortZoneTwoTime = effortZoneTwoTime;
    this.effortZonesContainer = effortZonesContainer;
    this.effortZonesLabel = effortZonesLabel;
    this.endGuideline = endGuideline;
    this.headlines = headlines;
    this.heartRateContainer = heartRateContainer;
    this.heartRateCount = heartRateCount;
    this.startGuideline = startGuideline;
    this.stepsContainer = stepsContainer;
    this.stepsCount = stepsCount;
    this.stepsImage = stepsImage;
    this.stepsLabel = stepsLabel;
    this.topGuideline = topGuideline;
  }

  /**
   * Returns the ScrollView passed to bind, so callers get the inflated root itself.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and attachToParent false. The tree stays detached, and no parent
   * layout params are applied to its root.
   */
  @NonNull
  public static FragmentSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false. With true, LayoutInflater would return the parent rather than
    // the ScrollView that bind must receive. The parent is still passed so that its layout params
    // are applied.
    View root = inflater.inflate(R.layout.fragment_summary, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has been added, so a missing id throws with the view already inside
    // parent.
    return bind(root);
  }

  /**
   * Performs thirty-one lookups under rootView and builds the binding only when every one
   * succeeds.
   */
  @NonNull
  public static FragmentSummaryBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves the block and is reported by its resource name.
    int id;
    // id is assigned before each lookup, so when the block is left it still holds the id whose
    // view was null. For example, with steps_count and bottom_guideline both absent, the first
    // lookup fails and bottom_guideline is reported.
    missingId: {
      id = R.id.bottom_guideline;
      Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideline == null) {
        break missingId;
      }

      id = R.id.calories_container;
      LinearLayout caloriesContainer = ViewBindings.findChildViewById(rootView, id);
      if (caloriesContainer == null) {
        break missingId;
      }

      id = R.id.calories_count;
      TextView caloriesCount = ViewBindings.findChildViewById(rootView, id);
      if (caloriesCount == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      // Because lookups go in alphabetical order, the zones are checked as Five, Four, One, Three,
      // Two. If both effort_zone_one and effort_zone_four_time are absent, effort_zone_four_time
      // is reported, because the Four set comes first.
      id = R.id.effort_zone_five;
      TextView effortZoneFive = ViewBindings.findChildViewById(rootView, id);
      if (effortZoneFive == null) {
        break missingId;
      }

      id = R.id.effort_zone_five_progress;
      LinearProgressIndicator effortZoneFiveProgress = ViewBindings.findChildViewById(rootView, id);
      if (effortZoneFiveProgress == null) {
        break missingId;
      }

      id = R.id.effort_zone_five_time;
      TextView effortZoneFiveTime = ViewBindings.findChildViewById(rootView, id);
      if (effortZoneFiveTime == null) {
        break missingId;
      }

      id = R.id.effort_zone_four;
      TextView effortZoneFour = ViewBindings.findChildViewById(rootView, id);
      if (effortZoneFour == null) {
        break missingId;
      }

      id = R.id.effort_zone_four_progress;
      LinearProgressIndicator effortZoneFourProgress = ViewBindings.findChildViewById(rootView, id);
      if (effortZoneFourProgress == null) {
        break missingId;
      }

      id = R.id.effort_zone_four_time;
      TextView effortZoneFourTime = ViewBindings.findChildViewById(rootView, id);
      if (effortZoneFourTime == null) {
        break missingId;
      }

      id = R.id.effort_zone_one;
      TextView effortZoneOne = ViewBindings.findChildViewById(rootView, id);
      if (effortZoneOne == null) {
        break missingId;
      }

      id = R.id.effort_zone_one_progress;
      LinearProgressIndicator effortZoneOneProgress = ViewBindings.findChildViewById(rootView, id);
      if (effortZoneOneProgress == null) {
        break missingId;
      }

      id = R.id.effort_zone_one_time;
      TextView effortZoneOneTime = ViewBindings.findChildViewById(rootView, id);
      if (effortZoneOneTime == null) {
        break missingId;
      }

      id = R.id.effort_zone_three;
      TextView effortZoneThree = ViewBindings.findChildViewById(rootView, id);
      if (effortZoneThree == null) {
        break missingId;
      }

      id = R.id.effort_zone_three_progress;
      LinearProgressIndicator effortZoneThreeProgress = ViewBindings.findChildViewById(rootView, id);
      if (effortZoneThreeProgress == null) {
        break missingId;
      }

      id = R.id.effort_zone_three_time;
      TextView effortZoneThreeTime = ViewBindings.findChildViewById(rootView, id);
      if (effortZoneThreeTime == null) {
        break missingId;
      }

      id = R.id.effort_zone_two;
      TextView effortZoneTwo = ViewBindings.findChildViewById(rootView, id);
      if (effortZoneTwo == null) {
        break missingId;
      }

      id = R.id.effort_zone_two_progress;
      LinearProgressIndicator effortZoneTwoProgress = ViewBindings.findChildViewById(rootView, id);
      if (effortZoneTwoProgress == null) {
        break missingId;
      }

      id = R.id.effort_zone_two_time;
      TextView effortZoneTwoTime = ViewBindings.findChildViewById(rootView, id);
      if (effortZoneTwoTime == null) {
        break missingId;
      }

      // The effort zone container and its label are checked only after all fifteen per-zone views
      // have been found.
      id = R.id.effort_zones_container;
      LinearLayout effortZonesContainer = ViewBindings.findChildViewById(rootView, id);
      if (effortZonesContainer == null) {
        break missingId;
      }

      id = R.id.effort_zones_label;
      TextView effortZonesLabel = ViewBindings.findChildViewById(rootView, id);
      if (effortZonesLabel == null) {
        break missingId;
      }

      id = R.id.end_guideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      // headlines is checked between end_guideline and heart_rate_container, following the
      // alphabetical order.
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

      id = R.id.start_guideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      // The four steps views are checked in a row: container, count, image, then label.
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

      // top_guideline is the last lookup, so reaching the return below means every id resolved.
      id = R.id.top_guideline;
      Guideline topGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topGuideline == null) {
        break missingId;
      }

      // The cast to ScrollView runs only after all lookups, so a root of another type raises
      // ClassCastException instead of the missing-view error.
      return new FragmentSummaryBinding((ScrollView) rootView, bottomGuideline, caloriesContainer,
          caloriesCount, duration, effortZoneFive, effortZoneFiveProgress, effortZoneFiveTime,
          effortZoneFour, effortZoneFourProgress, effortZoneFourTime, effortZoneOne,
          effortZoneOneProgress, effortZoneOneTime, effortZoneThree, effortZoneThreeProgress,
          effortZoneThreeTime, effortZoneTwo, effortZoneTwoProgress, effortZoneTwoTime,
          effortZonesContainer, effortZonesLabel, endGuideline, headlines, heartRateContainer,
          heartRateCount, startGuideline, stepsContainer, stepsCount, stepsImage, stepsLabel,
          topGuideline);
    }
    // getResourceName gives the full package:type/entry name of the failing id for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
