/*
 * Binds the views of the fragment_training_type layout to typed, final fields. The inflate methods
 * inflate that layout, optionally add it to a parent, and pass the root to bind. bind finds
 * fourteen required children by ID in a fixed order and builds the instance only when all are
 * present; the first absent ID raises a NullPointerException naming it. Unlike the training
 * layout's binding, every field is a plain view and none wraps a nested binding.
 */
package com.lordefen.taldevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.lordefen.taldevex.R;

/**
 * Instances are created only by bind through the private constructor. The root ConstraintLayout
 * has no public field of its own and is reached only through getRoot.
 */
public final class FragmentTrainingTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Chip chipRooms;

  @NonNull
  public final ChipGroup chipSelector;

  @NonNull
  public final Chip chipTraining;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final LinearLayout pendingTraining;

  @NonNull
  public final TextView pendingTrainingMessage;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final LinearLayout recyclerContainer;

  @NonNull
  public final SearchView searchBar;

  @NonNull
  public final LinearLayout searchBarContainer;

  @NonNull
  public final MaterialCardView selectorContainer;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final TextView title;

  /**
   * Parameter order must match the single call in bind. chipRooms and chipTraining share the Chip
   * type, as do the two guidelines, so a swap would still compile.
   */
  private FragmentTrainingTypeBinding(@NonNull ConstraintLayout rootView, @NonNull Chip chipRooms,
      @NonNull ChipGroup chipSelector, @NonNull Chip chipTraining, @NonNull Guideline endGuideline,
      @NonNull LinearLayout pendingTraining, @NonNull TextView pendingTrainingMessage,
      @NonNull CircularProgressIndicator progress, @NonNull RecyclerView recycler,
      @NonNull LinearLayout recyclerContainer, @NonNull SearchView searchBar,
      @NonNull LinearLayout searchBarContainer, @NonNull MaterialCardView selectorContainer,
      @NonNull Guideline startGuideline, @NonNull TextView title) {
    this.rootView = rootView;
    this.chipRooms = chipRooms;
    this.chipSelector = chipSelector;
    this.chipTraining = chipTraining;
    this.endGuideline = endGuideline;
    this.pendingTraining = pendingTraining;
    this.pendingTrainingMessage = pendingTrainingMessage;
    this.progress = progress;
    this.recycler = recycler;
    this.recyclerContainer = recyclerContainer;
    this.searchBar = searchBar;
    this.searchBarContainer = searchBarContainer;
    this.selectorContainer = selectorContainer;
    this.startGuideline = startGuideline;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the layout root's layout attributes get no
   * parameters until the caller adds the view somewhere.
   */
  @NonNull
  public static FragmentTrainingTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, or parent.addView throws after
   * inflation. The inflater itself is always told not to attach, so that it returns the layout
   * root for bind.
   */
  @NonNull
  public static FragmentTrainingTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_training_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, since it is cast for the constructor. Each ID must
   * resolve to a descendant of the type its local variable declares.
   */
  @NonNull
  public static FragmentTrainingTypeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      // Setting id before the lookup keeps it naming the view being searched, which the code after
      // the block relies on when a check breaks out.
      id = R.id.chip_rooms;
      Chip chipRooms = ViewBindings.findChildViewById(rootView, id);
      if (chipRooms == null) {
        break missingId;
      }

      id = R.id.chip_selector;
      ChipGroup chipSelector = ViewBindings.findChildViewById(rootView, id);
      if (chipSelector == null) {
        break missingId;
      }

      id = R.id.chip_training;
      Chip chipTraining = ViewBindings.findChildViewById(rootView, id);
      if (chipTraining == null) {
        break missingId;
      }

      id = R.id.end_guideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.pending_training;
      LinearLayout pendingTraining = ViewBindings.findChildViewById(rootView, id);
      if (pendingTraining == null) {
        break missingId;
      }

      id = R.id.pending_training_message;
      TextView pendingTrainingMessage = ViewBindings.findChildViewById(rootView, id);
      if (pendingTrainingMessage == null) {
        break missingId;
      }

      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.recycler_container;
      LinearLayout recyclerContainer = ViewBindings.findChildViewById(rootView, id);
      if (recyclerContainer == null) {
        break missingId;
      }

      id = R.id.search_bar;
      SearchView searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.search_bar_container;
      LinearLayout searchBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchBarContainer == null) {
        break missingId;
      }

      id = R.id.selector_container;
      MaterialCardView selectorContainer = ViewBindings.findChildViewById(rootView, id);
      if (selectorContainer == null) {
        break missingId;
      }

      id = R.id.start_guideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all fourteen checks pass. The root is cast only here, after the
      // lookups, so a missing view is reported before a wrong root type would be.
      return new FragmentTrainingTypeBinding((ConstraintLayout) rootView, chipRooms, chipSelector,
          chipTraining, endGuideline, pendingTraining, pendingTrainingMessage, progress, recycler,
          recyclerContainer, searchBar, searchBarContainer, selectorContainer, startGuideline,
          title);
    }
    // Converts the ID kept in id into its package:type/entry resource name, so a missing title
    // view, for example, produces a message ending in id/title.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so no caller receives a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
