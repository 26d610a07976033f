/*
 * Binds the history screen layout, whose root is a SwipeRefreshLayout, to thirteen typed child
 * views. Both inflate overloads funnel into bind, which looks up every child by id in a fixed
 * order and calls the private constructor only when all thirteen are found. Every instance
 * therefore holds non-null references for all fields, and these references never change after
 * construction. Callers use getRoot for the view to show and the public fields to fill the labels,
 * toggle the last training card and its not-found block, and drive the progress indicator and the
 * list.
 */
package com.lordefen.taldevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.lordefen.taldevex.R;

public final class FragmentHistoryBinding implements ViewBinding {
  /**
   * Typed as SwipeRefreshLayout because bind casts the root view to that class; a layout whose
   * root is any other type fails there with ClassCastException.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final TextView historyLabel;

  /**
   * A card, unlike the plain LinearLayout held in lastTrainingNotFound; both come from the same
   * layout and are both required by bind.
   */
  @NonNull
  public final MaterialCardView lastTraining;

  @NonNull
  public final TextView lastTrainingDate;

  @NonNull
  public final LinearLayout lastTrainingImage;

  @NonNull
  public final TextView lastTrainingKcal;

  @NonNull
  public final TextView lastTrainingLabel;

  @NonNull
  public final TextView lastTrainingName;

  @NonNull
  public final LinearLayout lastTrainingNotFound;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final MaterialButton periodSelector;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final TextView trainingsLabel;

  /**
   * Only the RecyclerView itself is bound here; nothing in this class attaches an adapter or
   * layout manager, so callers must set those before the list shows anything.
   */
  @NonNull
  public final RecyclerView trainingsRv;

  private FragmentHistoryBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull TextView historyLabel, @NonNull MaterialCardView lastTraining,
      @NonNull TextView lastTrainingDate, @NonNull LinearLayout lastTrainingImage,
      @NonNull TextView lastTrainingKcal, @NonNull TextView lastTrainingLabel,
      @NonNull TextView lastTrainingName, @NonNull LinearLayout lastTrainingNotFound,
      @NonNull ImageView logo, @NonNull MaterialButton periodSelector,
      @NonNull CircularProgressIndicator progress, @NonNull TextView trainingsLabel,
      @NonNull RecyclerView trainingsRv) {
    this.rootView = rootView;
    this.historyLabel = historyLabel;
    this.lastTraining = lastTraining;
    this.lastTrainingDate = lastTrainingDate;
    this.lastTrainingImage = lastTrainingImage;
    this.lastTrainingKcal = lastTrainingKcal;
    this.lastTrainingLabel = lastTrainingLabel;
    this.lastTrainingName = lastTrainingName;
    this.lastTrainingNotFound = lastTrainingNotFound;
    this.logo = logo;
    this.periodSelector = periodSelector;
    this.progress = progress;
    this.trainingsLabel = trainingsLabel;
    this.trainingsRv = trainingsRv;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root gets no layout params from a parent
    // until someone adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false at this point so that bind works on the inflated root;
    // passing parent still lets the inflater give the root layout params that fit that parent.
    View root = inflater.inflate(R.layout.fragment_history, parent, false);
    if (attachToParent) {
      // A true flag with a null parent makes this line throw NullPointerException before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Checks follow a fixed order from history_label to trainings_rv and stop at the first miss,
    // so when several views are missing only the earliest one in that order is reported.
    missingId: {
      id = R.id.history_label;
      TextView historyLabel = ViewBindings.findChildViewById(rootView, id);
      if (historyLabel == null) {
        break missingId;
      }

      id = R.id.last_training;
      MaterialCardView lastTraining = ViewBindings.findChildViewById(rootView, id);
      if (lastTraining == null) {
        break missingId;
      }

      id = R.id.last_training_date;
      TextView lastTrainingDate = ViewBindings.findChildViewById(rootView, id);
      if (lastTrainingDate == null) {
        break missingId;
      }

      id = R.id.last_training_image;
      LinearLayout lastTrainingImage = ViewBindings.findChildViewById(rootView, id);
      if (lastTrainingImage == null) {
        break missingId;
      }

      id = R.id.last_training_kcal;
      TextView lastTrainingKcal = ViewBindings.findChildViewById(rootView, id);
      if (lastTrainingKcal == null) {
        break missingId;
      }

      id = R.id.last_training_label;
      TextView lastTrainingLabel = ViewBindings.findChildViewById(rootView, id);
      if (lastTrainingLabel == null) {
        break missingId;
      }

      id = R.id.last_training_name;
      TextView lastTrainingName = ViewBindings.findChildViewById(rootView, id);
      if (lastTrainingName == null) {
        break missingId;
      }

      id = R.id.last_training_not_found;
      LinearLayout lastTrainingNotFound = ViewBindings.findChildViewById(rootView, id);
      if (lastTrainingNotFound == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.period_selector;
      MaterialButton periodSelector = ViewBindings.findChildViewById(rootView, id);
      if (periodSelector == null) {
        break missingId;
      }

      // The lookup runs only inside rootView, so other layouts that also use R.id.progress cannot
      // satisfy or disturb this check.
      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.trainings_label;
      TextView trainingsLabel = ViewBindings.findChildViewById(rootView, id);
      if (trainingsLabel == null) {
        break missingId;
      }

      id = R.id.trainings_rv;
      RecyclerView trainingsRv = ViewBindings.findChildViewById(rootView, id);
      if (trainingsRv == null) {
        break missingId;
      }

      // The argument order must match the constructor parameters; several neighbours share the
      // TextView type, so a swap here would still compile but put the wrong view in a field.
      return new FragmentHistoryBinding((SwipeRefreshLayout) rootView, historyLabel, lastTraining,
          lastTrainingDate, lastTrainingImage, lastTrainingKcal, lastTrainingLabel, lastTrainingName,
          lastTrainingNotFound, logo, periodSelector, progress, trainingsLabel, trainingsRv);
    }
    // Only reached through a break, so id still holds the failed lookup; getResourceName turns it
    // into the readable name put in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
