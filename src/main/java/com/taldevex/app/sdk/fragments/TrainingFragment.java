/*
 * Runs the live training screen: it shows the sensor name, battery, heart rate, effort, calories,
 * steps and cadence as they arrive, lets the user pick a training type, and times the session with
 * a chronometer. setRMTraining must be called before the spinner or any button is used, because
 * those handlers call the RMAutomaticTraining directly, and the methods that touch the binding
 * need the view to exist. Start and cancel clicks leave as view ids through
 * getTrainingFragmentClicks, while the end button finishes the training itself and emits nothing.
 */
package com.taldevex.app.sdk.fragments;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;

import com.taldevex.app.databinding.FragmentTrainingBinding;
import com.taldevex.app.sdk.adapters.SpinnerAdapter;
import com.taldevex.app.sdk.persistence.entities.training.HeartRateDerivedData;
import com.taldevex.app.sdk.persistence.entities.training.RMTrainingType;
import com.taldevex.app.sdk.training.RMAutomaticTraining;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.List;
import java.util.Locale;

public class TrainingFragment extends Fragment {

    private final PublishSubject<Integer> clicksSubject = PublishSubject.create();
    private FragmentTrainingBinding binding;
    /**
     * Automatic training object.
     */
    private RMAutomaticTraining automaticTraining;
    /**
     * Training type object for the current training session.
     */
    private RMTrainingType trainingType;
    /**
     * Adapter used to fill the training type spinner.
     */
    public SpinnerAdapter trainingTypeAdapter;

    /**
     * Each selection is pushed into the automatic training. When nothing is selected, the first
     * type is used, which requires a non-empty list.
     */
    public void fillTrainingTypeAdapter(List<RMTrainingType> trainingTypes) {
        trainingTypeAdapter = new SpinnerAdapter(getContext(), android.R.layout.simple_spinner_item, trainingTypes);
        trainingTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.spinnerTrainingType.setAdapter(trainingTypeAdapter);
        binding.spinnerTrainingType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                trainingType = (trainingTypeAdapter.getItem(position));
                automaticTraining.setCurrentRMTrainingType(trainingType);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                trainingType = (trainingTypeAdapter.getItem(0));
                automaticTraining.setCurrentRMTrainingType(trainingType);
            }
        });
    }

    public Observable<Integer> getTrainingFragmentClicks() {
        return clicksSubject;
    }

    /**
     * Builds the text on the calling thread and posts only the view update to the UI thread; for
     * example, 87 shows as "87%". getActivity() must be non-null, which means the fragment must be
     * attached.
     */
    public void onBatteryReceived(final long battery) {
        String text = battery + "%";
        getActivity().runOnUiThread(() -> binding.batteryLevelTextView.setText(text));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentTrainingBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    public void onHeartRateDataReceived(final HeartRateDerivedData heartRateData) {

        // The long cast truncates, so 72.9 bpm shows as "72". Effort and calories keep two
        // decimals in the device locale's format, so 3.14159 becomes "3.14", or "3,14" where a
        // comma is the decimal separator.
        String heartRateString = String.format(Locale.getDefault(), "%d", (long) heartRateData.getHeartRate());
        String effortString = String.format(Locale.getDefault(), "%.2f", heartRateData.getEffort());

        String caloriesString = String.format(Locale.getDefault(), "%.2f", heartRateData.getCalories());

        getActivity().runOnUiThread(() -> {
            binding.heartRateTextView.setText(heartRateString);
            binding.effortTextView.setText(effortString);
            binding.caloriesTextView.setText(caloriesString);
        });
    }

    public void onStepsReceived(final long steps, final float cadence) {
        String stepsString = String.valueOf(steps);
        // String.valueOf prints the float without rounding; for example, 1.5f gives "1.5".
        String cadenceString = String.valueOf(cadence);

        getActivity().runOnUiThread(() -> {
            binding.stepsTextView.setText(stepsString);
            binding.cadenceTextView.setText(cadenceString);
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        binding.startTrainingButton.setOnClickListener(v -> {
            // Ignored while a training is active, so repeated taps neither reset the chronometer
            // nor emit a second start.
            if (!automaticTraining.isTrainingActive()) {
                startChronometer();
                clicksSubject.onNext(v.getId());
            }
        });

        binding.endTrainingButton.setOnClickListener(v -> {
            // Acts only while a training is active: it stops the clock and finishes the training,
            // but emits nothing to subscribers.
            if (automaticTraining.isTrainingActive()) {
                binding.sessionChronometer.stop();
                automaticTraining.finishAutomaticTraining();
            }
        });

        binding.cancelTrainingButton.setOnClickListener(v -> {
            // Cancel always stops the clock and emits, whatever the training state.
            binding.sessionChronometer.stop();
            clicksSubject.onNext(v.getId());
        });
    }

    public void setRMTraining(RMAutomaticTraining automaticTraining) {
        this.automaticTraining = automaticTraining;
    }

    public void setSensorName(String sensorName) {
        binding.sensorNameTextView.setText(sensorName);
    }

    private void startChronometer() {
        // Setting the base to the current elapsed time makes the chronometer read zero when it
        // starts.
        binding.sessionChronometer.setBase(SystemClock.elapsedRealtime());
        binding.sessionChronometer.start();
    }
}
