/*
 * Binds the fragment_center_information layout, whose root is a nested scroll view, to a holder of
 * twenty-one child references. These cover text views for the center's name, address and
 * description; containers for actions, description, location and rooms; a view pager with its
 * circle indicator and placeholder image; a progress indicator; an enroll button and an enrolled
 * message; a header with an icon; and four guidelines. inflate builds the tree and passes its root
 * to bind, which resolves the children in declaration order and either returns them all or throws
 * naming the first one not found.
 */
package com.lordefen.taldevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.lordefen.taldevex.R;
import com.viewpagerindicator.CirclePageIndicator;

public final class FragmentCenterInformationBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout actionsContainer;

  @NonNull
  public final TextView back;

  @NonNull
  public final TextView centerAddress;

  @NonNull
  public final TextView centerDescription;

  @NonNull
  public final TextView centerName;

  @NonNull
  public final LinearLayout descriptionContainer;

  /**
   * Guidelines are bound like any other child, so each must be present in the layout even though
   * it has no visible content. Removing one from the layout makes bind throw.
   */
  @NonNull
  public final Guideline endGuideline;

  /**
   * enroll and enrolledMessage are both held; nothing here decides which one is shown.
   */
  @NonNull
  public final MaterialButton enroll;

  @NonNull
  public final TextView enrolledMessage;

  /**
   * header and headerIcon are separate required children, so a missing header_icon fails binding
   * even when header is present.
   */
  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ShapeableImageView headerIcon;

  @NonNull
  public final LinearLayout locationContainer;

  /**
   * The pager, its indicator and the placeholder image are three separate children. The binding
   * holds all of them and sets no adapter or visibility on any.
   */
  @NonNull
  public final ViewPager pager;

  @NonNull
  public final CirclePageIndicator pagerIndicator;

  @NonNull
  public final ImageView pagerPlaceholder;

  @NonNull
  public final CircularProgressIndicator progress;

  /**
   * No adapter or layout manager is attached here; the code using this binding must supply both
   * before the list can show items.
   */
  @NonNull
  public final RecyclerView rooms;

  @NonNull
  public final LinearLayout roomsContainer;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final Guideline topGuideline;

  @NonNull
  public final Guideline topGuidelineIcon;

  /**
   * The constructor is private, so instances come only from bind, which passes it only views it
   * has already found.
   */
  private FragmentCenterInformationBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout actionsContainer, @NonNull TextView back,
      @NonNull TextView centerAddress, @NonNull TextView centerDescription,
      @NonNull TextView centerName, @NonNull LinearLayout descriptionContainer,
      @NonNull Guideline endGuideline, @NonNull MaterialButton enroll,
      @NonNull TextView enrolledMessage, @NonNull RelativeLayout header,
      @NonNull ShapeableImageView headerIcon, @NonNull LinearLayout locationContainer,
      @NonNull ViewPager pager, @NonNull CirclePageIndicator pagerIndicator,
      @NonNull ImageView pagerPlaceholder, @NonNull CircularProgressIndicator progress,
      @NonNull RecyclerView rooms, @NonNull LinearLayout roomsContainer,
      @NonNull Guideline startGuideline, @NonNull Guideline topGuideline,
      @NonNull Guideline topGuidelineIcon) {
    this.rootView = rootView;
    this.actionsContainer = actionsContainer;
    this.back = back;
    this.centerAddress = centerAddress;
    this.centerDescription = centerDescription;
    this.centerName = centerName;
    this.descriptionContainer = descriptionContainer;
    this.endGuideline = endGuideline;
    this.enroll = enroll;
    this.enrolledMessage = enrolledMessage;
    this.header = header;
    this.headerIcon = headerIcon;
    this.locationContainer = locationContainer;
    this.pager = pager;
    this.pagerIndicator = pagerIndicator;
    this.pagerPlaceholder = pagerPlaceholder;
    this.progress = progress;
    this.rooms = rooms;
    this.roomsContainer = roomsContainer;
    this.startGuideline = startGuideline;
    this.topGuideline = topGuideline;
    this.topGuidelineIcon = topGuidelineIcon;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCenterInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCenterInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so a parent only supplies layout params. addView
    // attaches on request and needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_center_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCenterInformationBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Twenty-one lookups run in field order, from actions_container to top_guideline_icon, and id
    // is reassigned before each. A layout that lacks only pager_indicator passes the first
    // thirteen checks and fails on the fourteenth, with pager_indicator in the message.
    missingId: {
      id = R.id.actions_container;
      LinearLayout actionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionsContainer == null) {
        break missingId;
      }

      id = R.id.back;
      TextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.center_address;
      TextView centerAddress = ViewBindings.findChildViewById(rootView, id);
      if (centerAddress == null) {
        break missingId;
      }

      id = R.id.center_description;
      TextView centerDescription = ViewBindings.findChildViewById(rootView, id);
      if (centerDescription == null) {
        break missingId;
      }

      id = R.id.center_name;
      TextView centerName = ViewBindings.findChildViewById(rootView, id);
      if (centerName == null) {
        break missingId;
      }

      id = R.id.description_container;
      LinearLayout descriptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (descriptionContainer == null) {
        break missingId;
      }

      id = R.id.end_guideline;
      // The generic return of findChildViewById is inferred from the local's type. A view of
      // another class under this id therefore raises ClassCastException at this assignment rather
      // than the missing-view error.
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.enroll;
      MaterialButton enroll = ViewBindings.findChildViewById(rootView, id);
      if (enroll == null) {
        break missingId;
      }

      id = R.id.enrolled_message;
      TextView enrolledMessage = ViewBindings.findChildViewById(rootView, id);
      if (enrolledMessage == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.header_icon;
      ShapeableImageView headerIcon = ViewBindings.findChildViewById(rootView, id);
      if (headerIcon == null) {
        break missingId;
      }

      id = R.id.location_container;
      LinearLayout locationContainer = ViewBindings.findChildViewById(rootView, id);
      if (locationContainer == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.pager_indicator;
      CirclePageIndicator pagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pagerIndicator == null) {
        break missingId;
      }

      id = R.id.pager_placeholder;
      ImageView pagerPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (pagerPlaceholder == null) {
        break missingId;
      }

      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rooms;
      RecyclerView rooms = ViewBindings.findChildViewById(rootView, id);
      if (rooms == null) {
        break missingId;
      }

      id = R.id.rooms_container;
      LinearLayout roomsContainer = ViewBindings.findChildViewById(rootView, id);
      if (roomsContainer == null) {
        break missingId;
      }

      id = R.id.start_guideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.top_guideline;
      Guideline topGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topGuideline == null) {
        break missingId;
      }

      id = R.id.top_guideline_icon;
      Guideline topGuidelineIcon = ViewBindings.findChildViewById(rootView, id);
      if (topGuidelineIcon == null) {
        break missingId;
      }

      // The root cast expects a NestedScrollView. Arguments are positional and several share a
      // type (five TextViews, four LinearLayouts, four Guidelines), so swapping two of the same
      // type would still compile; the order must match the constructor's parameters.
      return new FragmentCenterInformationBinding((NestedScrollView) rootView, actionsContainer,
          back, centerAddress, centerDescription, centerName, descriptionContainer, endGuideline,
          enroll, enrolledMessage, header, headerIcon, locationContainer, pager, pagerIndicator,
          pagerPlaceholder, progress, rooms, roomsContainer, startGuideline, topGuideline,
          topGuidelineIcon);
    }
    // Reached only through a break. The name is resolved from the root's resources and reads as
    // package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
