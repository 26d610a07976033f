/*
 * Binds the views of the fragment_dashboard layout to typed fields, including six card sections
 * that each get their own binding object. inflate builds the view tree from that layout and passes
 * its root to bind. bind looks up plain views by ID; for each card, it finds the card's root view
 * and hands it to that card's binding class before moving on. The resulting holder gives the
 * fragment direct access to the greeting, profile picture, period selector, reward, training and
 * pending-training views. It also exposes each card's own fields through cardCalories,
 * cardHeartRate and the rest.
 */
package com.lordefen.taldevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.lordefen.taldevex.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentDashboardBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout availableUpdate;

  /**
   * Holds a nested binding object rather than a view, so the card's inner views are reached
   * through its fields.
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
  public final LinearLayout contentView;

  @NonNull
  public final TextView greeting;

  @NonNull
  public final LinearLayout pendingTraining;

  @NonNull
  public final TextView pendingTrainingMessage;

  @NonNull
  public final MaterialButton periodSelector;

  /**
   * CircleImageView comes from the de.hdodenhof circleimageview library. bind fails unless the
   * view with this ID can be cast to it.
   */
  @NonNull
  public final CircleImageView profilePicture;

  @NonNull
  public final LinearLayout rewardBody;

  @NonNull
  public final ImageView rewardIcon;

  @NonNull
  public final TextView rewardPoints;

  @NonNull
  public final FrameLayout space;

  @NonNull
  public final LinearLayout trainingsContainer;

  @NonNull
  public final TextView trainingsCount;

  @NonNull
  public final ImageView trainingsIcon;

  /**
   * Private: instances come only from bind, which supplies every argument non-null, so no field
   * needs a null check.
   */
  private FragmentDashboardBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout availableUpdate,
      @NonNull CardDashboardCaloriesBinding cardCalories,
      @NonNull CardDashboardHeartRateBinding cardHeartRate,
      @NonNull CardDashboardJoinCenterBinding cardJoinCenter,
      @NonNull CardDashboardStartTrainingBinding cardStartTraining,
      @NonNull CardDashboardStepsBinding cardSteps, @NonNull CardDashboardTimeBinding cardTime,
      @NonNull LinearLayout contentView, @NonNull TextView greeting,
      @NonNull LinearLayout pendingTraining, @NonNull TextView pendingTrainingMessage,
      @NonNull MaterialButton periodSelector, @NonNull CircleImageView profilePicture,
      @NonNull LinearLayout rewardBody, @NonNull ImageView rewardIcon,
      @NonNull TextView rewardPoints, @NonNull FrameLayout space,
      @NonNull LinearLayout trainingsContainer, @NonNull TextView trainingsCount,
      @NonNull ImageView trainingsIcon) {
    this.rootView = rootView;
    this.availableUpdate = availableUpdate;
    this.cardCalories = cardCalories;
    this.cardHeartRate = cardHeartRate;
    this.cardJoinCenter = cardJoinCenter;
    this.cardStartTraining = cardStartTraining;
    this.cardSteps = cardSteps;
    this.cardTime = cardTime;
    this.contentView = contentView;
    this.greeting = greeting;
    this.pendingTraining = pendingTraining;
    this.pendingTrainingMessage = pendingTrainingMessage;
    this.periodSelector = periodSelector;
    this.profilePicture = profilePicture;
    this.rewardBody = rewardBody;
    this.rewardIcon = rewardIcon;
    this.rewardPoints = rewardPoints;
    this.space = space;
    this.trainingsContainer = trainingsContainer;
    this.trainingsCount = trainingsCount;
    this.trainingsIcon = trainingsIcon;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller receives a detached root and must
    // place it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced false here, so parent only provides layout parameters. The addView
    // below does the attaching, so a non-null parent is required when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported after the block.
    int id;
    // Lookups run in the order below, and the first missing ID stops the whole bind; nothing after
    // it is searched.
    missingId: {
      id = R.id.available_update;
      LinearLayout availableUpdate = ViewBindings.findChildViewById(rootView, id);
      if (availableUpdate == null) {
        break missingId;
      }

      id = R.id.card_calories;
      // Card roots are looked up as plain View because only their presence is checked here. Their
      // typed children are resolved by the card binding on the next line.
      View cardCalories = ViewBindings.findChildViewById(rootView, id);
      if (cardCalories == null) {
        break missingId;
      }
      // Any exception thrown by the card's bind passes straight out of this method and skips the
      // missing-ID report after the block.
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
      // Example: if all six cards bind but content_view is missing, id is R.id.content_view at the
      // break. The message names content_view, and none of the later fields are looked up.
      CardDashboardTimeBinding binding_cardTime = CardDashboardTimeBinding.bind(cardTime);

      id = R.id.content_view;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.greeting;
      TextView greeting = ViewBindings.findChildViewById(rootView, id);
      if (greeting == null) {
        break missingId;
      }

      id = R.id.pending_training;
      LinearLayout pendingTraining = ViewBindings.findChildViewById(rootView, id);
      if (pendingTraining == null) {
        break missingId;
      }

      id = R.id.pending_training_message;
      TextView pendingTrainingMessage = ViewBindings.findChildViewById(rootView, id);
      if (pendingTrainingMessage == null) {
        break missingId;
      }

      id = R.id.period_selector;
      MaterialButton periodSelector = ViewBindings.findChildViewById(rootView, id);
      if (periodSelector == null) {
        break missingId;
      }

      id = R.id.profile_picture;
      // The generic lookup returns whatever type the call site expects. A view with this ID that
      // is not a CircleImageView therefore throws ClassCastException here rather than returning
      // null.
      CircleImageView profilePicture = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.space;
      // space is a required FrameLayout like the other views, so the layout must contain it for
      // bind to succeed.
      FrameLayout space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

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

      id = R.id.trainings_icon;
      ImageView trainingsIcon = ViewBindings.findChildViewById(rootView, id);
      if (trainingsIcon == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ScrollView. The card bindings are passed
      // in, not their raw root views.
      return new FragmentDashboardBinding((ScrollView) rootView, availableUpdate, binding_cardCalories,
          binding_cardHeartRate, binding_cardJoinCenter, binding_cardStartTraining,
          binding_cardSteps, binding_cardTime, contentView, greeting, pendingTraining,
          pendingTrainingMessage, periodSelector, profilePicture, rewardBody, rewardIcon,
          rewardPoints, space, trainingsContainer, trainingsCount, trainingsIcon);
    }
    // getResourceName gives the readable package:type/entry name for the last ID tried, which is
    // the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
