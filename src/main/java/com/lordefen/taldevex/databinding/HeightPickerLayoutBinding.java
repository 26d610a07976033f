/*
 * Binds the height picker layout to a feet picker, an inches picker, a positive button, a
 * separator and a title. bind looks up the five ids below the ConstraintLayout root in that order
 * and creates the binding only when each is present. The binding itself sets no picker ranges or
 * values, leaving that to whoever holds it.
 */
package com.lordefen.taldevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordefen.taldevex.R;

public final class HeightPickerLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Plain NumberPicker references; their min, max and value are whatever the layout and later
   * callers set, since nothing here touches them.
   */
  @NonNull
  public final NumberPicker feetPicker;

  @NonNull
  public final NumberPicker inchesPicker;

  @NonNull
  public final AppCompatButton positiveBtn;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView title;

  private HeightPickerLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull NumberPicker feetPicker, @NonNull NumberPicker inchesPicker,
      @NonNull AppCompatButton positiveBtn, @NonNull View separator, @NonNull TextView title) {
    this.rootView = rootView;
    this.feetPicker = feetPicker;
    this.inchesPicker = inchesPicker;
    this.positiveBtn = positiveBtn;
    this.separator = separator;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeightPickerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is built and left without a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeightPickerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but false keeps the returned view as the layout root and lets the parent
    // determine the root's layout params. Attaching, if requested, follows by hand.
    View root = inflater.inflate(R.layout.height_picker_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeightPickerLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups stop at the first null: with both pickers absent, only feetPicker is reported
      // because it is checked first.
      id = R.id.feetPicker;
      NumberPicker feetPicker = ViewBindings.findChildViewById(rootView, id);
      if (feetPicker == null) {
        break missingId;
      }

      id = R.id.inchesPicker;
      NumberPicker inchesPicker = ViewBindings.findChildViewById(rootView, id);
      if (inchesPicker == null) {
        break missingId;
      }

      id = R.id.positiveBtn;
      AppCompatButton positiveBtn = ViewBindings.findChildViewById(rootView, id);
      if (positiveBtn == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new HeightPickerLayoutBinding((ConstraintLayout) rootView, feetPicker, inchesPicker,
          positiveBtn, separator, title);
    }
    // id still holds the failed lookup, so getResourceName yields a name ending in id/feetPicker,
    // id/inchesPicker and so on.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
