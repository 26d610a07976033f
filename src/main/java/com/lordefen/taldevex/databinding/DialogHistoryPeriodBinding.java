/*
 * Holds typed references to the views of the dialog_history_period layout: a MaterialCardView root
 * with four LinearLayout rows, week, month, six_months and year, each paired with an ImageView.
 * Both inflate overloads inflate the layout detached, optionally add it to a parent, and pass it
 * to bind. bind can also be called directly on a view that is already inflated. bind resolves the
 * eight children in a fixed order and either returns the finished holder or throws a
 * NullPointerException naming the first missing ID.
 */
package com.lordefen.taldevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.lordefen.taldevex.R;

public final class DialogHistoryPeriodBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed view to this type, so the layout's top element must
   * be a MaterialCardView or a ClassCastException is thrown.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final LinearLayout month;

  @NonNull
  public final ImageView monthIcon;

  @NonNull
  public final LinearLayout sixMonths;

  @NonNull
  public final ImageView sixMonthsIcon;

  @NonNull
  public final LinearLayout week;

  @NonNull
  public final ImageView weekIcon;

  @NonNull
  public final LinearLayout year;

  @NonNull
  public final ImageView yearIcon;

  private DialogHistoryPeriodBinding(@NonNull MaterialCardView rootView, @NonNull LinearLayout month,
      @NonNull ImageView monthIcon, @NonNull LinearLayout sixMonths,
      @NonNull ImageView sixMonthsIcon, @NonNull LinearLayout week, @NonNull ImageView weekIcon,
      @NonNull LinearLayout year, @NonNull ImageView yearIcon) {
    this.rootView = rootView;
    this.month = month;
    this.monthIcon = monthIcon;
    this.sixMonths = sixMonths;
    this.sixMonthsIcon = sixMonthsIcon;
    this.week = week;
    this.weekIcon = weekIcon;
    this.year = year;
    this.yearIcon = yearIcon;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHistoryPeriodBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout parameters and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHistoryPeriodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the card itself rather than the parent; the
    // parent still supplies layout parameters, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.dialog_history_period, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHistoryPeriodBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the failing ID: if
    // week is absent, id is R.id.week at the throw below and the three later lookups never run.
    missingId: {
      id = R.id.month;
      LinearLayout month = ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }

      id = R.id.month_icon;
      ImageView monthIcon = ViewBindings.findChildViewById(rootView, id);
      if (monthIcon == null) {
        break missingId;
      }

      id = R.id.six_months;
      LinearLayout sixMonths = ViewBindings.findChildViewById(rootView, id);
      if (sixMonths == null) {
        break missingId;
      }

      id = R.id.six_months_icon;
      ImageView sixMonthsIcon = ViewBindings.findChildViewById(rootView, id);
      if (sixMonthsIcon == null) {
        break missingId;
      }

      id = R.id.week;
      LinearLayout week = ViewBindings.findChildViewById(rootView, id);
      if (week == null) {
        break missingId;
      }

      id = R.id.week_icon;
      ImageView weekIcon = ViewBindings.findChildViewById(rootView, id);
      if (weekIcon == null) {
        break missingId;
      }

      id = R.id.year;
      LinearLayout year = ViewBindings.findChildViewById(rootView, id);
      if (year == null) {
        break missingId;
      }

      id = R.id.year_icon;
      ImageView yearIcon = ViewBindings.findChildViewById(rootView, id);
      if (yearIcon == null) {
        break missingId;
      }

      return new DialogHistoryPeriodBinding((MaterialCardView) rootView, month, monthIcon,
          sixMonths, sixMonthsIcon, week, weekIcon, year, yearIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
