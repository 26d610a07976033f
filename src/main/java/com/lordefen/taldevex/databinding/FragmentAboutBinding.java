/*
 * Binds the fragment_about layout under a linear-layout root. It holds text views for back, email,
 * title and version, and three linear-layout rows for privacy policy, support, and terms and
 * conditions. inflate builds the tree and hands the root to bind, which resolves all seven
 * children into one immutable holder or throws naming the first absent id.
 */
package com.lordefen.taldevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordefen.taldevex.R;

public final class FragmentAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView back;

  @NonNull
  public final TextView email;

  /**
   * This field and the two rows after it are exposed as LinearLayout containers, so callers get
   * the row itself rather than any text view inside it.
   */
  @NonNull
  public final LinearLayout privacyPolicy;

  @NonNull
  public final LinearLayout support;

  @NonNull
  public final LinearLayout termsAndConditions;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView version;

  private FragmentAboutBinding(@NonNull LinearLayout rootView, @NonNull TextView back,
      @NonNull TextView email, @NonNull LinearLayout privacyPolicy, @NonNull LinearLayout support,
      @NonNull LinearLayout termsAndConditions, @NonNull TextView title,
      @NonNull TextView version) {
    this.rootView = rootView;
    this.back = back;
    this.email = email;
    this.privacyPolicy = privacyPolicy;
    this.support = support;
    this.termsAndConditions = termsAndConditions;
    this.title = title;
    this.version = version;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; a parent only lends layout params. Attachment is done by
    // addView on request, which then needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each id is written before its lookup, so after a break it names the failing view. For a
    // layout missing only version, six lookups succeed and the message cites version.
    missingId: {
      id = R.id.back;
      TextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.privacy_policy;
      LinearLayout privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.support;
      LinearLayout support = ViewBindings.findChildViewById(rootView, id);
      if (support == null) {
        break missingId;
      }

      id = R.id.terms_and_conditions;
      LinearLayout termsAndConditions = ViewBindings.findChildViewById(rootView, id);
      if (termsAndConditions == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type makes this cast throw ClassCastException
      // instead of the missing-view exception.
      return new FragmentAboutBinding((LinearLayout) rootView, back, email, privacyPolicy, support,
          termsAndConditions, title, version);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
