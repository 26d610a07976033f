/*
 * Holds typed references to the edit-profile layout's child views, under a ScrollView root: the
 * text inputs and their TextInputLayout wrappers, the gender and units chip groups, the photo, the
 * progress indicator, the save button and the guidelines. inflate inflates the layout and
 * delegates to bind. bind looks up each required child in a fixed order and constructs the binding
 * only after all lookups succeed, so no public field is ever null. A missing child stops binding
 * with a NullPointerException that names the first absent id. The class only stores these final
 * references and reads no values from the views.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lordefen.taldevex.R;

public final class FragmentEditProfileBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot typed as ScrollView, so callers can use it without a
   * cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView back;

  /**
   * Each text input except email has a matching TextInputLayout field with a Container suffix. The
   * two are found by separate ids, so bind does not check that one actually wraps the other.
   */
  @NonNull
  public final TextInputEditText birthday;

  @NonNull
  public final TextInputLayout birthdayContainer;

  @NonNull
  public final TextInputEditText cm;

  @NonNull
  public final TextInputLayout cmContainer;

  /**
   * email is the only text input with no Container field, so a wrapper around it cannot be reached
   * through this binding.
   */
  @NonNull
  public final TextInputEditText email;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final LinearLayout formContainer;

  @NonNull
  public final TextInputEditText ft;

  @NonNull
  public final TextInputLayout ftContainer;

  /**
   * genderF, genderM and genderSelector are resolved independently. The binding keeps no
   * selection, so the checked chip must be read from the views.
   */
  @NonNull
  public final Chip genderF;

  @NonNull
  public final Chip genderM;

  @NonNull
  public final ChipGroup genderSelector;

  /**
   * imperialContainer and metricContainer are both required by bind, so a layout that leaves out
   * either one fails to bind.
   */
  @NonNull
  public final LinearLayout imperialContainer;

  @NonNull
  public final TextInputEditText kg;

  @NonNull
  public final TextInputLayout kgContainer;

  @NonNull
  public final TextInputEditText lastName;

  @NonNull
  public final TextInputLayout lastNameContainer;

  @NonNull
  public final TextInputEditText lb;

  @NonNull
  public final TextInputLayout lbContainer;

  @NonNull
  public final LinearLayout metricContainer;

  @NonNull
  public final TextInputEditText name;

  @NonNull
  public final TextInputLayout nameContainer;

  @NonNull
  public final TextInputEditText nickname;

  @NonNull
  public final TextInputLayout nicknameContainer;

  @NonNull
  public final ShapeableImageView profilePhoto;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final TextInputEditText rhr;

  @NonNull
  public final TextInputLayout rhrContainer;

  @NonNull
  public final MaterialButton save;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final Guideline topGuideline;

  /**
   * unitsKg, unitsLb and unitsSelector follow the same pattern as the gender chips: three separate
   * references, with no selection state kept here.
   */
  @NonNull
  public final Chip unitsKg;

  @NonNull
  public final Chip unitsLb;

  @NonNull
  public final ChipGroup unitsSelector;

  /**
   * Parameters are positional and include ten TextInputEditText and nine TextInputLayout values.
   * Swapping two of the same type still compiles but binds the wrong views, so the order must
   * match the call in bind.
   */
  private FragmentEditProfileBinding(@NonNull ScrollView rootView, @NonNull TextView back,
      @NonNull TextInputEditText birthday, @NonNull TextInputLayout birthdayContainer,
      @NonNull TextInputEditText cm, @NonNull TextInputLayout cmContainer,
      @NonNull TextInputEditText email, @NonNull Guideline endGuideline,
      @NonNull LinearLayout formContainer, @NonNull TextInputEditText ft,
      @NonNull TextInputLayout ftContainer, @NonNull Chip genderF, @NonNull Chip genderM,
      @NonNull ChipGroup genderSelector, @NonNull LinearLayout imperialContainer,
      @NonNull TextInputEditText kg, @NonNull TextInputLayout kgContainer,
      @NonNull TextInputEditText lastName, @NonNull TextInputLayout lastNameContainer,
      @NonNull TextInputEditText lb, @NonNull TextInputLayout lbContainer,
      @NonNull LinearLayout metricContainer, @NonNull TextInputEditText name,
      @NonNull TextInputLayout nameContainer, @NonNull TextInputEditText nickname,
      @NonNull TextInputLayout nicknameContainer, @NonNull ShapeableImageView profilePhoto,
      @NonNull CircularProgressIndicator progress, @NonNull TextInputEditText rhr,
      @NonNull TextInputLayout rhrContainer, @NonNull MaterialButton save,
      @NonNull Guideline startGuideline, @NonNull Guideline topGuideline, @NonNull Chip unitsKg,
      @NonNull Chip unitsLb, @NonNull ChipGroup unitsSelector) {
    // No null checks are needed, because the constructor is private and bind calls it only after
    // every lookup returned non-null.
    this.rootView = rootView;
    this.back = back;
    this.birthday = birthday;
    this.birthdayContainer = birthdayContainer;
    this.cm = cm;
    this.cmContainer = cmContainer;
    this.email = email;
    this.endGuideline = endGuideline;
    this.formContainer = formContainer;
    this.ft = ft;
    this.ftContainer = ftContainer;
    this.genderF = genderF;
    this.genderM = genderM;
    this.genderSelector = genderSelector;
    this.imperialContainer = imperialContainer;
    this.kg = kg;
    this.kgContainer = kgContainer;
    this.lastName = lastName;
    this.lastNameContainer = lastNameContainer;
    this.lb = lb;
    this.lbContainer = lbContainer;
    this.metricContainer = metricContainer;
    this.name = name;
    this.nameContainer = nameContainer;
    this.nickname = nickname;
    this.nicknameContainer = nicknameContainer;
    this.profilePhoto = profilePhoto;
    this.progress = progress;
    this.rhr = rhr;
    this.rhrContainer = rhrContainer;
    this.save = save;
    this.startGuideline = startGuideline;
    this.topGuideline = topGuideline;
    this.unitsKg = unitsKg;
    this.unitsLb = unitsLb;
    this.unitsSelector = unitsSelector;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the same ScrollView on every call, since the root is fixed at construction.
    return rootView;
  }

  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent, when given, only supplies layout params for
    // the root, and attaching happens through addView below, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_edit_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a failed lookup throws with the root already added to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentEditProfileBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    // The label has the same name as the String declared after the block; Java keeps labels and
    // variables in separate namespaces, so the two do not clash.
    missingId: {
      // id is set before each lookup so that, at any break, it holds the id of the lookup that
      // just failed.
      id = R.id.back;
      TextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.birthday;
      // findChildViewById is generic, so the declared type of the local sets the cast. A view with
      // this id but of another type throws ClassCastException instead of the missing-view error.
      TextInputEditText birthday = ViewBindings.findChildViewById(rootView, id);
      if (birthday == null) {
        break missingId;
      }

      id = R.id.birthday_container;
      TextInputLayout birthdayContainer = ViewBindings.findChildViewById(rootView, id);
      if (birthdayContainer == null) {
        break missingId;
      }

      id = R.id.cm;
      TextInputEditText cm = ViewBindings.findChildViewById(rootView, id);
      if (cm == null) {
        break missingId;
      }

      id = R.id.cm_container;
      TextInputLayout cmContainer = ViewBindings.findChildViewById(rootView, id);
      if (cmContainer == null) {
        break missingId;
      }

      id = R.id.email;
      TextInputEditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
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

      id = R.id.ft;
      TextInputEditText ft = ViewBindings.findChildViewById(rootView, id);
      if (ft == null) {
        break missingId;
      }

      id = R.id.ft_container;
      TextInputLayout ftContainer = ViewBindings.findChildViewById(rootView, id);
      if (ftContainer == null) {
        break missingId;
      }

      id = R.id.gender_f;
      Chip genderF = ViewBindings.findChildViewById(rootView, id);
      if (genderF == null) {
        break missingId;
      }

      id = R.id.gender_m;
      Chip genderM = ViewBindings.findChildViewById(rootView, id);
      if (genderM == null) {
        break missingId;
      }

      id = R.id.gender_selector;
      ChipGroup genderSelector = ViewBindings.findChildViewById(rootView, id);
      if (genderSelector == null) {
        break missingId;
      }

      id = R.id.imperial_container;
      LinearLayout imperialContainer = ViewBindings.findChildViewById(rootView, id);
      if (imperialContainer == null) {
        break missingId;
      }

      id = R.id.kg;
      TextInputEditText kg = ViewBindings.findChildViewById(rootView, id);
      if (kg == null) {
        break missingId;
      }

      id = R.id.kg_container;
      TextInputLayout kgContainer = ViewBindings.findChildViewById(rootView, id);
      if (kgContainer == null) {
        break missingId;
      }

      id = R.id.last_name;
      TextInputEditText lastName = ViewBindings.findChildViewById(rootView, id);
      if (lastName == null) {
        break missingId;
      }

      id = R.id.last_name_container;
      TextInputLayout lastNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (lastNameContainer == null) {
        break missingId;
      }

      id = R.id.lb;
      TextInputEditText lb = ViewBindings.findChildViewById(rootView, id);
      if (lb == null) {
        break missingId;
      }

      id = R.id.lb_container;
      TextInputLayout lbContainer = ViewBindings.findChildViewById(rootView, id);
      if (lbContainer == null) {
        break missingId;
      }

      id = R.id.metric_container;
      LinearLayout metricContainer = ViewBindings.findChildViewById(rootView, id);
      if (metricContainer == null) {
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

      id = R.id.nickname;
      TextInputEditText nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.nickname_container;
      TextInputLayout nicknameContainer = ViewBindings.findChildViewById(rootView, id);
      if (nicknameContainer == null) {
        break missingId;
      }

      id = R.id.profile_photo;
      ShapeableImageView profilePhoto = ViewBindings.findChildViewById(rootView, id);
      if (profilePhoto == null) {
        break missingId;
      }

      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rhr;
      TextInputEditText rhr = ViewBindings.findChildViewById(rootView, id);
      if (rhr == null) {
        break missingId;
      }

      id = R.id.rhr_container;
      TextInputLayout rhrContainer = ViewBindings.findChildViewById(rootView, id);
      if (rhrContainer == null) {
        break missingId;
      }

      id = R.id.save;
      MaterialButton save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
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

      id = R.id.units_kg;
      Chip unitsKg = ViewBindings.findChildViewById(rootView, id);
      if (unitsKg == null) {
        break missingId;
      }

      id = R.id.units_lb;
      Chip unitsLb = ViewBindings.findChildViewById(rootView, id);
      if (unitsLb == null) {
        break missingId;
      }

      id = R.id.units_selector;
      ChipGroup unitsSelector = ViewBindings.findChildViewById(rootView, id);
      if (unitsSelector == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ScrollView, just as each field type above must
      // match the view found for its id.
      return new FragmentEditProfileBinding((ScrollView) rootView, back, birthday, birthdayContainer,
          cm, cmContainer, email, endGuideline, formContainer, ft, ftContainer, genderF, genderM,
          genderSelector, imperialContainer, kg, kgContainer, lastName, lastNameContainer, lb,
          lbContainer, metricContainer, name, nameContainer, nickname, nicknameContainer,
          profilePhoto, progress, rhr, rhrContainer, save, startGuideline, topGuideline, unitsKg,
          unitsLb, unitsSelector);
    }
    // Reached only through a break. Given the lookup order above, a layout missing both email and
    // save reports email, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the numeric id into its resource name for the message.
    // NullPointerException is unchecked, so callers of bind and inflate need no throws clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
