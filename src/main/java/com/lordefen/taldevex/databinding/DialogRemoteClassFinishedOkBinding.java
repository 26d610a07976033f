/*
 * Holds a typed reference to the dialog_remote_class_finished_ok layout: a MaterialCardView root
 * containing one TextView with ID ok. Either inflate overload inflates the layout detached and
 * calls bind, which returns the holder once ok is found and otherwise throws a
 * NullPointerException naming that ID.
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

public final class DialogRemoteClassFinishedOkBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView ok;

  /**
   * Private; bind is the only caller.
   */
  private DialogRemoteClassFinishedOkBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView ok) {
    this.rootView = rootView;
    this.ok = ok;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRemoteClassFinishedOkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRemoteClassFinishedOkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the card rather than the parent; the optional attach is
    // done explicitly below.
    View root = inflater.inflate(R.layout.dialog_remote_class_finished_ok, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRemoteClassFinishedOkBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ok;
      TextView ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException unless the layout root is a MaterialCardView.
      return new DialogRemoteClassFinishedOkBinding((MaterialCardView) rootView, ok);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
