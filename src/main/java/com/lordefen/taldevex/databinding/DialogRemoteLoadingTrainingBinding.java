/*
 * Wraps the dialog_remote_loading_training layout, exposing only its MaterialCardView root with no
 * child views. Both inflate overloads route through bind, which does no lookups and so cannot fail
 * on a missing ID. bind rejects a null view, and through the cast it rejects any root that is not
 * a MaterialCardView.
 */
package com.lordefen.taldevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.lordefen.taldevex.R;

public final class DialogRemoteLoadingTrainingBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  private DialogRemoteLoadingTrainingBinding(@NonNull MaterialCardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRemoteLoadingTrainingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRemoteLoadingTrainingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_remote_loading_training, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRemoteLoadingTrainingBinding bind(@NonNull View rootView) {
    // Explicit check because no child lookup exists here to reject a null view first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DialogRemoteLoadingTrainingBinding((MaterialCardView) rootView);
  }
}
