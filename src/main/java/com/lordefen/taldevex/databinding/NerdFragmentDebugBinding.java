/*
 * Provides typed access to the nerd_fragment_debug layout: a root LinearLayout, a back TextView
 * and a RecyclerView field named notUploadedTrainings. inflate creates the hierarchy, and bind
 * checks both children by id before building the holder. If either is missing, bind throws
 * NullPointerException with the resource name of whichever is missing first.
 */
package com.lordefen.taldevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordefen.taldevex.R;

/**
 * Binds R.layout.nerd_fragment_debug.
 */
public final class NerdFragmentDebugBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView back;

  /**
   * Only the RecyclerView reference is held here; this class sets no adapter or layout manager on
   * it.
   */
  @NonNull
  public final RecyclerView notUploadedTrainings;

  private NerdFragmentDebugBinding(@NonNull LinearLayout rootView, @NonNull TextView back,
      @NonNull RecyclerView notUploadedTrainings) {
    this.rootView = rootView;
    this.back = back;
    this.notUploadedTrainings = notUploadedTrainings;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NerdFragmentDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NerdFragmentDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nerd_fragment_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NerdFragmentDebugBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back;
      TextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.not_uploaded_trainings;
      // findChildViewById is generic and typed by the assignment. A view with this id that is not
      // a RecyclerView fails with ClassCastException rather than the missing-view error.
      RecyclerView notUploadedTrainings = ViewBindings.findChildViewById(rootView, id);
      if (notUploadedTrainings == null) {
        break missingId;
      }

      return new NerdFragmentDebugBinding((LinearLayout) rootView, back, notUploadedTrainings);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
