/*
 * Keeps direct references to the views of the fragment_email_flow layout, so callers reach them as
 * fields instead of repeating id lookups. A caller gets an instance through inflate, which
 * inflates the layout and passes its root to bind, or calls bind directly on a view already
 * inflated from that layout. bind looks up each required child by id in a fixed order. It either
 * builds the object from all of them or throws a NullPointerException naming the first id it could
 * not find. Every field is final and set once, so a binding stays tied to the one view tree it was
 * built from.
 */
package com.lordefen.taldevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lordefen.taldevex.R;

public final class FragmentEmailFlowBinding implements ViewBinding {
  /**
   * The layout's top view, typed as ConstraintLayout because bind casts the view it receives to
   * that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final TextInputEditText email;

  @NonNull
  public final TextInputLayout emailContainer;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final LinearLayout formContainer;

  @NonNull
  public final MaterialButton loginWithFacebook;

  @NonNull
  public final MaterialButton loginWithGoogle;

  @NonNull
  public final MaterialButton next;

  @NonNull
  public final MaterialButton privacyPolicy;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final TextView separatorText;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final MaterialButton termsAndConditions;

  @NonNull
  public final Guideline topGuideline;

  /**
   * Only stores the views; no null checks are needed here because bind has already rejected every
   * missing one before calling.
   */
  private FragmentEmailFlowBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline bottomGuideline, @NonNull TextInputEditText email,
      @NonNull TextInputLayout emailContainer, @NonNull Guideline endGuideline,
      @NonNull LinearLayout formContainer, @NonNull MaterialButton loginWithFacebook,
      @NonNull MaterialButton loginWithGoogle, @NonNull MaterialButton next,
      @NonNull MaterialButton privacyPolicy, @NonNull CircularProgressIndicator progress,
      @NonNull TextView separatorText, @NonNull Guideline startGuideline,
      @NonNull MaterialButton termsAndConditions, @NonNull Guideline topGuideline) {
    this.rootView = rootView;
    this.bottomGuideline = bottomGuideline;
    this.email = email;
    this.emailContainer = emailContainer;
    this.endGuideline = endGuideline;
    this.formContainer = formContainer;
    this.loginWithFacebook = loginWithFacebook;
    this.loginWithGoogle = loginWithGoogle;
    this.next = next;
    this.privacyPolicy = privacyPolicy;
    this.progress = progress;
    this.separatorText = separatorText;
    this.startGuideline = startGuideline;
    this.termsAndConditions = termsAndConditions;
    this.topGuideline = topGuideline;
  }

  /**
   * Returns ConstraintLayout instead of the plain View the ViewBinding interface declares, so
   * callers can use layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container from which to build layout params for the root;
   * use the three-argument form when the destination container is known.
   */
  @NonNull
  public static FragmentEmailFlowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmailFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root rather than parent, which bind
    // needs, while supplying parent still lets the inflater derive the root's layout params from
    // it.
    View root = inflater.inflate(R.layout.fragment_email_flow, parent, false);
    // parent is touched only on this branch, so a null parent works when attachToParent is false
    // and must not be combined with true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the top view of fragment_email_flow: a view of another type fails the
   * ConstraintLayout cast with a ClassCastException, and a tree lacking any listed id ends in the
   * NullPointerException below.
   */
  @NonNull
  public static FragmentEmailFlowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.bottom_guideline;
      // findChildViewById returns null rather than throwing when no view has the id, which is what
      // the null check after each lookup relies on.
      Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideline == null) {
        break missingId;
      }

      // Lookups run in a fixed order, so if both email and next were absent, the loop would stop
      // here and the message would name email, the earlier one.
      id = R.id.email;
      TextInputEditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.email_container;
      TextInputLayout emailContainer = ViewBindings.findChildViewById(rootView, id);
      if (emailContainer == null) {
        break missingId;
      }

      id = R.id.end_guideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.form_container;
      LinearLayout formContainer = ViewBindings.findChildViewById(rootView, id);
      if (formContainer == null) {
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

      id = R.id.next;
      MaterialButton next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.privacy_policy;
      MaterialButton privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.separator_text;
      TextView separatorText = ViewBindings.findChildViewById(rootView, id);
      if (separatorText == null) {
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

      // Reached only when all fourteen lookups found a view.
      return new FragmentEmailFlowBinding((ConstraintLayout) rootView, bottomGuideline, email,
          emailContainer, endGuideline, formContainer, loginWithFacebook, loginWithGoogle, next,
          privacyPolicy, progress, separatorText, startGuideline, termsAndConditions, topGuideline);
    }
    // Turns the numeric id into its full name, e.g. "com.lordefen.taldevex:id/email", so the
    // message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here instead of returning null means inflate and bind never hand out a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
