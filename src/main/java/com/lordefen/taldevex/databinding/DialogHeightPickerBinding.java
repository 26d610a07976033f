/*
 * Binds a height picker dialog, a MaterialCardView root holding two MaterialButtons and two
 * NumberPickers, to typed fields. The inflate overloads create the card and pass it to bind. bind
 * resolves accept, cancel, foot and inches in that order, and throws at the first missing one.
 * Because bind is the only route to the private constructor, all four public fields are non-null
 * on any returned binding.
 */
package com.lordefen.taldevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.lordefen.taldevex.R;

public final class DialogHeightPickerBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton accept;

  @NonNull
  public final MaterialButton cancel;

  @NonNull
  public final NumberPicker foot;

  @NonNull
  public final NumberPicker inches;

  private DialogHeightPickerBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton accept, @NonNull MaterialButton cancel, @NonNull NumberPicker foot,
      @NonNull NumberPicker inches) {
    this.rootView = rootView;
    this.accept = accept;
    this.cancel = cancel;
    this.foot = foot;
    this.inches = inches;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHeightPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHeightPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation passes false so the card root is returned and searched. Inflating attached would
    // hand bind the parent instead.
    View root = inflater.inflate(R.layout.dialog_height_picker, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHeightPickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is overwritten before each of the four lookups, so at a break it identifies exactly the
      // child that could not be found.
      id = R.id.accept;
      MaterialButton accept = ViewBindings.findChildViewById(rootView, id);
      if (accept == null) {
        break missingId;
      }

      id = R.id.cancel;
      MaterialButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.foot;
      // The two pickers are looked up after both buttons. A layout missing a button and a picker
      // reports only the button.
      NumberPicker foot = ViewBindings.findChildViewById(rootView, id);
      if (foot == null) {
        break missingId;
      }

      id = R.id.inches;
      NumberPicker inches = ViewBindings.findChildViewById(rootView, id);
      if (inches == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a MaterialCardView, even after all
      // four lookups succeed.
      return new DialogHeightPickerBinding((MaterialCardView) rootView, accept, cancel, foot,
          inches);
    }
    // Example: if accept, cancel and foot resolve but inches does not, id is R.id.inches and the
    // message ends with the package-qualified name ending in id/inches.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
