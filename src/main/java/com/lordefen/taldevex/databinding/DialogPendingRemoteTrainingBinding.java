/*
 * Holds typed references to the dialog_pending_remote_training layout: a MaterialCardView root and
 * four TextViews, continue_training, delete_training, save_training and title. The inflate
 * overloads produce a detached root and route it through bind. bind looks up the four children in
 * that order and returns the holder, or throws a NullPointerException naming the first ID not
 * found.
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

public final class DialogPendingRemoteTrainingBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView continueTraining;

  @NonNull
  public final TextView deleteTraining;

  @NonNull
  public final TextView saveTraining;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind after every child has been found non-null.
   */
  private DialogPendingRemoteTrainingBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView continueTraining, @NonNull TextView deleteTraining,
      @NonNull TextView saveTraining, @NonNull TextView title) {
    this.rootView = rootView;
    this.continueTraining = continueTraining;
    this.deleteTraining = deleteTraining;
    this.saveTraining = saveTraining;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPendingRemoteTrainingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPendingRemoteTrainingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the card rather than the parent; the optional attach
    // happens on the next lines.
    View root = inflater.inflate(R.layout.dialog_pending_remote_training, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPendingRemoteTrainingBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported by name.
    int id;
    // For example, with continue_training present but delete_training absent, the block exits
    // after the second lookup with id set to R.id.delete_training.
    missingId: {
      id = R.id.continue_training;
      TextView continueTraining = ViewBindings.findChildViewById(rootView, id);
      if (continueTraining == null) {
        break missingId;
      }

      id = R.id.delete_training;
      TextView deleteTraining = ViewBindings.findChildViewById(rootView, id);
      if (deleteTraining == null) {
        break missingId;
      }

      id = R.id.save_training;
      TextView saveTraining = ViewBindings.findChildViewById(rootView, id);
      if (saveTraining == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout root to be a MaterialCardView; otherwise a ClassCastException
      // is thrown.
      return new DialogPendingRemoteTrainingBinding((MaterialCardView) rootView, continueTraining,
          deleteTraining, saveTraining, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
