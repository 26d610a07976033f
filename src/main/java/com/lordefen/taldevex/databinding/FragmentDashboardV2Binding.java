/*
 * Binds the views of the fragment_dashboard_v2 layout to typed fields, with six card sections each
 * wrapped in its own binding object. inflate builds the tree from that layout and hands the root
 * to bind. bind checks each required ID in turn, binds each card's root through that card's
 * binding class, and then builds the holder through the private constructor. Callers reach the
 * greeting, period selector, profile picture, reward and training views directly, and each card's
 * contents through the card fields.
 */
package com.lordefen.taldevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.lordefen.taldevex.R;

public final class FragmentDashboardV2Binding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * A nested binding, not a view: the card's inner views are reached through this object's fields.
   */
  @NonNull
  public final CardDashboardCaloriesBinding cardCalories;

  @NonNull
  public final CardDashboardHeartRateBinding cardHeartRate;

  @NonNull
  public final CardDashboardJoinCenterBinding cardJoinCenter;

  @NonNull
  public final CardDashboardStartTrainingBinding cardStartTraining;

  @NonNull
  public final CardDashboardStepsBinding cardSteps;

  @NonNull
  public final CardDashboardTimeBinding cardTime;

  @NonNull
  public final TextView greeting;

  @NonNull
  public final MaterialButton periodSelector;

  /**
   * Typed as ShapeableImageView, so the view with this ID in the layout must be one or bind throws
   * ClassCastException.
   */
  @NonNull
  public final ShapeableImageView profilePicture;

  @NonNull
  public final LinearLayout rewardBody;

  @NonNull
  public final ImageView rewardIcon;

  @NonNull
  public final TextView rewardPoints;

  @NonNull
  public final LinearLayout trainingsContainer;

  @NonNull
  public final TextView trainingsCount;

  /**
   * Private constructor; bind is the only caller and passes a non-null value for every parameter.
   */
  private FragmentDashboardV2Binding(@NonNull ScrollView rootView,
      @NonNull CardDashboardCaloriesBinding cardCalories,
      @NonNull CardDashboardHeartRateBinding cardHeartRate,
      @NonNull CardDashboardJoinCenterBinding cardJoinCenter,
      @NonNull CardDashboardStartTrainingBinding cardStartTraining,
      @NonNull CardDashboardStepsBinding cardSteps, @NonNull CardDashboardTimeBinding cardTime,
      @NonNull TextView greeting, @NonNull MaterialButton periodSelector,
      @NonNull ShapeableImageView profilePicture, @NonNull LinearLayout rewardBody,
      @NonNull ImageView rewardIcon, @NonNull TextView rewardPoints,
      @NonNull LinearLayout trainingsContainer, @NonNull TextView trainingsCount) {
    this.rootView = rootView;
    this.cardCalories = cardCalories;
    this.cardHeartRate = cardHeartRate;
    this.cardJoinCenter = cardJoinCenter;
    this.cardStartTraining = cardStartTraining;
    this.cardSteps = cardSteps;
    this.cardTime = cardTime;
    this.greeting = greeting;
    this.periodSelector = periodSelector;
    this.profilePicture = profilePicture;
    this.rewardBody = rewardBody;
    this.rewardIcon = rewardIcon;
    this.rewardPoints = rewardPoints;
    this.trainingsContainer = trainingsContainer;
    this.trainingsCount = trainingsCount;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboardV2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets parent supply layout parameters only. The manual
    // addView then needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_dashboard_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardV2Binding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported after the block.
    int id;
    // Example: if card_steps is missing, the four earlier card lookups succeed and those cards are
    // already bound. id holds R.id.card_steps at the break, and the exception names card_steps.
    missingId: {
      id = R.id.card_calories;
      // Only the presence of the card root is checked here; its typed contents are resolved by the
      // card binding on the next line.
      View cardCalories = ViewBindings.findChildViewById(rootView, id);
      if (cardCalories == null) {
        break missingId;
      }
      // An exception from the card's bind leaves this method directly, bypassing the missing-ID
      // message below.
      CardDashboardCaloriesBinding binding_cardCalories = CardDashboardCaloriesBinding.bind(cardCalories);

      id = R.id.card_heart_rate;
      View cardHeartRate = ViewBindings.findChildViewById(rootView, id);
      if (cardHeartRate == null) {
        break missingId;
      }
      CardDashboardHeartRateBinding binding_cardHeartRate = CardDashboardHeartRateBinding.bind(cardHeartRate);

      id = R.id.card_join_center;
      View cardJoinCenter = ViewBindings.findChildViewById(rootView, id);
      if (cardJoinCenter == null) {
        break missingId;
      }
      CardDashboardJoinCenterBinding binding_cardJoinCenter = CardDashboardJoinCenterBinding.bind(cardJoinCenter);

      id = R.id.card_start_training;
      View cardStartTraining = ViewBindings.findChildViewById(rootView, id);
      if (cardStartTraining == null) {
        break missingId;
      }
      CardDashboardStartTrainingBinding binding_cardStartTraining = CardDashboardStartTrainingBinding.bind(cardStartTraining);

      id = R.id.card_steps;
      View cardSteps = ViewBindings.findChildViewById(rootView, id);
      if (cardSteps == null) {
        break missingId;
      }
      CardDashboardStepsBinding binding_cardSteps = CardDashboardStepsBinding.bind(cardSteps);

      id = R.id.card_time;
      View cardTime = ViewBindings.findChildViewById(rootView, id);
      if (cardTime == null) {
        break missingId;
      }
      CardDashboardTimeBinding binding_cardTime = CardDashboardTimeBinding.bind(cardTime);

      // findChildViewById searches the whole tree under rootView, so greeting is found even if it
      // sits deep inside another container. It is not found if rootView itself carries this ID.
      id = R.id.greeting;
      TextView greeting = ViewBindings.findChildViewById(rootView, id);
      if (greeting == null) {
        break missingId;
      }

      id = R.id.period_selector;
      MaterialButton periodSelector = ViewBindings.findChildViewById(rootView, id);
      if (periodSelector == null) {
        break missingId;
      }

      id = R.id.profile_picture;
      ShapeableImageView profilePicture = ViewBindings.findChildViewById(rootView, id);
      if (profilePicture == null) {
        break missingId;
      }

      id = R.id.reward_body;
      LinearLayout rewardBody = ViewBindings.findChildViewById(rootView, id);
      if (rewardBody == null) {
        break missingId;
      }

      id = R.id.reward_icon;
      ImageView rewardIcon = ViewBindings.findChildViewById(rootView, id);
      if (rewardIcon == null) {
        break missingId;
      }

      id = R.id.reward_points;
      TextView rewardPoints = ViewBindings.findChildViewById(rootView, id);
      if (rewardPoints == null) {
        break missingId;
      }

      // trainings_container is required; a layout without it fails bind at this step even though
      // all cards have already bound.
      id = R.id.trainings_container;
      LinearLayout trainingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (trainingsContainer == null) {
        break missingId;
      }

      id = R.id.trainings_count;
      TextView trainingsCount = ViewBindings.findChildViewById(rootView, id);
      if (trainingsCount == null) {
        break missingId;
      }

      // The layout's top view must be a ScrollView for this cast to succeed.
      return new FragmentDashboardV2Binding((ScrollView) rootView, binding_cardCalories,
          binding_cardHeartRate, binding_cardJoinCenter, binding_cardStartTraining,
          binding_cardSteps, binding_cardTime, greeting, periodSelector, profilePicture,
          rewardBody, rewardIcon, rewardPoints, trainingsContainer, trainingsCount);
    }
    // The name for the failing ID is built as package:type/entry and appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
