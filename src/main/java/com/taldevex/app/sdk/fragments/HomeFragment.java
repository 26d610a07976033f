/*
 * Shows a list of Bluetooth devices in a RecyclerView and forwards UI events to its host as RxJava
 * streams. The view binding is created in onCreateView, so fillRecycler and the button listener
 * work only after the view exists. Clicks on the find-sensors button go out through a
 * PublishSubject as view ids. Events for each list item come from the adapter's own observable.
 */
package com.taldevex.app.sdk.fragments;

import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taldevex.app.databinding.FragmentHomeBinding;
import com.taldevex.app.sdk.adapters.BluetoothSensorsAdapter;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.List;

public class HomeFragment extends Fragment {

    private BluetoothSensorsAdapter sensorsAdapter;
    private PublishSubject<Integer> clicksSubject = PublishSubject.create();

    private FragmentHomeBinding binding;
    private View rootView;

    /**
     * A new LinearLayoutManager is set on every call. Only the adapter survives between calls.
     */
    public void fillRecycler(List<BluetoothDevice> deviceList) {
        RecyclerView devices = binding.devicesList;
        devices.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is created on the first call. Later calls reuse it, replace its list and ask
        // for a full rebind.
        if (sensorsAdapter == null) {
            sensorsAdapter = new BluetoothSensorsAdapter(getContext(), deviceList);
            devices.setAdapter(sensorsAdapter);
        } else {
            sensorsAdapter.setSensors(deviceList);
            // Re-attaches the adapter when the RecyclerView does not hold it, as after
            // onCreateView builds a new binding and with it a new RecyclerView.
            if (devices.getAdapter() != sensorsAdapter) {
                devices.setAdapter(sensorsAdapter);
            }
            sensorsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Call this only after fillRecycler has created the adapter; before that, sensorsAdapter is
     * null.
     */
    public Observable<Integer> getHomeAdapterSubjects() {
        return sensorsAdapter.getAdapterSubjects();
    }

    /**
     * A PublishSubject delivers only the clicks made after a subscriber joins, with no replay.
     */
    public Observable<Integer> getHomeFragmentClicks() {
        return clicksSubject;
    }


    // Inflate the layout for this fragment
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // View inflation with the ViewBinding approach.
        binding = FragmentHomeBinding.inflate(inflater, container, false);
        rootView = binding.getRoot();

        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Emits the button's view id, so subscribers can tell which view produced the click.
        binding.findSensorsButton.setOnClickListener(v -> clicksSubject.onNext(v.getId()));
    }

}
