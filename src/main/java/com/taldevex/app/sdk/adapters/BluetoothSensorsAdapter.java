/*
 * Shows one row per Bluetooth device with the device name, and turns taps on a name into list
 * positions sent through a subject. Callers subscribe through getAdapterSubjects and look each
 * position up in the same list the adapter holds.
 */
package com.taldevex.app.sdk.adapters;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.taldevex.app.R;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.List;

public class BluetoothSensorsAdapter extends RecyclerView.Adapter<BluetoothSensorsAdapter.ViewHolder> {

    /**
     * Returns the subject as a raw type; the ViewHolder's click listener uses it to reach the
     * outer adapter's subject.
     */
    public static PublishSubject subjectOf(BluetoothSensorsAdapter adapter) {
        return adapter.adapterSubjects;
    }

    /**
     * Emits the position of each tapped row; a PublishSubject gives subscribers only the taps that
     * happen after they subscribe.
     */
    private final PublishSubject<Integer> adapterSubjects = PublishSubject.create();

    private Context context;
    private List<BluetoothDevice> sensors;

    public BluetoothSensorsAdapter(Context context, List<BluetoothDevice> sensorsList) {
        this.context = context;
        this.sensors = sensorsList;
    }

    public Observable<Integer> getAdapterSubjects() {
        return adapterSubjects;
    }

    @Override
    public int getItemCount() {
        return sensors.size();
    }

    /**
     * Replaces the list reference only; the RecyclerView redraws when one of its notify methods is
     * called.
     */
    public void setSensors(List<BluetoothDevice> sensors) {
        this.sensors = sensors;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String sensorName = sensors.get(position).getName();
        holder.nameText.setText(sensorName);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.sensor_row, parent, false);
        return new ViewHolder(v);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.sensor_name_text_view);
            // Only taps on the name view emit, and the position is read at tap time, so it
            // reflects moves made since binding.
            nameText.setOnClickListener(view -> subjectOf(BluetoothSensorsAdapter.this).onNext(getAdapterPosition()));
        }
    }
}
