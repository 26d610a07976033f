/*
 * Binds the activity_sign_in layout: its ConstraintLayout root plus nine child views (text views,
 * two text inputs, four buttons and a progress bar), kept in public final fields. The inflate
 * overloads build the view tree and hand it to bind. bind resolves each child by id in a fixed
 * order and either builds the binding with every field non-null or throws naming the first id it
 * could not find.
 */
package com.lordefen.taldevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.lordefen.taldevex.R;

/**
 * Binds R.layout.activity_sign_in.
 */
public final class ActivitySignInBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView back;

  @NonNull
  public final TextInputEditText emailEditText;

  @NonNull
  public final MaterialButton forgotPasswordButton;

  @NonNull
  public final TextInputEditText passwordEditText;

  @NonNull
  public final MaterialButton privacyPolicyButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialButton signInButton;

  @NonNull
  public final MaterialButton termsAndConditionsButton;

  @NonNull
  public final TextView welcomeTitle;

  private ActivitySignInBinding(@NonNull ConstraintLayout rootView, @NonNull TextView back,
      @NonNull TextInputEditText emailEditText, @NonNull MaterialButton forgotPasswordButton,
      @NonNull TextInputEditText passwordEditText, @NonNull MaterialButton privacyPolicyButton,
      @NonNull ProgressBar progressBar, @NonNull MaterialButton signInButton,
      @NonNull MaterialButton termsAndConditionsButton, @NonNull TextView welcomeTitle) {
    // Only bind calls this constructor, and only after every lookup has returned a non-null view,
    // so none of these fields is ever null.
    this.rootView = rootView;
    this.back = back;
    this.emailEditText = emailEditText;
    this.forgotPasswordButton = forgotPasswordButton;
    this.passwordEditText = passwordEditText;
    this.privacyPolicyButton = privacyPolicyButton;
    this.progressBar = progressBar;
    this.signInButton = signInButton;
    this.termsAndConditionsButton = termsAndConditionsButton;
    this.welcomeTitle = welcomeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, because the inflater is told not to attach.
    // Attaching happens through addView, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignInBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves this labeled block early and skips the constructor call, landing
    // on the error path below with id still set to the id that failed.
    missingId: {
      // Lookups run in the same order as the fields. When several views are missing, only the
      // first is reported; with both back and welcome_title absent, the message names back.
      id = R.id.back;
      TextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.email_edit_text;
      TextInputEditText emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.forgot_password_button;
      MaterialButton forgotPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordButton == null) {
        break missingId;
      }

      id = R.id.password_edit_text;
      TextInputEditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.privacy_policy_button;
      MaterialButton privacyPolicyButton = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyButton == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.sign_in_button;
      MaterialButton signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      id = R.id.terms_and_conditions_button;
      MaterialButton termsAndConditionsButton = ViewBindings.findChildViewById(rootView, id);
      if (termsAndConditionsButton == null) {
        break missingId;
      }

      id = R.id.welcome_title;
      TextView welcomeTitle = ViewBindings.findChildViewById(rootView, id);
      if (welcomeTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is anything other than a
      // ConstraintLayout.
      return new ActivitySignInBinding((ConstraintLayout) rootView, back, emailEditText, forgotPasswordButton, passwordEditText, privacyPolicyButton, progressBar, signInButton, termsAndConditionsButton, welcomeTitle);
    }
    // getResourceName turns the int id into package:type/entry form. A missing password_edit_text,
    // for example, gives Missing required view with ID:
    // com.lordefen.taldevex:id/password_edit_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
