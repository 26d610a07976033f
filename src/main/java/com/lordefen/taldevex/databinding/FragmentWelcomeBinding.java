/*
 * Binds the welcome screen's layout to fourteen typed fields: four guidelines, three
 * LinearLayouts, the logo, five MaterialButtons and a MutedVideo. The two inflate overloads read
 * the layout resource and delegate to bind, which is also the entry point for a view tree inflated
 * elsewhere. bind walks the ids in a fixed order and keeps the current id in a local, so the first
 * failed lookup can be reported by name. It calls the private constructor only once all fourteen
 * views exist.
 */
package com.lordefen.taldevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.lordefen.taldevex.R;
import com.lordefen.taldevex.view.welcome.customviews.MutedVideo;

public final class FragmentWelcomeBinding implements ViewBinding {
  /**
   * Held privately and reached only through getRoot; bind stores the same view it searched, cast
   * to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView applicationLogo;

  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final LinearLayout legalContainer;

  @NonNull
  public final MaterialButton loginWithFacebook;

  @NonNull
  public final MaterialButton loginWithGoogle;

  @NonNull
  public final MaterialButton privacyPolicy;

  @NonNull
  public final LinearLayout separator;

  @NonNull
  public final MaterialButton signIn;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final MaterialButton termsAndConditions;

  @NonNull
  public final Guideline topGuideline;

  @NonNull
  public final MutedVideo video;

  private FragmentWelcomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView applicationLogo, @NonNull Guideline bottomGuideline,
      @NonNull LinearLayout buttonsContainer, @NonNull Guideline endGuideline,
      @NonNull LinearLayout legalContainer, @NonNull MaterialButton loginWithFacebook,
      @NonNull MaterialButton loginWithGoogle, @NonNull MaterialButton privacyPolicy,
      @NonNull LinearLayout separator, @NonNull MaterialButton signIn,
      @NonNull Guideline startGuideline, @NonNull MaterialButton termsAndConditions,
      @NonNull Guideline topGuideline, @NonNull MutedVideo video) {
    this.rootView = rootView;
    this.applicationLogo = applicationLogo;
    this.bottomGuideline = bottomGuideline;
    this.buttonsContainer = buttonsContainer;
    this.endGuideline = endGuideline;
    this.legalContainer = legalContainer;
    this.loginWithFacebook = loginWithFacebook;
    this.loginWithGoogle = loginWithGoogle;
    this.privacyPolicy = privacyPolicy;
    this.separator = separator;
    this.signIn = signIn;
    this.startGuideline = startGuideline;
    this.termsAndConditions = termsAndConditions;
    this.topGuideline = topGuideline;
    this.video = video;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the view tree is built but not placed in any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, so the returned view is always the layout
    // root and not the parent; the parent only shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_welcome, parent, false);
    if (attachToParent) {
      // parent is required here even though the parameter is nullable; passing true with a null
      // parent ends in NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWelcomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.application_logo;
      // findChildViewById returns whatever view holds the id, and the check against ImageView
      // happens on assignment. An id on a view of the wrong class therefore throws
      // ClassCastException rather than breaking out.
      ImageView applicationLogo = ViewBindings.findChildViewById(rootView, id);
      if (applicationLogo == null) {
        break missingId;
      }

      id = R.id.bottom_guideline;
      Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideline == null) {
        break missingId;
      }

      id = R.id.buttons_container;
      LinearLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = R.id.end_guideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.legal_container;
      LinearLayout legalContainer = ViewBindings.findChildViewById(rootView, id);
      if (legalContainer == null) {
        break missingId;
      }

      id = R.id.login_with_facebook;
      MaterialButton loginWithFacebook = ViewBindings.findChildViewById(rootView, id);
      if (loginWithFacebook == null) {
        break missingId;
      }

      id = R.id.login_with_google;
      MaterialButton loginWithGoogle = ViewBindings.findChildViewById(rootView, id);
      if (loginWithGoogle == null) {
        break missingId;
      }

      id = R.id.privacy_policy;
      MaterialButton privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.separator;
      LinearLayout separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.sign_in;
      MaterialButton signIn = ViewBindings.findChildViewById(rootView, id);
      if (signIn == null) {
        break missingId;
      }

      id = R.id.start_guideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.terms_and_conditions;
      MaterialButton termsAndConditions = ViewBindings.findChildViewById(rootView, id);
      if (termsAndConditions == null) {
        break missingId;
      }

      id = R.id.top_guideline;
      Guideline topGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topGuideline == null) {
        break missingId;
      }

      id = R.id.video;
      // MutedVideo is looked up last, so a layout missing only the video still runs all thirteen
      // earlier lookups before failing.
      MutedVideo video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view, so each constructor argument is non-null.
      // The root cast to ConstraintLayout can still throw ClassCastException if bind is given a
      // root of another type.
      return new FragmentWelcomeBinding((ConstraintLayout) rootView, applicationLogo,
          bottomGuideline, buttonsContainer, endGuideline, legalContainer, loginWithFacebook,
          loginWithGoogle, privacyPolicy, separator, signIn, startGuideline, termsAndConditions,
          topGuideline, video);
    }
    // Only a break reaches this line, so id is the first missing view's id. getResourceName turns
    // it into a name ending in id/ and the entry, for example id/video.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
