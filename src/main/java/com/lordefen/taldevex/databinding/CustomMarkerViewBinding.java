/*
 * Binds a small layout whose root is a LinearLayout holding two TextViews, one for a training date
 * and one for content. inflate builds the view and passes it to bind. bind finds
 * training_date_text_view, then tvContent, and throws at the first one missing. A returned binding
 * always has both text views set.
 */
package com.lordefen.taldevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordefen.taldevex.R;

public final class CustomMarkerViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView trainingDateTextView;

  @NonNull
  public final TextView tvContent;

  private CustomMarkerViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView trainingDateTextView, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.trainingDateTextView = trainingDateTextView;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomMarkerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomMarkerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation makes the LinearLayout root, not the parent, the view that bind searches.
    // The parent is used only for layout params.
    View root = inflater.inflate(R.layout.custom_marker_view, parent, false);
    if (attachToParent) {
      // parent must be non-null if attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomMarkerViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This lookup is checked first. If both text views are absent, the exception names only
      // training_date_text_view.
      id = R.id.training_date_text_view;
      TextView trainingDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (trainingDateTextView == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // Unlike the card bindings, this cast expects a LinearLayout root. Any other root type
      // throws ClassCastException.
      return new CustomMarkerViewBinding((LinearLayout) rootView, trainingDateTextView, tvContent);
    }
    // Example: if only tvContent is missing, id holds R.id.tvContent and the message ends with the
    // package-qualified name ending in id/tvContent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
