/*
 * Binds the fragment_set_password layout to typed view references. Either inflate overload builds
 * the view tree from that layout and passes its root to bind. bind looks up fifteen child views by
 * id and hands them, with the root, to the private constructor. Every field is final and set once,
 * so a binding exists only when all fifteen views were found. Otherwise bind throws before any
 * instance is made.
 */
package com.lordefen.taldevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lordefen.taldevex.R;

public final class FragmentSetPasswordBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. Its ConstraintLayout type comes from the cast
   * in bind, so the layout's root element must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field holds a view found under rootView by bind. This one and the three other
   * Guideline fields are checked like every other view, so none is null once the binding exists.
   */
  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final TextInputEditText emailEditText;

  @NonNull
  public final TextInputLayout emailInputLayout;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final TextInputEditText passwordEditText;

  @NonNull
  public final TextInputLayout passwordInputLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextInputEditText repeatedPasswordEditText;

  @NonNull
  public final TextInputLayout repeatedPasswordInputLayout;

  @NonNull
  public final TextView setPasswordTitleTextView;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final Guideline topGuideline;

  @NonNull
  public final LinearLayout welcomeLl;

  @NonNull
  public final TextView welcomeTitle;

  /**
   * Private, so the only way to obtain a binding is through bind or the inflate overloads, which
   * check every view before calling here.
   */
  private FragmentSetPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline bottomGuideline, @NonNull TextInputEditText emailEditText,
      @NonNull TextInputLayout emailInputLayout, @NonNull Guideline endGuideline,
      @NonNull Button nextButton, @NonNull TextInputEditText passwordEditText,
      @NonNull TextInputLayout passwordInputLayout, @NonNull ProgressBar progressBar,
      @NonNull TextInputEditText repeatedPasswordEditText,
      @NonNull TextInputLayout repeatedPasswordInputLayout,
      @NonNull TextView setPasswordTitleTextView, @NonNull Guideline startGuideline,
      @NonNull Guideline topGuideline, @NonNull LinearLayout welcomeLl,
      @NonNull TextView welcomeTitle) {
    // No null checks are done here; they all happen in bind before this constructor runs.
    this.rootView = rootView;
    this.bottomGuideline = bottomGuideline;
    this.emailEditText = emailEditText;
    this.emailInputLayout = emailInputLayout;
    this.endGuideline = endGuideline;
    this.nextButton = nextButton;
    this.passwordEditText = passwordEditText;
    this.passwordInputLayout = passwordInputLayout;
    this.progressBar = progressBar;
    this.repeatedPasswordEditText = repeatedPasswordEditText;
    this.repeatedPasswordInputLayout = repeatedPasswordInputLayout;
    this.setPasswordTitleTextView = setPasswordTitleTextView;
    this.startGuideline = startGuideline;
    this.topGuideline = topGuideline;
    this.welcomeLl = welcomeLl;
    this.welcomeTitle = welcomeTitle;
  }

  /**
   * Returns the same view object that was passed to bind, so callers get the inflated root itself.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and attachToParent false. The new tree is left detached, and no
   * parent layout params are applied to its root.
   */
  @NonNull
  public static FragmentSetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true. With true,
    // LayoutInflater would return the parent rather than the inflated root, and bind needs the
    // root. The parent is still passed so that its layout params are applied.
    View root = inflater.inflate(R.layout.fragment_set_password, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if an id is missing the exception comes after the root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Looks up the ids one by one in alphabetical order of their field names and stops at the first
   * one that is absent.
   */
  @NonNull
  public static FragmentSetPasswordBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves the block and is reported by its resource name.
    int id;
    // id is assigned before each lookup, so after a break it still holds the id that failed. For
    // example, if both email_edit_text and next_button are absent, the search stops at
    // email_edit_text, the second lookup, and next_button is never checked.
    missingId: {
      id = R.id.bottom_guideline;
      Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideline == null) {
        break missingId;
      }

      id = R.id.email_edit_text;
      TextInputEditText emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.email_input_layout;
      TextInputLayout emailInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailInputLayout == null) {
        break missingId;
      }

      id = R.id.end_guideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.next_button;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.password_edit_text;
      TextInputEditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.password_input_layout;
      TextInputLayout passwordInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordInputLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.repeated_password_edit_text;
      TextInputEditText repeatedPasswordEditText = ViewBindings.findChildViewById(rootView, id);
      if (repeatedPasswordEditText == null) {
        break missingId;
      }

      id = R.id.repeated_password_input_layout;
      TextInputLayout repeatedPasswordInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (repeatedPasswordInputLayout == null) {
        break missingId;
      }

      id = R.id.set_password_title_text_view;
      TextView setPasswordTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (setPasswordTitleTextView == null) {
        break missingId;
      }

      id = R.id.start_guideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.top_guideline;
      Guideline topGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topGuideline == null) {
        break missingId;
      }

      id = R.id.welcome_ll;
      LinearLayout welcomeLl = ViewBindings.findChildViewById(rootView, id);
      if (welcomeLl == null) {
        break missingId;
      }

      id = R.id.welcome_title;
      TextView welcomeTitle = ViewBindings.findChildViewById(rootView, id);
      if (welcomeTitle == null) {
        break missingId;
      }

      // The cast runs only after every lookup has succeeded. A root of another type would raise
      // ClassCastException here instead of the missing-view error.
      return new FragmentSetPasswordBinding((ConstraintLayout) rootView, bottomGuideline,
          emailEditText, emailInputLayout, endGuideline, nextButton, passwordEditText,
          passwordInputLayout, progressBar, repeatedPasswordEditText, repeatedPasswordInputLayout,
          setPasswordTitleTextView, startGuideline, topGuideline, welcomeLl, welcomeTitle);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
