/*
 * Binds an error dialog layout, a MaterialCardView root with an error TextView and an ok TextView,
 * to typed fields. The inflate overloads create the card and pass it to bind. bind resolves error,
 * then ok, and throws on the first one absent. A binding therefore exists only when both views
 * were found.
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

public final class DialogGenericErrorBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView error;

  @NonNull
  public final TextView ok;

  private DialogGenericErrorBinding(@NonNull MaterialCardView rootView, @NonNull TextView error,
      @NonNull TextView ok) {
    this.rootView = rootView;
    this.error = error;
    this.ok = ok;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGenericErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGenericErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The card is inflated detached so it, rather than the parent, is returned and searched. The
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_generic_error, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if asked to attach with a null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGenericErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This lookup runs before ok. If both are missing, the exception reports error.
      id = R.id.error;
      TextView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.ok;
      TextView ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      // The cast requires the dialog root to be a MaterialCardView.
      return new DialogGenericErrorBinding((MaterialCardView) rootView, error, ok);
    }
    // For example, if only ok is missing, id holds R.id.ok and the message ends with the
    // package-qualified name ending in id/ok.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
