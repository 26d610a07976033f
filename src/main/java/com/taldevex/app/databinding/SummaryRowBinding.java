/*
 * Gives typed references to the name and value text views of the summary_row layout, together with
 * its LinearLayout root. inflate builds the row from R.layout.summary_row and hands it to bind,
 * which looks up both ids and passes them to the private constructor. If either view is absent,
 * bind throws with that id's resource name.
 */
package com.taldevex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taldevex.app.R;

public final class SummaryRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView summaryNameTextView;

  @NonNull
  public final TextView summaryValueTextView;

  private SummaryRowBinding(@NonNull LinearLayout rootView, @NonNull TextView summaryNameTextView,
      @NonNull TextView summaryValueTextView) {
    this.rootView = rootView;
    this.summaryNameTextView = summaryNameTextView;
    this.summaryValueTextView = summaryValueTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SummaryRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params, since the inflater never attaches; attachToParent true
   * then adds the row by hand and requires a non-null parent.
   */
  @NonNull
  public static SummaryRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.summary_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SummaryRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Lookups run name first, then value, so if both are absent only summary_name_text_view is
    // reported; the value lookup is never reached.
    missingId: {
      id = R.id.summary_name_text_view;
      TextView summaryNameTextView = rootView.findViewById(id);
      if (summaryNameTextView == null) {
        break missingId;
      }

      id = R.id.summary_value_text_view;
      TextView summaryValueTextView = rootView.findViewById(id);
      if (summaryValueTextView == null) {
        break missingId;
      }

      // The cast needs the row's root to be a LinearLayout; any other root throws
      // ClassCastException after both lookups succeed.
      return new SummaryRowBinding((LinearLayout) rootView, summaryNameTextView,
          summaryValueTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
