/*
 * Binds the home screen layout to typed fields. inflate expands the layout, and bind looks up
 * seven child views by id and fails fast if any is absent. A successful bind returns an immutable
 * holder rooted in a ConstraintLayout, giving access to the device list, the find-sensors button,
 * the list title and four guidelines.
 */
package com.taldevex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.taldevex.app.R;

public final class FragmentHomeBinding implements ViewBinding {

    /**
     * Kept private and exposed through getRoot, which ViewBinding requires.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @NonNull
    public final Guideline bottomGuideline;

    @NonNull
    public final RecyclerView devicesList;

    @NonNull
    public final Guideline endGuideline;

    @NonNull
    public final Button findSensorsButton;

    @NonNull
    public final TextView listTitle;

    @NonNull
    public final Guideline startGuideline;

    @NonNull
    public final Guideline topGuideline;

    private FragmentHomeBinding(
            androidx.constraintlayout.widget.ConstraintLayout rootView,
            Guideline bottomGuideline, RecyclerView devicesList,
            Guideline endGuideline, Button findSensorsButton, TextView listTitle,
            Guideline startGuideline, Guideline topGuideline) {
        this.rootView = rootView;
        this.bottomGuideline = bottomGuideline;
        this.devicesList = devicesList;
        this.endGuideline = endGuideline;
        this.findSensorsButton = findSensorsButton;
        this.listTitle = listTitle;
        this.startGuideline = startGuideline;
        this.topGuideline = topGuideline;
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root's layout parameters are not resolved against any
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation always passes false and attaches afterwards, so bind sees the same root either
        // way. attachToParent true needs a non-null parent, or addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHomeBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported.
        int id;
        // Any failed lookup breaks out of this labeled block to the shared throw below, so
        // construction is skipped. Lookups follow alphabetical id order, so when several views are
        // absent, the first one in that order is named.
        missingId: {
            id = R.id.bottom_guideline;
            Guideline bottomGuideline = rootView.findViewById(id);
            if (bottomGuideline == null) {
                break missingId;
            }

            id = R.id.devices_list;
            RecyclerView devicesList = rootView.findViewById(id);
            if (devicesList == null) {
                break missingId;
            }

            id = R.id.end_guideline;
            Guideline endGuideline = rootView.findViewById(id);
            if (endGuideline == null) {
                break missingId;
            }

            id = R.id.find_sensors_button;
            Button findSensorsButton = rootView.findViewById(id);
            if (findSensorsButton == null) {
                break missingId;
            }

            id = R.id.list_title;
            TextView listTitle = rootView.findViewById(id);
            if (listTitle == null) {
                break missingId;
            }

            id = R.id.start_guideline;
            Guideline startGuideline = rootView.findViewById(id);
            if (startGuideline == null) {
                break missingId;
            }

            id = R.id.top_guideline;
            Guideline topGuideline = rootView.findViewById(id);
            if (topGuideline == null) {
                break missingId;
            }

            // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new FragmentHomeBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
                    bottomGuideline, devicesList, endGuideline, findSensorsButton, listTitle,
                    startGuideline, topGuideline);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
