/*
 * Wraps the inflated training summary layout, holding its root ConstraintLayout and thirteen
 * looked-up child views as final public fields, so callers can reach each widget without searching
 * the tree again. Both inflate overloads end in bind, and bind is the only place the private
 * constructor is called. bind resolves the children one at a time in a fixed order and throws on
 * the first one that is absent. As a result, a binding that exists always has every field set.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;
import com.lordefen.taldevex.R;

public final class ActivityTrainingSummaryBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts whatever view it receives to ConstraintLayout, so a layout
   * whose top element is another type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView backBtn;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final LinearLayout navHeader;

  @NonNull
  public final ShapeableImageView profilePhoto;

  @NonNull
  public final TextView share;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final ViewPager2 summaryViewPager;

  @NonNull
  public final TabLayout tabBar;

  @NonNull
  public final Guideline topGuideline;

  @NonNull
  public final TextView trainingDate;

  @NonNull
  public final TextView trainingMode;

  @NonNull
  public final TextView trainingName;

  /**
   * The constructor is private so every instance comes from bind, which has already checked that
   * none of these arguments is null.
   */
  private ActivityTrainingSummaryBinding(@NonNull ConstraintLayout rootView, @NonNull TextView backBtn,
      @NonNull Guideline endGuideline, @NonNull LinearLayout header, @NonNull LinearLayout navHeader,
      @NonNull ShapeableImageView profilePhoto, @NonNull TextView share,
      @NonNull Guideline startGuideline, @NonNull ViewPager2 summaryViewPager,
      @NonNull TabLayout tabBar, @NonNull Guideline topGuideline, @NonNull TextView trainingDate,
      @NonNull TextView trainingMode, @NonNull TextView trainingName) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.endGuideline = endGuideline;
    this.header = header;
    this.navHeader = navHeader;
    this.profilePhoto = profilePhoto;
    this.share = share;
    this.startGuideline = startGuideline;
    this.summaryViewPager = summaryViewPager;
    this.tabBar = tabBar;
    this.topGuideline = topGuideline;
    this.trainingDate = trainingDate;
    this.trainingMode = trainingMode;
    this.trainingName = trainingName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrainingSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrainingSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false, even when attaching. With true, LayoutInflater would return
    // the parent instead of the layout root, and bind would then search the wrong view. Here the
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_training_summary, parent, false);
    if (attachToParent) {
      // The parent must be non-null whenever attachToParent is true. It may be null only when not
      // attaching; otherwise this line throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrainingSummaryBinding bind(@NonNull View rootView) {
    int id;
    // The block's only normal exit is the return. Every break skips it and falls through to the
    // exception after the block.
    missingId: {
      id = R.id.backBtn;
      // findChildViewById searches the views beneath rootView, not rootView itself, and returns
      // null when no child has the ID.
      TextView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.end_guideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.nav_header;
      LinearLayout navHeader = ViewBindings.findChildViewById(rootView, id);
      if (navHeader == null) {
        break missingId;
      }

      id = R.id.profile_photo;
      ShapeableImageView profilePhoto = ViewBindings.findChildViewById(rootView, id);
      if (profilePhoto == null) {
        break missingId;
      }

      id = R.id.share;
      TextView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.start_guideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.summary_view_pager;
      ViewPager2 summaryViewPager = ViewBindings.findChildViewById(rootView, id);
      if (summaryViewPager == null) {
        break missingId;
      }

      id = R.id.tab_bar;
      TabLayout tabBar = ViewBindings.findChildViewById(rootView, id);
      if (tabBar == null) {
        break missingId;
      }

      id = R.id.top_guideline;
      Guideline topGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topGuideline == null) {
        break missingId;
      }

      id = R.id.training_date;
      TextView trainingDate = ViewBindings.findChildViewById(rootView, id);
      if (trainingDate == null) {
        break missingId;
      }

      id = R.id.training_mode;
      TextView trainingMode = ViewBindings.findChildViewById(rootView, id);
      if (trainingMode == null) {
        break missingId;
      }

      id = R.id.training_name;
      TextView trainingName = ViewBindings.findChildViewById(rootView, id);
      if (trainingName == null) {
        break missingId;
      }

      // The cast is reached only after all thirteen lookups succeed. A non-ConstraintLayout root
      // still throws here.
      return new ActivityTrainingSummaryBinding((ConstraintLayout) rootView, backBtn, endGuideline,
          header, navHeader, profilePhoto, share, startGuideline, summaryViewPager, tabBar,
          topGuideline, trainingDate, trainingMode, trainingName);
    }
    // Example: if backBtn and end_guideline resolve but header does not, id is R.id.header.
    // getResourceName then gives the package-qualified name ending in id/header, and that name is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
