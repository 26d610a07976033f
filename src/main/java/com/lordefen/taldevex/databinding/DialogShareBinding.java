/*
 * Holds typed references to the dialog_share layout: a MaterialCardView root and ten children of
 * mixed types, namely six TextViews, a ShapeableImageView, a RelativeLayout, two LinearLayouts and
 * a MaterialButton. The inflate overloads inflate the layout detached, optionally add it to a
 * parent, and pass it to bind. bind looks up the ten IDs in alphabetical order, from back to time,
 * and builds the holder only if every one is found. The first missing ID is reported in a
 * NullPointerException.
 */
package com.lordefen.taldevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.lordefen.taldevex.R;

public final class DialogShareBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the incoming view to this type, so the layout root must be a
   * MaterialCardView.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView back;

  @NonNull
  public final TextView caloriesCount;

  @NonNull
  public final TextView heartRateCount;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final RelativeLayout imageContainer;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout selectPicture;

  @NonNull
  public final MaterialButton share;

  @NonNull
  public final LinearLayout takePicture;

  @NonNull
  public final TextView time;

  /**
   * Private; bind is the only caller and passes it ten non-null children.
   */
  private DialogShareBinding(@NonNull MaterialCardView rootView, @NonNull TextView back,
      @NonNull TextView caloriesCount, @NonNull TextView heartRateCount,
      @NonNull ShapeableImageView image, @NonNull RelativeLayout imageContainer,
      @NonNull TextView name, @NonNull LinearLayout selectPicture, @NonNull MaterialButton share,
      @NonNull LinearLayout takePicture, @NonNull TextView time) {
    this.rootView = rootView;
    this.back = back;
    this.caloriesCount = caloriesCount;
    this.heartRateCount = heartRateCount;
    this.image = image;
    this.imageContainer = imageContainer;
    this.name = name;
    this.selectPicture = selectPicture;
    this.share = share;
    this.takePicture = takePicture;
    this.time = time;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the card rather than the parent; the parent only
    // contributes layout parameters until the explicit addView below.
    View root = inflater.inflate(R.layout.dialog_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported by name.
    int id;
    // With calories_count missing, the block exits after the second lookup with id equal to
    // R.id.calories_count, and the other eight IDs are never checked.
    missingId: {
      id = R.id.back;
      TextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.calories_count;
      TextView caloriesCount = ViewBindings.findChildViewById(rootView, id);
      if (caloriesCount == null) {
        break missingId;
      }

      id = R.id.heart_rate_count;
      TextView heartRateCount = ViewBindings.findChildViewById(rootView, id);
      if (heartRateCount == null) {
        break missingId;
      }

      id = R.id.image;
      // The declared local type fixes the expected class: a view with this ID that is not a
      // ShapeableImageView fails at the assignment with a ClassCastException rather than returning
      // null.
      ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_container;
      RelativeLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.select_picture;
      LinearLayout selectPicture = ViewBindings.findChildViewById(rootView, id);
      if (selectPicture == null) {
        break missingId;
      }

      id = R.id.share;
      // Same rule here: the share view must be a MaterialButton, not just any button-like view.
      MaterialButton share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.take_picture;
      LinearLayout takePicture = ViewBindings.findChildViewById(rootView, id);
      if (takePicture == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      return new DialogShareBinding((MaterialCardView) rootView, back, caloriesCount, heartRateCount,
          image, imageContainer, name, selectPicture, share, takePicture, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
