/*
 * Keeps direct references to the views of the fragment_fill_profile layout, whose top view is a
 * ScrollView, so callers reach them as fields. inflate builds the view tree from that layout and
 * hands its root to bind; bind can also be called alone on a tree that was already inflated. bind
 * resolves twenty-four child views by id, one after another. It stops at the first one that is
 * missing and reports that id in a NullPointerException. Only when all are present does it build
 * the object. All fields are final, so one instance always refers to the same tree.
 */
package com.lordefen.taldevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lordefen.taldevex.R;

/**
 * Instances come only from bind through the private constructor, so a caller holding one can use
 * every field without null checks.
 */
public final class FragmentFillProfileBinding implements ViewBinding {
  /**
   * The ScrollView root returned by getRoot; bind produces it by casting the view it is given.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextInputEditText birthday;

  @NonNull
  public final TextInputLayout birthdayContainer;

  @NonNull
  public final Guideline endGuideline;

  /**
   * The gender and unit radio buttons are looked up on their own ids, just like their RadioGroup
   * containers; bind does not check which group each button sits in.
   */
  @NonNull
  public final AppCompatRadioButton femaleButton;

  @NonNull
  public final LinearLayout formContainer;

  /**
   * Held next to its buttons so a caller can read or set the checked choice on the group as a
   * whole.
   */
  @NonNull
  public final RadioGroup genderButtonLayout;

  /**
   * Each text field here (birthday, height, name, pseudonym, weight) has a matching
   * TextInputLayout field found on a separate id; the binding does not link the two, so a caller
   * sets text on one and, for example, error state on the other.
   */
  @NonNull
  public final TextInputEditText height;

  @NonNull
  public final TextInputLayout heightContainer;

  @NonNull
  public final TextView heightLabel;

  @NonNull
  public final AppCompatRadioButton kgButton;

  @NonNull
  public final AppCompatRadioButton lbButton;

  @NonNull
  public final AppCompatRadioButton maleButton;

  @NonNull
  public final TextInputEditText name;

  @NonNull
  public final TextInputLayout nameContainer;

  @NonNull
  public final MaterialButton next;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final TextInputEditText pseudonym;

  @NonNull
  public final TextInputLayout pseudonymContainer;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final RadioGroup unitsButtonLayout;

  @NonNull
  public final TextInputEditText weight;

  @NonNull
  public final TextInputLayout weightContainer;

  @NonNull
  public final TextView weightLabel;

  @NonNull
  public final TextView welcomeTitle;

  /**
   * Assigns the twenty-four views unchanged; bind has already checked each of them before calling.
   */
  private FragmentFillProfileBinding(@NonNull ScrollView rootView,
      @NonNull TextInputEditText birthday, @NonNull TextInputLayout birthdayContainer,
      @NonNull Guideline endGuideline, @NonNull AppCompatRadioButton femaleButton,
      @NonNull LinearLayout formContainer, @NonNull RadioGroup genderButtonLayout,
      @NonNull TextInputEditText height, @NonNull TextInputLayout heightContainer,
      @NonNull TextView heightLabel, @NonNull AppCompatRadioButton kgButton,
      @NonNull AppCompatRadioButton lbButton, @NonNull AppCompatRadioButton maleButton,
      @NonNull TextInputEditText name, @NonNull TextInputLayout nameContainer,
      @NonNull MaterialButton next, @NonNull CircularProgressIndicator progress,
      @NonNull TextInputEditText pseudonym, @NonNull TextInputLayout pseudonymContainer,
      @NonNull Guideline startGuideline, @NonNull RadioGroup unitsButtonLayout,
      @NonNull TextInputEditText weight, @NonNull TextInputLayout weightContainer,
      @NonNull TextView weightLabel, @NonNull TextView welcomeTitle) {
    this.rootView = rootView;
    this.birthday = birthday;
    this.birthdayContainer = birthdayContainer;
    this.endGuideline = endGuideline;
    this.femaleButton = femaleButton;
    this.formContainer = formContainer;
    this.genderButtonLayout = genderButtonLayout;
    this.height = height;
    this.heightContainer = heightContainer;
    this.heightLabel = heightLabel;
    this.kgButton = kgButton;
    this.lbButton = lbButton;
    this.maleButton = maleButton;
    this.name = name;
    this.nameContainer = nameContainer;
    this.next = next;
    this.progress = progress;
    this.pseudonym = pseudonym;
    this.pseudonymContainer = pseudonymContainer;
    this.startGuideline = startGuideline;
    this.unitsButtonLayout = unitsButtonLayout;
    this.weight = weight;
    this.weightContainer = weightContainer;
    this.weightLabel = weightLabel;
    this.welcomeTitle = welcomeTitle;
  }

  /**
   * Narrows the ViewBinding return type to ScrollView so no cast is needed for scroll calls.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, so the root is inflated without layout
   * params taken from any container.
   */
  @NonNull
  public static FragmentFillProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFillProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns this layout's ScrollView and not parent;
    // parent is still passed so the root's layout params can be derived from it.
    View root = inflater.inflate(R.layout.fragment_fill_profile, parent, false);
    // parent is used only on this branch; passing null is fine when attachToParent is false, but
    // true requires a real container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails with ClassCastException if rootView is not a ScrollView, and with NullPointerException
   * if any listed id is absent from its descendants.
   */
  @NonNull
  public static FragmentFillProfileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.birthday;
      // findChildViewById returns null when no descendant has the id, and each check below turns
      // that into a jump out of the labeled block.
      TextInputEditText birthday = ViewBindings.findChildViewById(rootView, id);
      if (birthday == null) {
        break missingId;
      }

      id = R.id.birthday_container;
      TextInputLayout birthdayContainer = ViewBindings.findChildViewById(rootView, id);
      if (birthdayContainer == null) {
        break missingId;
      }

      id = R.id.end_guideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      // The order of these lookups decides which id gets reported: if both female_button and
      // weight_label were missing, the message would name female_button, because it is checked
      // first.
      id = R.id.female_button;
      AppCompatRadioButton femaleButton = ViewBindings.findChildViewById(rootView, id);
      if (femaleButton == null) {
        break missingId;
      }

      id = R.id.form_container;
      LinearLayout formContainer = ViewBindings.findChildViewById(rootView, id);
      if (formContainer == null) {
        break missingId;
      }

      id = R.id.gender_button_layout;
      RadioGroup genderButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (genderButtonLayout == null) {
        break missingId;
      }

      id = R.id.height;
      TextInputEditText height = ViewBindings.findChildViewById(rootView, id);
      if (height == null) {
        break missingId;
      }

      id = R.id.height_container;
      TextInputLayout heightContainer = ViewBindings.findChildViewById(rootView, id);
      if (heightContainer == null) {
        break missingId;
      }

      id = R.id.height_label;
      TextView heightLabel = ViewBindings.findChildViewById(rootView, id);
      if (heightLabel == null) {
        break missingId;
      }

      id = R.id.kg_button;
      AppCompatRadioButton kgButton = ViewBindings.findChildViewById(rootView, id);
      if (kgButton == null) {
        break missingId;
      }

      id = R.id.lb_button;
      AppCompatRadioButton lbButton = ViewBindings.findChildViewById(rootView, id);
      if (lbButton == null) {
        break missingId;
      }

      id = R.id.male_button;
      AppCompatRadioButton maleButton = ViewBindings.findChildViewById(rootView, id);
      if (maleButton == null) {
        break missingId;
      }

      id = R.id.name;
      TextInputEditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.name_container;
      TextInputLayout nameContainer = ViewBindings.findChildViewById(rootView, id);
      if (nameContainer == null) {
        break missingId;
      }

      id = R.id.next;
      MaterialButton next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.pseudonym;
      TextInputEditText pseudonym = ViewBindings.findChildViewById(rootView, id);
      if (pseudonym == null) {
        break missingId;
      }

      id = R.id.pseudonym_container;
      TextInputLayout pseudonymContainer = ViewBindings.findChildViewById(rootView, id);
      if (pseudonymContainer == null) {
        break missingId;
      }

      id = R.id.start_guideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.units_button_layout;
      RadioGroup unitsButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (unitsButtonLayout == null) {
        break missingId;
      }

      id = R.id.weight;
      TextInputEditText weight = ViewBindings.findChildViewById(rootView, id);
      if (weight == null) {
        break missingId;
      }

      id = R.id.weight_container;
      TextInputLayout weightContainer = ViewBindings.findChildViewById(rootView, id);
      if (weightContainer == null) {
        break missingId;
      }

      id = R.id.weight_label;
      TextView weightLabel = ViewBindings.findChildViewById(rootView, id);
      if (weightLabel == null) {
        break missingId;
      }

      id = R.id.welcome_title;
      TextView welcomeTitle = ViewBindings.findChildViewById(rootView, id);
      if (welcomeTitle == null) {
        break missingId;
      }

      // Reached only after all twenty-four lookups returned a view; the cast is safe for the
      // layout's own root.
      return new FragmentFillProfileBinding((ScrollView) rootView, birthday, birthdayContainer,
          endGuideline, femaleButton, formContainer, genderButtonLayout, height, heightContainer,
          heightLabel, kgButton, lbButton, maleButton, name, nameContainer, next, progress,
          pseudonym, pseudonymContainer, startGuideline, unitsButtonLayout, weight, weightContainer,
          weightLabel, welcomeTitle);
    }
    // getResourceName gives the full name, such as "com.lordefen.taldevex:id/weight_label", which
    // is easier to act on in a crash than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps bind from ever yielding a binding with a missing
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
