/*
 * Holds typed references to the dialog_remote_class_finished layout: a MaterialCardView root with
 * two TextViews, continue_training and finish_training. Each inflate overload produces a detached
 * card and passes it to bind. bind looks up continue_training, then finish_training, and builds
 * the holder, or throws a NullPointerException naming whichever was missing first.
 */
package com.lordefen.taldevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.lordefen.taldevex.R;

public final class DialogRemoteClassFinishedBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView continueTraining;

  @NonNull
  public final TextView finishTraining;

  private DialogRemoteClassFinishedBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView continueTraining, @NonNull TextView finishTraining) {
    this.rootView = rootView;
    this.continueTraining = continueTraining;
    this.finishTraining = finishTraining;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRemoteClassFinishedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRemoteClassFinishedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the card itself; the parent, if given, only
    // supplies layout parameters until the explicit addView below.
    View root = inflater.inflate(R.layout.dialog_remote_class_finished, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRemoteClassFinishedBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported by name.
    int id;
    // If continue_training is found but finish_training is not, id holds R.id.finish_training when
    // the block exits.
    missingId: {
      id = R.id.continue_training;
      TextView continueTraining = ViewBindings.findChildViewById(rootView, id);
      if (continueTraining == null) {
        break missingId;
      }

      id = R.id.finish_training;
      TextView finishTraining = ViewBindings.findChildViewById(rootView, id);
      if (finishTraining == null) {
        break missingId;
      }

      // The root must be a MaterialCardView for this cast to succeed.
      return new DialogRemoteClassFinishedBinding((MaterialCardView) rootView, continueTraining,
          finishTraining);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
