/*
 * Binds the views of the fragment_create_password layout to typed fields. inflate builds the view
 * tree from that layout, optionally adds it to a parent, and passes its root to bind. bind
 * resolves thirteen views by ID in a fixed order and builds the holder through the private
 * constructor. The fields cover two password inputs with their TextInputLayout containers, three
 * buttons, two text views, a progress indicator and three ConstraintLayout guidelines. getRoot
 * returns the top ConstraintLayout.
 */
package com.lordefen.taldevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class FragmentCreatePasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView back;

  @NonNull
  public final TextInputEditText confirmPassword;

  @NonNull
  public final TextInputLayout confirmPasswordContainer;

  @NonNull
  public final MaterialButton createPassword;

  /**
   * Guidelines are required views like the rest: bind fails if the layout lacks any of the three.
   */
  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final TextView greeting;

  @NonNull
  public final TextInputEditText password;

  @NonNull
  public final TextInputLayout passwordContainer;

  @NonNull
  public final MaterialButton privacyPolicy;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final MaterialButton termsAndConditions;

  @NonNull
  public final Guideline topGuideline;

  /**
   * Private, so the only way to get an instance is through bind, which passes a non-null reference
   * for every argument.
   */
  private FragmentCreatePasswordBinding(@NonNull ConstraintLayout rootView, @NonNull TextView back,
      @NonNull TextInputEditText confirmPassword,
      @NonNull TextInputLayout confirmPasswordContainer,
      @NonNull MaterialButton createPassword, @NonNull Guideline endGuideline,
      @NonNull TextView greeting, @NonNull TextInputEditText password,
      @NonNull TextInputLayout passwordContainer, @NonNull MaterialButton privacyPolicy,
      @NonNull CircularProgressIndicator progress, @NonNull Guideline startGuideline,
      @NonNull MaterialButton termsAndConditions, @NonNull Guideline topGuideline) {
    this.rootView = rootView;
    this.back = back;
    this.confirmPassword = confirmPassword;
    this.confirmPasswordContainer = confirmPasswordContainer;
    this.createPassword = createPassword;
    this.endGuideline = endGuideline;
    this.greeting = greeting;
    this.password = password;
    this.passwordContainer = passwordContainer;
    this.privacyPolicy = privacyPolicy;
    this.progress = progress;
    this.startGuideline = startGuideline;
    this.termsAndConditions = termsAndConditions;
    this.topGuideline = topGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreatePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the returned root is detached and the caller must add
    // it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreatePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets parent supply layout parameters without adding the view. The
    // explicit addView below does the attaching, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_create_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreatePasswordBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported after the block.
    int id;
    // Example: with back, both password fields and their containers present but create_password
    // absent, id holds R.id.create_password at the break and the exception names that entry. Later
    // views, such as the guidelines, are never looked up.
    missingId: {
      id = R.id.back;
      TextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.confirm_password;
      // findChildViewById searches the whole tree below rootView, so this edit text is found
      // whether or not it sits inside confirm_password_container. The two lookups are independent.
      TextInputEditText confirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (confirmPassword == null) {
        break missingId;
      }

      id = R.id.confirm_password_container;
      TextInputLayout confirmPasswordContainer = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordContainer == null) {
        break missingId;
      }

      id = R.id.create_password;
      MaterialButton createPassword = ViewBindings.findChildViewById(rootView, id);
      if (createPassword == null) {
        break missingId;
      }

      id = R.id.end_guideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.greeting;
      TextView greeting = ViewBindings.findChildViewById(rootView, id);
      if (greeting == null) {
        break missingId;
      }

      id = R.id.password;
      TextInputEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.password_container;
      TextInputLayout passwordContainer = ViewBindings.findChildViewById(rootView, id);
      if (passwordContainer == null) {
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

      // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException even
      // though every child was found.
      return new FragmentCreatePasswordBinding((ConstraintLayout) rootView, back, confirmPassword,
          confirmPasswordContainer, createPassword, endGuideline, greeting, password,
          passwordContainer, privacyPolicy, progress, startGuideline, termsAndConditions,
          topGuideline);
    }
    // getResourceName turns the numeric ID into a name of the form package:type/entry, which is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
