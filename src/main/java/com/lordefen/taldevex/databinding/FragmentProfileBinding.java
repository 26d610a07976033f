/*
 * Binds the fragment_profile layout, whose root is a ScrollView, to eleven child views: text
 * fields, two buttons, a RecyclerView, a LinearLayout container, a ShapeableImageView and a
 * circular progress indicator. The inflate overloads create the tree and pass it to bind. bind
 * fills every field or throws, so no partly bound instance ever exists.
 */
package com.lordefen.taldevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.lordefen.taldevex.R;

/**
 * Binds R.layout.fragment_profile.
 */
public final class FragmentProfileBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView age;

  @NonNull
  public final MaterialButton editProfile;

  @NonNull
  public final TextView email;

  @NonNull
  public final TextView height;

  @NonNull
  public final TextView name;

  @NonNull
  public final RecyclerView options;

  @NonNull
  public final LinearLayout profileContainer;

  @NonNull
  public final ShapeableImageView profilePicture;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final MaterialButton signOut;

  @NonNull
  public final TextView weight;

  private FragmentProfileBinding(@NonNull ScrollView rootView, @NonNull TextView age,
      @NonNull MaterialButton editProfile, @NonNull TextView email, @NonNull TextView height,
      @NonNull TextView name, @NonNull RecyclerView options, @NonNull LinearLayout profileContainer,
      @NonNull ShapeableImageView profilePicture, @NonNull CircularProgressIndicator progress,
      @NonNull MaterialButton signOut, @NonNull TextView weight) {
    // Fields are set once here and never reassigned. Each holds the exact view found under the
    // root, not a copy.
    this.rootView = rootView;
    this.age = age;
    this.editProfile = editProfile;
    this.email = email;
    this.height = height;
    this.name = name;
    this.options = options;
    this.profileContainer = profileContainer;
    this.profilePicture = profilePicture;
    this.progress = progress;
    this.signOut = signOut;
    this.weight = weight;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, using the parent only for layout params. attachToParent true
    // then calls addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null breaks out here. id keeps the value assigned just before that
    // lookup, which is what the error path reports.
    missingId: {
      // Lookups follow field order, age first and weight last. If both edit_profile and weight are
      // absent, only edit_profile is named.
      id = R.id.age;
      TextView age = ViewBindings.findChildViewById(rootView, id);
      if (age == null) {
        break missingId;
      }

      id = R.id.edit_profile;
      MaterialButton editProfile = ViewBindings.findChildViewById(rootView, id);
      if (editProfile == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.height;
      TextView height = ViewBindings.findChildViewById(rootView, id);
      if (height == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.options;
      RecyclerView options = ViewBindings.findChildViewById(rootView, id);
      if (options == null) {
        break missingId;
      }

      id = R.id.profile_container;
      LinearLayout profileContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileContainer == null) {
        break missingId;
      }

      id = R.id.profile_picture;
      ShapeableImageView profilePicture = ViewBindings.findChildViewById(rootView, id);
      if (profilePicture == null) {
        break missingId;
      }

      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.sign_out;
      MaterialButton signOut = ViewBindings.findChildViewById(rootView, id);
      if (signOut == null) {
        break missingId;
      }

      id = R.id.weight;
      TextView weight = ViewBindings.findChildViewById(rootView, id);
      if (weight == null) {
        break missingId;
      }

      // Runs only after all eleven lookups succeed. Throws ClassCastException if the layout root
      // is not a ScrollView.
      return new FragmentProfileBinding((ScrollView) rootView, age, editProfile, email, height, name, options, profileContainer, profilePicture, progress, signOut, weight);
    }
    // Converts the id to its name. A missing sign_out gives Missing required view with ID:
    // com.lordefen.taldevex:id/sign_out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
