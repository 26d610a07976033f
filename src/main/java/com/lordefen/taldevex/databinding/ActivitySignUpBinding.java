/*
 * Binds the activity_sign_up layout: a ConstraintLayout root with a tab layout, two buttons and a
 * CustomViewPager from the app's own sign-up package. Inflation builds the tree and passes it to
 * bind. bind finds each child by id, stops at the first one missing, and reports it by resource
 * name in a NullPointerException.
 */
package com.lordefen.taldevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.lordefen.taldevex.R;
import com.lordefen.taldevex.view.signup.custom.CustomViewPager;

/**
 * Binds R.layout.activity_sign_up.
 */
public final class ActivitySignUpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout indicatorTabLayout;

  @NonNull
  public final MaterialButton privacyPolicyButton;

  @NonNull
  public final CustomViewPager signUpViewPager;

  @NonNull
  public final MaterialButton termsAndConditionsButton;

  private ActivitySignUpBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout indicatorTabLayout, @NonNull MaterialButton privacyPolicyButton,
      @NonNull CustomViewPager signUpViewPager, @NonNull MaterialButton termsAndConditionsButton) {
    this.rootView = rootView;
    this.indicatorTabLayout = indicatorTabLayout;
    this.privacyPolicyButton = privacyPolicyButton;
    this.signUpViewPager = signUpViewPager;
    this.termsAndConditionsButton = termsAndConditionsButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives the parent only for layout params and never attaches. attachToParent
    // true adds the root by hand and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_sign_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignUpBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor. At that point id holds the lookup that
    // just returned null.
    missingId: {
      id = R.id.indicator_tab_layout;
      TabLayout indicatorTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (indicatorTabLayout == null) {
        break missingId;
      }

      id = R.id.privacy_policy_button;
      MaterialButton privacyPolicyButton = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyButton == null) {
        break missingId;
      }

      id = R.id.sign_up_view_pager;
      // The lookup is generic and typed by this assignment, so a view with this id that is not a
      // CustomViewPager fails with ClassCastException rather than the missing-view error.
      CustomViewPager signUpViewPager = ViewBindings.findChildViewById(rootView, id);
      if (signUpViewPager == null) {
        break missingId;
      }

      id = R.id.terms_and_conditions_button;
      MaterialButton termsAndConditionsButton = ViewBindings.findChildViewById(rootView, id);
      if (termsAndConditionsButton == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded. The cast requires the layout root to be a
      // ConstraintLayout.
      return new ActivitySignUpBinding((ConstraintLayout) rootView, indicatorTabLayout, privacyPolicyButton, signUpViewPager, termsAndConditionsButton);
    }
    // For example, a missing indicator_tab_layout yields Missing required view with ID:
    // com.lordefen.taldevex:id/indicator_tab_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
