/*
 * Holds typed references to the dialog_pending_training layout: a MaterialCardView root and five
 * TextViews, cant_continue, continue_training, delete_training, save_training and title. Inflating
 * through either overload yields a detached card that is handed to bind. bind checks the five IDs
 * in that order and builds the holder only when all are found; otherwise it throws a
 * NullPointerException naming the first missing one.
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

public final class DialogPendingTrainingBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView cantContinue;

  @NonNull
  public final TextView continueTraining;

  @NonNull
  public final TextView deleteTraining;

  @NonNull
  public final TextView saveTraining;

  @NonNull
  public final TextView title;

  /**
   * Private; reached only from bind, after all five lookups returned non-null views.
   */
  private DialogPendingTrainingBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView cantContinue, @NonNull TextView continueTraining,
      @NonNull TextView deleteTraining, @NonNull TextView saveTraining, @NonNull TextView title) {
    this.rootView = rootView;
    this.cantContinue = cantContinue;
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
  public static DialogPendingTrainingBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no parent layout parameters and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPendingTrainingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the card, not the parent; attaching, when
    // requested, is done explicitly below.
    View root = inflater.inflate(R.layout.dialog_pending_training, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPendingTrainingBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported by name.
    int id;
    // cant_continue is checked first, so a layout missing both it and title reports cant_continue;
    // later IDs are not examined after the first failure.
    missingId: {
      id = R.id.cant_continue;
      TextView cantContinue = ViewBindings.findChildViewById(rootView, id);
      if (cantContinue == null) {
        break missingId;
      }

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

      // The cast requires the layout's top element to be a MaterialCardView, or a
      // ClassCastException is thrown.
      return new DialogPendingTrainingBinding((MaterialCardView) rootView, cantContinue,
          continueTraining, deleteTraining, saveTraining, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
