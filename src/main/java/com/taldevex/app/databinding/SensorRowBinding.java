/*
 * Gives a typed reference to the sensor name text view in the sensor_row layout, together with its
 * LinearLayout root. inflate builds the row from R.layout.sensor_row and hands it to bind, which
 * looks up the single id and wraps both views. If the text view is absent, bind throws with the
 * id's resource name.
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

public final class SensorRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView sensorNameTextView;

  private SensorRowBinding(@NonNull LinearLayout rootView, @NonNull TextView sensorNameTextView) {
    this.rootView = rootView;
    this.sensorNameTextView = sensorNameTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SensorRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToRoot false and then adding by hand keeps the row itself as what bind
   * receives; attachToParent true needs a non-null parent.
   */
  @NonNull
  public static SensorRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sensor_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SensorRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.sensor_name_text_view;
      TextView sensorNameTextView = rootView.findViewById(id);
      if (sensorNameTextView == null) {
        break missingId;
      }

      // The cast needs the row's root to be a LinearLayout; otherwise ClassCastException, even
      // though the text view was found.
      return new SensorRowBinding((LinearLayout) rootView, sensorNameTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
