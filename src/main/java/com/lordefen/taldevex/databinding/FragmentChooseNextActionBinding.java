/*
 * Binds the views of the fragment_choose_next_action layout to typed fields, so callers can reach
 * them without doing their own ID lookups. Either inflate method builds the view tree from that
 * layout and hands its root to bind. bind finds the three buttons and the greeting text by ID and
 * passes them to the private constructor. getRoot then returns the top ScrollView for the caller
 * to display.
 */
package com.lordefen.taldevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.lordefen.taldevex.R;

public final class FragmentChooseNextActionBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton appTour;

  @NonNull
  public final TextView greeting;

  @NonNull
  public final MaterialButton joinCenter;

  @NonNull
  public final MaterialButton trainNow;

  private FragmentChooseNextActionBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton appTour, @NonNull TextView greeting,
      @NonNull MaterialButton joinCenter, @NonNull MaterialButton trainNow) {
    this.rootView = rootView;
    this.appTour = appTour;
    this.greeting = greeting;
    this.joinCenter = joinCenter;
    this.trainNow = trainNow;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseNextActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseNextActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here means parent only lends layout parameters. Attaching is done by hand
    // below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_choose_next_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseNextActionBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported after the block.
    int id;
    // Example: if app_tour is found but greeting is not, id already equals R.id.greeting when the
    // break leaves the block, so that ID is the one reported. Only the first missing view in this
    // order is named.
    missingId: {
      id = R.id.app_tour;
      MaterialButton appTour = ViewBindings.findChildViewById(rootView, id);
      if (appTour == null) {
        break missingId;
      }

      id = R.id.greeting;
      TextView greeting = ViewBindings.findChildViewById(rootView, id);
      if (greeting == null) {
        break missingId;
      }

      id = R.id.join_center;
      MaterialButton joinCenter = ViewBindings.findChildViewById(rootView, id);
      if (joinCenter == null) {
        break missingId;
      }

      id = R.id.train_now;
      MaterialButton trainNow = ViewBindings.findChildViewById(rootView, id);
      if (trainNow == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ScrollView; otherwise ClassCastException
      // is thrown.
      return new FragmentChooseNextActionBinding((ScrollView) rootView, appTour, greeting,
          joinCenter, trainNow);
    }
    // getResourceName turns the numeric ID into a name of the form package:type/entry for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
