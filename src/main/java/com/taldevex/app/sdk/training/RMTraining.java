/*
 * Runs one training session over a Bluetooth heart rate sensor. It passes discovery and connection
 * requests to an RMSensorManager and takes that manager's callbacks. It folds each heart rate and
 * step reading into a running RMSummary of minimum, maximum and average values, split over five
 * effort zones. A one-second Handler timer adds up elapsed time and saves the summary. Every store
 * call runs through RMStorageManager on the io scheduler, is observed on the Android thread, and
 * is held in one CompositeDisposable. startTraining or restartTraining must run before readings
 * count. Finishing reads the stored training back, stamps its end, attaches summary values with
 * ids from PropertiesReader and asks RM to upload pending trainings.
 */
package com.taldevex.app.sdk.training;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.taldevex.app.sdk.RM;
import com.taldevex.app.sdk.api.dto.training.SummaryValues;
import com.taldevex.app.sdk.persistence.RMStorageManager;
import com.taldevex.app.sdk.persistence.entities.training.HeartRateDerivedData;
import com.taldevex.app.sdk.persistence.entities.training.RMSummary;
import com.taldevex.app.sdk.persistence.entities.training.RMTrainingModel;
import com.taldevex.app.sdk.persistence.entities.training.RMTrainingType;
import com.taldevex.app.sdk.persistence.entities.training.StepsDerivedData;
import com.taldevex.app.sdk.rmsensor.RMSensorCallback;
import com.taldevex.app.sdk.rmsensor.RMSensorConnectionCallback;
import com.taldevex.app.sdk.rmsensor.RMSensorManager;
import com.taldevex.app.sdk.utils.CalculateDeltaTime;
import com.taldevex.app.sdk.utils.ConversionUtils;
import com.taldevex.app.sdk.utils.Equations;
import com.taldevex.app.sdk.utils.PropertiesReader;
import com.taldevex.app.sdk.utils.rx.RxSchedulers;
import com.taldevex.app.sdk.utils.rx.RxSchedulersImpl;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as both the data callback and the connection callback of its own RMSensorManager, since
 * the constructor passes this for both roles; the empty public methods near the end are the hooks
 * a subclass fills to show data.
 */
public class RMTraining implements RMSensorCallback, RMSensorConnectionCallback {

    private static final String TAG = "RMTraining";

    /**
     * Gives the io scheduler for store work and the Android-thread scheduler for results; every
     * subscription in the class uses this pair.
     */
    private final RxSchedulers schedulers;
    /**
     * Public and set to null by onDestroy, so it is only usable between construction and
     * destruction.
     */
    public Context context;
    private final RM rm;

    /**
     * The session's training model; created by startTraining, or taken from storage by
     * restartTraining, and saved again on every heart rate reading while active.
     */
    public RMTrainingModel rmTraining;
    public String startTime;
    /**
     * Set by connectSensor; its name is copied into the training model, and its null check picks
     * the sensor branch in fillSummariesAndUploadTraining.
     */
    public BluetoothDevice trainingSensor;

    /**
     * trainingActive gates the timer loop and both reading callbacks; trainingPaused only marks
     * that resumeTraining may restart the session.
     */
    private boolean trainingActive = false;
    private boolean trainingPaused = false;
    /**
     * Counts timer ticks in count-up mode; in countdown mode the timer treats it as the target
     * number of seconds.
     */
    private long tickCount = 0;
    /**
     * Elapsed session time in seconds, built from measured deltas rather than tick counts, and
     * written into the summary's total time.
     */
    public float duration;
    private boolean countdown = false;

    /**
     * Last device list reported by the sensor manager, from either discovery callback.
     */
    public List<BluetoothDevice> sensorList;

    //SUMMARY PART
    public RMTrainingType currentRMTrainingType;
    /**
     * Default type id and name, used until setCurrentRMTrainingType replaces them; startTraining
     * copies the current values into each new training model.
     */
    private String trainingTypeUUID = "1dc7e4e1-8c85-4f06-8bcd-cccbf53ad069";
    private String trainingName = "Generic training";
    /**
     * Integer flag taken from the training type's step settings through getEnabled; stays 0 when
     * the type has no step settings.
     */
    private Integer useSteps = 0;
    private String stepsOptions;
    private String sensorUUID;
    /**
     * Set by enableRemote and read only in startTraining; finishTraining and cancelTraining clear
     * it only when the session is still active.
     */
    private Boolean remote = false;
    private String roomUUID;
    private String configurationUUID;
    private Integer classDelay;

    private Equations equations;
    /**
     * Kept apart so heart rate deltas measure the gap between sensor readings while the training
     * delta measures the gap between timer ticks.
     */
    private CalculateDeltaTime heartRateDeltaTime, trainingDeltaTime;
    public RMSummary rmSummary;
    public RMStorageManager rmStorageManager;
    /**
     * Holds the sample counts behind every running average in the summary, overall and per zone
     * for cadence.
     */
    private RMAuxiliarySummary auxiliarySummary;
    /**
     * Latest derived heart rate sample; null until the first heart rate callback, which is why the
     * step zone logic checks for null.
     */
    private HeartRateDerivedData heartRateData;
    public CompositeDisposable subscriptions;
    private Handler timerHandler;
    public RMSensorManager rmSensorManager;
    /**
     * Checked by onStepsReceived together with trainingActive, so steps are ignored unless this
     * was enabled and a session is running.
     */
    private boolean stepsReadingEnabled;

    private PropertiesReader propertiesReader;

    /**
     * Builds the storage, sensor and scheduler helpers and gets the shared RM instance; nothing
     * starts until discovery, connection or a training is requested.
     */
    public RMTraining(Context context) {
        this.context = context;
        propertiesReader = new PropertiesReader(context);
        rmStorageManager = new RMStorageManager(context);
        subscriptions = new CompositeDisposable();
        rmSensorManager = new RMSensorManager(context, this, this);
        schedulers = new RxSchedulersImpl();
        tickCount = 0;
        countdown = false;
        rm = RM.getInstance(context);
    }

    /**
     * A zero time starts discovery with no time limit given here; any other value asks the manager
     * to discover for that many milliseconds.
     */
    public final void startDiscovery(long discoveryTimeMS) {
        if (discoveryTimeMS == 0) {
            rmSensorManager.startDiscovery();
        } else {
            rmSensorManager.discoverSensors(discoveryTimeMS);
        }
    }

    public final void cancelDiscovery() {
        rmSensorManager.stopDiscovery();
    }

    /**
     * Stores the device, saves it through RM and connects at once without waiting for the save to
     * finish.
     */
    public final void connectSensor(BluetoothDevice device) {
        this.trainingSensor = device;
        rm.saveSensor(device, (response, sensor) -> {
            Log.d(TAG, "Save sensor " + response.getCode() + " " + response.getMessage() + " " + response.isSuccess());
            Log.d(TAG, "sensorSaved " + sensor);
            // sensorUUID is filled only when the save callback returns a sensor, so a training
            // started before this callback runs gets no sensor UUID from startTraining.
            if (sensor != null) {
                this.sensorUUID = sensor.getSensorUUID();
                rm.saveLastUsedSensor(sensor, response1 -> Log.d(TAG, "Stored last used sensor" +
                        response1.getCode() + " " + response1.getMessage() + " " + response1.isSuccess()));
            }
        });
        rmSensorManager.connectSensor(trainingSensor);
    }

    /**
     * The values only reach a training model in the next startTraining; a session already running
     * keeps its settings.
     */
    public final void enableRemote(String roomUUID, String configurationUUID, Integer classDelay) {
        this.remote = true;
        this.roomUUID = roomUUID;
        this.configurationUUID = configurationUUID;
        this.classDelay = classDelay;
    }

    /**
     * Forwards the step setting to the live manager; after onDestroy has set the manager to null,
     * a new one is built instead, and the flag is still kept for onStepsReceived.
     */
    public final void enableStepsReading(boolean enableStepsReading) {
        this.stepsReadingEnabled = enableStepsReading;
        if (rmSensorManager != null) {
            rmSensorManager.setMeasureSteps(enableStepsReading);
        } else {
            rmSensorManager = new RMSensorManager(context, this, this);
        }
    }

    /**
     * Sets up a new session: fresh equations and delta timers, a new summary and training model
     * stamped with the current timestamp, storage flags for a first save, then the timer.
     */
    public final void startTraining() {
        equations = new Equations(rm);
        heartRateDeltaTime = new CalculateDeltaTime();
        trainingDeltaTime = new CalculateDeltaTime();

        startTime = ConversionUtils.getCurrentTimeStamp();

        // Both timers take their reference now, so the first heart rate delta and the first tick
        // delta measure from the session start.
        heartRateDeltaTime.setNewTimestampReference();
        trainingDeltaTime.setNewTimestampReference();

        duration = 0;
        this.trainingActive = true;
        rmSummary = new RMSummary();
        rmTraining = new RMTrainingModel();
        rmTraining.setStart(startTime);
        rmTraining.setTrainingTypeUUID(trainingTypeUUID);
        rmTraining.setTrainingType(trainingName);
        rmTraining.setUseSteps(useSteps);
        rmTraining.setStepsOptions(stepsOptions);
        // Only remote sessions get the device type, room, configuration and class delay; a local
        // session leaves those model fields unset.
        if (remote == true) {
            rmTraining.setDeviceType("remote");
            rmTraining.setRemote(remote);
            rmTraining.setRoomUUID(roomUUID);
            rmTraining.setConfigurationUUID(configurationUUID);
            rmTraining.setClassDelay(classDelay);
        }
        if (sensorUUID != null)
            rmTraining.setSensorUUID(sensorUUID);
        if (trainingSensor != null)
            rmTraining.setSensorName(trainingSensor.getName());
        auxiliarySummary = new RMAuxiliarySummary();
        // Restarts the manager's step count so the cumulative steps in this session begin from the
        // summary's own totals.
        rmSensorManager.resetStepsCount();
        // restartTraining sets both flags to false instead; RMStorageManager reads them when
        // saving the training and summary.
        rmStorageManager.isSummaryFirstSave = true;
        rmStorageManager.isTrainingFirstSave = true;
        // The training model is stored before the timer starts, so the summaries saved by the
        // first tick belong to a session that already exists.
        subscriptions.add(rmStorageManager.saveTraining(rmTraining)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.androidThread())
                .subscribe(() -> Log.d(TAG, "Training saved")));
        rmSummary.setStart(startTime);
        // The first tick runs as soon as the handler processes the post, then every second after
        // that.
        startTimer();

        // With no type chosen, a default type is applied; since trainingActive is already true,
        // setCurrentRMTrainingType also writes it into rmTraining, which the next heart rate
        // reading saves.
        if (currentRMTrainingType == null) {
            RMTrainingType defaultTraining = new RMTrainingType();
            defaultTraining.setTrainingName("Generic Training");
            defaultTraining.setTrainingTypeUUID("1dc7e4e1-8c85-4f06-8bcd-cccbf53ad069");
            defaultTraining.setUseHeartRate(1);
            setCurrentRMTrainingType(defaultTraining);
            displayDefaultTraining(currentRMTrainingType);
        }
    }


    /**
     * Looper.myLooper() is null on a thread without a looper, so this must be called from a looper
     * thread such as the main thread; each call builds a new Handler for the runnable.
     */
    private void startTimer() {
        timerHandler = new Handler(Looper.myLooper());
        timerHandler.post(updateTimerRunnable);
    }

    /**
     * Each tick adds the real time since the previous tick, not a fixed second, so late callbacks
     * do not slow the clock: a tick that comes 1.02 s late adds 1.02 s to duration.
     */
    public Runnable updateTimerRunnable = new Runnable() {
        @Override
        public void run() {
            // Checking if Training is active
            if (isTrainingActive()) {
                // Checking if countdown is enabled.
                if (countdown) {
                    // countdown training
                    float deltaTimeSeconds = (float) trainingDeltaTime.calculateDeltaTimeInSeconds();
                    duration = duration + deltaTimeSeconds;
                    // Stopping updating if remainingTime is 0 (or < 0)
                    int remainingTime = (int) (tickCount- duration);
                    if (remainingTime <= 0) {
                        // The rest of this tick still saves the summary and posts itself again;
                        // the next run then sees trainingActive false and the chain stops.
                        timerHandler.removeCallbacksAndMessages(null);
                        trainingActive = false;
                    }
                } else {
                    // Counting up training
                    tickCount++;
                    float deltaTimeSeconds = (float) trainingDeltaTime.calculateDeltaTimeInSeconds();
                    duration = duration + deltaTimeSeconds;
                }
                // updating DB and post on screen
                rmSummary.setTotalTime(duration);
                // Saving on every tick keeps the stored total time within about one second of
                // duration even when no sensor reading arrives.
                subscriptions.add(rmStorageManager.saveSummary(rmSummary)
                        .subscribeOn(schedulers.io())
                        .observeOn(schedulers.androidThread())
                        .subscribe(() -> {
                            Log.d(TAG, " " + rmSummary.toString());
                            Log.d(TAG, "---------------------------------------------------");
                        }));
                displayCurrentTime(duration);
                // Reposts itself one second later; the loop ends only when trainingActive is false
                // at the start of a run or the callbacks are removed.
                timerHandler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * Removes only this runnable from the handler last made by startTimer.
     */
    private void stopTimer() {
        Log.d("Timer", "removeCallbacks for updateTimerRunnable");
        timerHandler.removeCallbacks(updateTimerRunnable);
    }

    /**
     * Only an active session pauses; the timer stops, and both reading callbacks ignore data while
     * trainingActive is false.
     */
    public final void pauseTraining() {
        if (isTrainingActive()) {
            trainingActive = false;
            trainingPaused = true;
            stopTimer();
        }
    }

    /**
     * Needs the delta timers made by startTraining or restartTraining; they are re-based through
     * setTimestampWithRecovery before the flags change and the timer restarts.
     */
    public final void resumeTraining() {
        if (!trainingActive && trainingPaused) {
            heartRateDeltaTime.setTimestampWithRecovery();
            trainingDeltaTime.setTimestampWithRecovery();
            trainingActive = true;
            trainingPaused = false;
            startTimer();
        }
    }

    /**
     * Disconnects first, then deletes the summaries, heart rate records, step records and training
     * model stored under this session's start timestamp, as four independent operations.
     */
    public final void cancelTraining() {
        rmSensorManager.disconnectSensor();
        subscriptions.add(rmStorageManager.deleteSummaries(startTime)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.androidThread())
                .subscribe(() -> {
                    Log.d(TAG, "Summaries deleted");
                }));
        subscriptions.add(rmStorageManager.deleteSpecificHeartRateRecord(startTime)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.androidThread())
                .subscribe(() -> Log.d(TAG, "Heart Rate deleted")));
        subscriptions.add(rmStorageManager.deleteSpecificStepRecord(startTime)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.androidThread())
                .subscribe(() -> Log.d(TAG, "Summaries deleted")));
        subscriptions.add(rmStorageManager.cancelTrainingModel(startTime)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.androidThread())
                .subscribe(() -> Log.d(TAG, "Training canceled")));
        // A paused session already had its timer stopped by pauseTraining, so only an active one
        // needs stopping here.
        if (trainingActive) {
            stopTimer();
            trainingActive = false;
            remote = false;
        }
    }

    /**
     * Ends only the Bluetooth link; the session state and the timer are left as they are.
     */
    public final void finishSensorConnection() {
        rmSensorManager.disconnectSensor();
    }

    /**
     * Stops the timer, disconnects, reads the stored training back, stamps its end, updates it,
     * then builds and uploads the summaries.
     */
    public final void finishTraining() {
        Log.e(TAG, "DEBUG: Training finished");
        if (trainingActive) {
            trainingActive = false;
            remote = false;
            stopTimer();
        }
        rmSensorManager.disconnectSensor();
        subscriptions.add(rmStorageManager.getTraining(startTime)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.androidThread())
                .subscribe(rmTrainingModel -> {
                    rmTrainingModel.setEnd(ConversionUtils.getCurrentTimeStamp());
                    // Both the success and the error path of the update go on to upload, so a
                    // failed update still sends the training with its summaries.
                    subscriptions.add(rmStorageManager.updateTraining(rmTrainingModel)
                            .subscribeOn(schedulers.io())
                            .observeOn(schedulers.androidThread())
                            .subscribe(() -> {
                                uploadTrainingWithSummary(rmTrainingModel);
                            }, throwable -> {
                                uploadTrainingWithSummary(rmTrainingModel);
                            }));
                }, throwable -> {
                    Log.e(TAG, "DEBUG: Error retrieving training", throwable);
                }));

    }

    /**
     * Running average: the stored mean times the old count plus the new value, divided by the new
     * count, so with an average of 70 over 4 samples and a new 80, (280 + 80) / 5 = 72.
     */
    private void updateEffortSummary() {
        if (heartRateData.getEffort() > rmSummary.getMaxEffort())
            rmSummary.setMaxEffort(heartRateData.getEffort());
        if (heartRateData.getEffort() < rmSummary.getMinEffort())
            rmSummary.setMinEffort(heartRateData.getEffort());
        float auxCalc = (rmSummary.getAvgEffort() * auxiliarySummary.getEffortCount() + heartRateData.getEffort());
        auxiliarySummary.setEffortCount(auxiliarySummary.getEffortCount() + 1.0f);
        rmSummary.setAvgEffort(auxCalc / auxiliarySummary.getEffortCount());
    }

    /**
     * Same running min, max and average scheme as the effort summary, with its own heart rate
     * count.
     */
    private void updateHeartRateSummary() {
        if (heartRateData.getHeartRate() > rmSummary.getMaxHeartRate())
            rmSummary.setMaxHeartRate(heartRateData.getHeartRate());
        if (heartRateData.getHeartRate() < rmSummary.getMinHeartRate())
            rmSummary.setMinHeartRate(heartRateData.getHeartRate());
        float auxCalc = (rmSummary.getAvgHeartRate() * auxiliarySummary.getHeartRateCount() + heartRateData.getHeartRate());
        auxiliarySummary.setHeartRateCount(auxiliarySummary.getHeartRateCount() + 1.0f);
        rmSummary.setAvgHeartRate(auxCalc / auxiliarySummary.getHeartRateCount());
    }

    /**
     * Effort bands are under 60, 60 to under 70, 70 to under 80, 80 to under 90, and 90 or more;
     * each reading's time delta and calories go to exactly one band.
     */
    private void updateZoneSummaries(float deltaTimeSeconds) {
        updateEffortSummary();
        if (heartRateData.getEffort() < 60.0f) {
            // Calories from equations are cumulative, so the zone gets the increase since the last
            // reading: with totalCalories 12.5 and a new value 13.1, 0.6 is added. totalCalories
            // must be updated only after this call.
            rmSummary.setZoneOneCalories(rmSummary.getZoneOneCalories() + (heartRateData.getCalories() - rmSummary.getTotalCalories()));
            rmSummary.setZoneOneTime(rmSummary.getZoneOneTime() + deltaTimeSeconds);
        } else if (heartRateData.getEffort() < 70.0f) {
            rmSummary.setZoneTwoCalories(rmSummary.getZoneTwoCalories() + (heartRateData.getCalories() - rmSummary.getTotalCalories()));
            rmSummary.setZoneTwoTime(rmSummary.getZoneTwoTime() + deltaTimeSeconds);
        } else if (heartRateData.getEffort() < 80.0f) {
            rmSummary.setZoneThreeCalories(rmSummary.getZoneThreeCalories() + (heartRateData.getCalories() - rmSummary.getTotalCalories()));
            rmSummary.setZoneThreeTime(rmSummary.getZoneThreeTime() + deltaTimeSeconds);
        } else if (heartRateData.getEffort() < 90.0f) {
            rmSummary.setZoneFourCalories(rmSummary.getZoneFourCalories() + (heartRateData.getCalories() - rmSummary.getTotalCalories()));
            rmSummary.setZoneFourTime(rmSummary.getZoneFourTime() + deltaTimeSeconds);
        } else {
            rmSummary.setZoneFiveCalories(rmSummary.getZoneFiveCalories() + (heartRateData.getCalories() - rmSummary.getTotalCalories()));
            rmSummary.setZoneFiveTime(rmSummary.getZoneFiveTime() + deltaTimeSeconds);
        }
    }

    /**
     * Adds step and cadence data to the zone picked by the latest heart rate effort; before any
     * sample the data goes to zone one. heartRateData is only assigned in onHeartRateReceived. Steps
     * are cumulative, so the zone gets the difference from totalSteps: with totalSteps 120 and a
     * reading of 128, 8 steps are added.
     */
    private void updateZoneStepsAndCadence(StepsDerivedData stepsDerivedData) {
        // The zone is chosen by the current effort
        if (heartRateData == null || heartRateData.getEffort() < 60.0f) {
            // Updating the summary for steps zone 1 and cadence zone 1
            rmSummary.setZoneOneSteps(rmSummary.getZoneOneSteps() + (stepsDerivedData.getSteps() - rmSummary.getTotalSteps()));
            // Each zone keeps its own cadence average and count, apart from the overall one: zone
            // one at 150 over 2 samples with a new 160 gives (300 + 160) / 3 ≈ 153.3.
            float auxCadence = rmSummary.getZoneOneCadence() * auxiliarySummary.getCadenceZoneOneCount() + stepsDerivedData.getCadence();
            auxiliarySummary.setCadenceZoneOneCount(auxiliarySummary.getCadenceZoneOneCount() + 1.0f);
            rmSummary.setZoneOneCadence(auxCadence / auxiliarySummary.getCadenceZoneOneCount());
        } else if (heartRateData.getEffort() < 70.0f) {
            // Updating the summary for steps zone 2 and cadence zone 2
            rmSummary.setZoneTwoSteps(rmSummary.getZoneTwoSteps() + (stepsDerivedData.getSteps() - rmSummary.getTotalSteps()));
            float auxCadence = rmSummary.getZoneTwoCadence() * auxiliarySummary.getCadenceZoneTwoCount() + stepsDerivedData.getCadence();
            auxiliarySummary.setCadenceZoneTwoCount(auxiliarySummary.getCadenceZoneTwoCount() + 1.0f);
            rmSummary.setZoneTwoCadence(auxCadence / auxiliarySummary.getCadenceZoneTwoCount());
        } else if (heartRateData.getEffort() < 80.0f) {
            // Updating the summary for steps zone 3 and cadence zone 3
            rmSummary.setZoneThreeSteps(rmSummary.getZoneThreeSteps() + (stepsDerivedData.getSteps() - rmSummary.getTotalSteps()));
            float auxCadence = rmSummary.getZoneThreeCadence() * auxiliarySummary.getCadenceZoneThreeCount() + stepsDerivedData.getCadence();
            auxiliarySummary.setCadenceZoneThreeCount(auxiliarySummary.getCadenceZoneThreeCount() + 1.0f);
            rmSummary.setZoneThreeCadence(auxCadence / auxiliarySummary.getCadenceZoneThreeCount());
        } else if (heartRateData.getEffort() < 90.0f) {
            // Updating the summary for steps zone 4 and cadence zone 4
            rmSummary.setZoneFourSteps(rmSummary.getZoneFourSteps() + (stepsDerivedData.getSteps() - rmSummary.getTotalSteps()));
            float auxCadence = rmSummary.getZoneFourCadence() * auxiliarySummary.getCadenceZoneFourCount() + stepsDerivedData.getCadence();
            auxiliarySummary.setCadenceZoneFourCount(auxiliarySummary.getCadenceZoneFourCount() + 1.0f);
            rmSummary.setZoneFourCadence(auxCadence / auxiliarySummary.getCadenceZoneFourCount());
        } else {
            // Updating the summary for steps zone 5 and cadence zone 5.
            rmSummary.setZoneFiveSteps(rmSummary.getZoneFiveSteps() + (stepsDerivedData.getSteps() - rmSummary.getTotalSteps()));
            float auxCadence = rmSummary.getZoneFiveCadence() * auxiliarySummary.getCadenceZoneFiveCount() + stepsDerivedData.getCadence();
            auxiliarySummary.setCadenceZoneFiveCount(auxiliarySummary.getCadenceZoneFiveCount() + 1.0f);
            rmSummary.setZoneFiveCadence(auxCadence / auxiliarySummary.getCadenceZoneFiveCount());
        }
    }

    /**
     * Order matters: the zone update uses the previous totalCalories to get the calorie increase,
     * and the new total is stored only after it.
     */
    private void updateSummaryOnHeartRate(float deltaTime) {
        updateZoneSummaries(deltaTime);
        updateHeartRateSummary();
        rmSummary.setTotalCalories(heartRateData.getCalories());
        subscriptions.add(rmStorageManager.saveSummary(rmSummary)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.androidThread())
                .subscribe(() -> Log.d(TAG, "Summary saved: " + rmSummary.toString())));
    }

    /**
     * Works like the heart rate summaries but for cadence; the readings come only from
     * onStepsReceived.
     */
    private void updateStepsSummary(StepsDerivedData stepsDerivedData) {
        // finishing avg. cadence calculations based on previous values and current step data
        if (stepsDerivedData.getCadence() > rmSummary.getMaxCadence())
            rmSummary.setMaxCadence(stepsDerivedData.getCadence());
        if (stepsDerivedData.getCadence() < rmSummary.getMinCadence())
            rmSummary.setMinCadence(stepsDerivedData.getCadence());
        float auxCalc = (rmSummary.getAvgCadence() * auxiliarySummary.getCadenceCount() + stepsDerivedData.getCadence());
        auxiliarySummary.setCadenceCount(auxiliarySummary.getCadenceCount() + 1.0f);
        rmSummary.setAvgCadence(auxCalc / auxiliarySummary.getCadenceCount());
        // Runs before the new total is stored so the zone step increase is taken against the
        // previous totalSteps.
        updateZoneStepsAndCadence(stepsDerivedData);
        rmSummary.setTotalSteps(stepsDerivedData.getSteps());
        subscriptions.add(rmStorageManager.saveSummary(rmSummary)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.androidThread())
                .subscribe(() -> Log.d(TAG, "Summary saved")));
    }

    /**
     * Requests the available training types; the first one received becomes the current one.
     */
    public final void getTrainingTypes() {
        // The result arrives through onTrainingTypesReceived, whenever RM calls back.
        rm.getTrainingTypes(this::onTrainingTypesReceived);
    }

    /**
     * Sets the training type to be used in sessions that starts from this point on.
     */
    public final void setCurrentRMTrainingType(RMTrainingType currentRMTrainingType) {
        // Also stores the type through RM as the last used one; a type without step settings keeps
        // the previous useSteps and stepsOptions values.
        this.currentRMTrainingType = currentRMTrainingType;
        rm.saveLastUsedTraining(currentRMTrainingType, response -> Log.d(TAG, "Saved last used training " +
                response.getCode() + " " + response.getMessage() + " " + response.isSuccess()));
        trainingTypeUUID = this.currentRMTrainingType.getTrainingTypeUUID();
        trainingName = this.currentRMTrainingType.getTrainingName();
        if (currentRMTrainingType.getUseSteps() != null) {
            useSteps = this.currentRMTrainingType.getUseSteps().getEnabled();
            stepsOptions = this.currentRMTrainingType.getUseSteps().getStepsTypes();
        }
        // A running session gets the new type in its model right away; it reaches storage with the
        // next heart rate reading, which saves rmTraining.
        if (isTrainingActive()) {
            rmTraining.setTrainingTypeUUID(trainingTypeUUID);
            rmTraining.setTrainingType(trainingName);
            rmTraining.setUseSteps(useSteps);
            rmTraining.setStepsOptions(stepsOptions);
        }
    }

    public void onTrainingTypesReceived(List<RMTrainingType> rmTrainingTypes) {
        if (rmTrainingTypes != null && rmTrainingTypes.size() > 0) {
            // Assigns the field directly, so trainingTypeUUID, trainingName and the step settings
            // keep their previous values and nothing is saved as last used.
            currentRMTrainingType = rmTrainingTypes.get(0);
        }
    }

    /**
     * Hook called when startTraining or restartTraining applies the default type.
     */
    public void displayDefaultTraining(RMTrainingType rmTrainingType) {
        // do nothing
    }

    /**
     * Provides measurements from heart rate sensor.
     */
    @Override
    public final void onHeartRateReceived(int bpm, boolean bandContact) {
        // A battery read is asked for on every heart rate reading, active or not; the level comes
        // back through onBatteryReceived.
        rmSensorManager.readBatteryLevel();
        if (trainingActive) {
            handleBandContact(bandContact);
            // The delta is the time since the previous heart rate reading, or since the start or
            // resume, and it weights zone time and the calorie calculation.
            float deltaTimeSeconds = (float) heartRateDeltaTime.calculateDeltaTimeInSeconds();
            Log.d(TAG, "DELTA TIME: " + deltaTimeSeconds);
            Log.d(TAG, "BPM RAW: " + bpm);
            rmSummary.setTotalTime(duration);
            // Replaces heartRateData with a new sample derived from bpm and the delta; the step
            // zone logic also reads this latest sample.
            heartRateData = equations.calculate(bpm, deltaTimeSeconds);
            heartRateData.setStart(startTime);
            // Saved on every reading so that changes to the model, such as a new training type,
            // reach storage.
            subscriptions.add(rmStorageManager.saveTraining(rmTraining)
                    .subscribeOn(schedulers.io())
                    .observeOn(schedulers.androidThread())
                    .subscribe(() -> Log.d(TAG, "Training saved" + rmTraining.toString())));
            updateSummaryOnHeartRate(deltaTimeSeconds);
            subscriptions.add(rmStorageManager.storeHeartRateDerivedData(heartRateData)
                    .subscribeOn(schedulers.io())
                    .observeOn(schedulers.androidThread())
                    .subscribe(() -> Log.d(TAG, "Heart rate Inserted")));
        } else {
            // Outside a session the reading is shown with zero effort and calories and nothing is
            // stored, so the display hook still gets live heart rate.
            heartRateData = new HeartRateDerivedData();
            heartRateData.setEffort(0.0f);
            heartRateData.setCalories(0.0f);
            heartRateData.setHeartRate(bpm);
        }
        displayHrMeasurements(heartRateData);
    }

    /**
     * Allows to stop every feature using health sensor.
     */
    public final void onDestroy() throws Throwable {
        // Clearing disposes the pending store operations while leaving the container usable; after
        // the manager is set to null, methods that call it other than enableStepsReading throw
        // NullPointerException.
        Log.e(TAG, "DEBUG: RMTraining onDestroy called ");
        subscriptions.clear();
        rmSensorManager.onDestroy();
        rmSensorManager = null;
        context = null;
    }

    public final boolean isTrainingActive() {
        return trainingActive;
    }

    /**
     * Continues a stored session: duration comes from the saved total time, the saved summary and
     * model are reused, and calories and steps carry on from the saved totals.
     */
    public final void restartTraining(String startTime, RMSummary savedSummary, RMTrainingModel savedTrainingModel) {
        equations = new Equations(rm);
        heartRateDeltaTime = new CalculateDeltaTime();
        trainingDeltaTime = new CalculateDeltaTime();

        this.startTime = startTime;

        heartRateDeltaTime.setNewTimestampReference();
        trainingDeltaTime.setNewTimestampReference();

        duration = savedSummary.getTotalTime();
        this.trainingActive = true;
        rmSummary = savedSummary;
        rmTraining = savedTrainingModel;
        rmTraining.setStart(startTime);
        if (sensorUUID != null)
            rmTraining.setSensorUUID(sensorUUID);
        if (trainingSensor != null)
            rmTraining.setSensorName(trainingSensor.getName());
        // The counts behind the averages are reloaded asynchronously, so readings that arrive
        // before those queries finish use the counts of the fresh RMAuxiliarySummary.
        setAuxiliarySummariesOfPendingSession(startTime);
        // Cumulative calories resume from the saved total, so the next zone calorie increase is
        // measured against it.
        equations.setCalories(savedSummary.getTotalCalories());
        // Steps resume from the saved total: with 500 saved and a next reading of 508, the zone
        // gets 8 steps.
        rmSensorManager.setNewStepsCount(savedSummary.getTotalSteps());
        rmStorageManager.isSummaryFirstSave = false;
        rmStorageManager.isTrainingFirstSave = false;
        subscriptions.add(rmStorageManager.saveTraining(rmTraining)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.androidThread())
                .subscribe(() -> Log.d(TAG, "Training saved")));
        rmSummary.setStart(startTime);
        startTimer();

        if (currentRMTrainingType == null) {
            RMTrainingType defaultTraining = new RMTrainingType();
            defaultTraining.setTrainingName("Generic Training");
            defaultTraining.setTrainingTypeUUID("1dc7e4e1-8c85-4f06-8bcd-cccbf53ad069");
            defaultTraining.setUseHeartRate(1);
            setCurrentRMTrainingType(defaultTraining);
            displayDefaultTraining(currentRMTrainingType);
        }
    }

    /**
     * Restores the counts from the number of stored records: heart rate records set both the
     * effort and heart rate counts, step records set the overall cadence count; per-zone cadence
     * counts are not restored.
     */
    public void setAuxiliarySummariesOfPendingSession(String pendingTrainingStart) {
        auxiliarySummary = new RMAuxiliarySummary();
        subscriptions.add(rmStorageManager.getAllHeartRateRecords(pendingTrainingStart)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.androidThread())
                .subscribe(heartRateDerivedData -> {
                    auxiliarySummary.setEffortCount(heartRateDerivedData.size());
                    auxiliarySummary.setHeartRateCount(heartRateDerivedData.size());
                }));
        subscriptions.add(rmStorageManager.getAllStepsRecords(pendingTrainingStart)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.androidThread())
                .subscribe(stepsDerivedData -> {
                    auxiliarySummary.setCadenceCount(stepsDerivedData.size());
                }));
    }

    /**
     * Builds the summary list for a stored session and saves it without setting an end or
     * uploading; currentRMTrainingType must be non-null.
     */
    public void fillSummariesAndRecordsToContinue(RMTrainingModel pendingTraining, RMSummary pendingSummary) {
        pendingSummary.setTotalTime(pendingSummary.getTotalTime());
        pendingTraining.setTrainingTypeUUID(currentRMTrainingType.getTrainingTypeUUID());
        pendingTraining.setSummaries(new ArrayList<>());
        // The add calls decide the order of the summaries list: time, heart rate, effort,
        // calories, steps, cadence, 32 entries in all.
        addTimeSummaryValues(pendingTraining, pendingSummary);
        addHeartRateSummaryValues(pendingTraining, pendingSummary);
        addEffortSummaryValues(pendingTraining, pendingSummary);
        addCaloriesSummaryValues(pendingTraining, pendingSummary);
        addStepsSummaryValues(pendingTraining, pendingSummary);
        addCadenceSummaryValues(pendingTraining, pendingSummary);

        subscriptions.add(rmStorageManager.saveTraining(pendingTraining)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.androidThread())
                .subscribe(() -> {
                    Log.d(TAG, "Training saved with summaries");
                    // With a known sensor UUID and device, the UUID is written straight into the
                    // model; otherwise pending sensors are uploaded and the UUID is looked up by
                    // the stored sensor name.
                    if ((sensorUUID != null) && trainingSensor != null) {
                        pendingTraining.setSensorUUID(sensorUUID);
                        subscriptions.add(rmStorageManager.saveTraining(pendingTraining)
                                .subscribeOn(schedulers.io())
                                .observeOn(schedulers.androidThread())
                                .subscribe(() -> {
                                }));
                    } else {
                        rm.uploadPendingSensors(response -> {
                            subscriptions.add(rmStorageManager.getSensorByName(pendingTraining.getSensorName())
                                    .subscribeOn(schedulers.io())
                                    .observeOn(schedulers.androidThread())
                                    .subscribe(sensor -> {
                                        if (sensor.getSensorUUID() != null) {
                                            pendingTraining.setSensorUUID(sensor.getSensorUUID());
                                            subscriptions.add(rmStorageManager.saveTraining(pendingTraining)
                                                    .subscribeOn(schedulers.io())
                                                    .observeOn(schedulers.androidThread())
                                                    .subscribe(() -> {
                                                    }));
                                        } else {
                                            Log.e(TAG, "Training Not updated");
                                        }
                                    }, throwable -> Log.e(TAG, "Training Not updated")));
                        });
                    }
                }, throwable -> Log.e(TAG, "Training not saved" + throwable.getMessage())));

    }

    /**
     * Reads this session's training by its start timestamp and hands it to the summary upload; a
     * failed read is only logged.
     */
    public void fillTrainingRecords() {
        Log.e(TAG, "DEBUG: - searching for training " + startTime);
        subscriptions.add(rmStorageManager.getTraining(startTime)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.androidThread())
                .subscribe(rmTrainingModel -> {
                    Log.e(TAG, "DEBUG: training retrieved successfully " + rmTrainingModel.getStart());
                    uploadTrainingWithSummary(rmTrainingModel);
                }, throwable -> {
                    Log.e(TAG, "DEBUG: Error retrieving training", throwable);
                }));

    }

    /**
     * Unlike the continue variant, total time comes from the live duration field and the end is
     * stamped now, before the summaries are attached.
     */
    public void fillSummariesAndUploadTraining(RMTrainingModel pendingTraining, RMSummary pendingSummary) {
        Log.e(TAG, "DEBUG: - fillSummariesAndUploadTraining for training " + startTime);
        pendingSummary.setTotalTime(this.duration);
        pendingTraining.setEnd(ConversionUtils.getCurrentTimeStamp());
        pendingTraining.setTrainingTypeUUID(currentRMTrainingType.getTrainingTypeUUID());
        pendingTraining.setSummaries(new ArrayList<>());
        addTimeSummaryValues(pendingTraining, pendingSummary);
        addHeartRateSummaryValues(pendingTraining, pendingSummary);
        addEffortSummaryValues(pendingTraining, pendingSummary);
        addCaloriesSummaryValues(pendingTraining, pendingSummary);
        addStepsSummaryValues(pendingTraining, pendingSummary);
        addCadenceSummaryValues(pendingTraining, pendingSummary);

        subscriptions.add(rmStorageManager.saveTraining(pendingTraining)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.androidThread())
                .subscribe(() -> {
                    Log.d(TAG, "Training saved with summaries");
                    // Three paths: a known UUID and device are saved then uploaded; no device
                    // uploads at once; a device without a UUID first uploads pending sensors and
                    // resolves the UUID by sensor name.
                    if ((sensorUUID != null) && trainingSensor != null) {
                        pendingTraining.setSensorUUID(sensorUUID);
                        subscriptions.add(rmStorageManager.saveTraining(pendingTraining)
                                .subscribeOn(schedulers.io())
                                .observeOn(schedulers.androidThread())
                                .subscribe(() -> {
                                    rm.uploadPendingTrainings(response -> {
                                        if (response.isSuccess()) {
                                            Log.d(TAG, "Training updated in server");
                                        } else {
                                            Log.e(TAG, "Training Not updated");
                                        }
                                    }, false);
                                }));
                    } else if (trainingSensor == null) {
                        rm.uploadPendingTrainings(response -> {
                                    if (response.isSuccess()) {
                                        Log.d(TAG, "Training updated in server");
                                    } else {
                                        Log.e(TAG, "Training Not updated");
                                    }
                                }
                                , false);
                    } else {
                        rm.uploadPendingSensors(response -> {
                            subscriptions.add(rmStorageManager.getSensorByName(pendingTraining.getSensorName())
                                    .subscribeOn(schedulers.io())
                                    .observeOn(schedulers.androidThread())
                                    .subscribe(sensor -> {
                                        // When the stored sensor still has no UUID, the training
                                        // is neither saved again nor uploaded on this path.
                                        if (sensor.getSensorUUID() != null) {
                                            pendingTraining.setSensorUUID(sensor.getSensorUUID());
                                            subscriptions.add(rmStorageManager.saveTraining(pendingTraining)
                                                    .subscribeOn(schedulers.io())
                                                    .observeOn(schedulers.androidThread())
                                                    .subscribe(() -> {
                                                        rm.uploadPendingTrainings(response1 -> {
                                                            if (response1.isSuccess()) {
                                                                Log.d(TAG, "Training updated in server");
                                                            } else {
                                                                Log.e(TAG, "Training Not updated");
                                                            }
                                                        }, false);
                                                    }, throwable -> {
                                                    }));
                                        } else {
                                            Log.e(TAG, "Training Not updated");
                                        }
                                    }, throwable -> Log.e(TAG, "Training Not updated")));
                        });
                    }
                }, throwable -> Log.e(TAG, "Training not saved" + throwable.getMessage())));

    }


    /**
     * Reads this session's summary from storage, so the values uploaded are the last saved ones
     * rather than the in-memory rmSummary.
     */
    private void uploadTrainingWithSummary(RMTrainingModel pendingTraining) {
        Log.i(TAG, "getTrainingSummaries for training " + startTime);
        subscriptions.add(rmStorageManager.getSummary(startTime)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.androidThread())
                .subscribe(summary -> {
                    fillSummariesAndUploadTraining(pendingTraining, summary);
                }, throwable -> {
                    Log.e(TAG, "error retrieving summary");
                }));
    }

    /**
     * Sends steps data while training is ongoing.
     */
    @Override
    public final void onStepsReceived(long steps, float cadence) {
        // Each accepted reading is stored as a step record, folded into the summary and passed to
        // the display hook.
        if (stepsReadingEnabled && trainingActive) {
            StepsDerivedData stepsDerivedData = new StepsDerivedData();
            stepsDerivedData.setStart(startTime);
            stepsDerivedData.setSteps(steps);
            stepsDerivedData.setCadence(cadence);
            stepsDerivedData.setTimestamp(ConversionUtils.getCurrentTimeStamp());
            subscriptions.add(rmStorageManager.saveStepRecord(stepsDerivedData)
                    .subscribeOn(schedulers.io())
                    .observeOn(schedulers.androidThread())
                    .subscribe(aLong -> Log.d(TAG, "Steps data inserted")));
            updateStepsSummary(stepsDerivedData);
            displayStepsMeasurements(steps, cadence);
        }
    }

    /**
     * Adds five zone times and the total time, and also sets the model's duration to the summary's
     * total time.
     */
    private void addTimeSummaryValues(RMTrainingModel pendingTraining, RMSummary pendingSummary) {
        SummaryValues summaryValues1 = new SummaryValues();
        summaryValues1.setSummaryTypeId(propertiesReader.getZoneSummaryId("time", "one"));
        summaryValues1.setValue(pendingSummary.getZoneOneTime());
        pendingTraining.getSummaries().add(summaryValues1);
        SummaryValues summaryValues2 = new SummaryValues();
        summaryValues2.setSummaryTypeId(propertiesReader.getZoneSummaryId("time", "two"));
        summaryValues2.setValue(pendingSummary.getZoneTwoTime());
        pendingTraining.getSummaries().add(summaryValues2);
        SummaryValues summaryValues3 = new SummaryValues();
        summaryValues3.setSummaryTypeId(propertiesReader.getZoneSummaryId("time", "three"));
        summaryValues3.setValue(pendingSummary.getZoneThreeTime());
        pendingTraining.getSummaries().add(summaryValues3);
        SummaryValues summaryValues4 = new SummaryValues();
        summaryValues4.setSummaryTypeId(propertiesReader.getZoneSummaryId("time", "four"));
        summaryValues4.setValue(pendingSummary.getZoneFourTime());
        pendingTraining.getSummaries().add(summaryValues4);
        SummaryValues summaryValues5 = new SummaryValues();
        summaryValues5.setSummaryTypeId(propertiesReader.getZoneSummaryId("time", "five"));
        summaryValues5.setValue(pendingSummary.getZoneFiveTime());
        pendingTraining.getSummaries().add(summaryValues5);
        SummaryValues summaryValues6 = new SummaryValues();
        summaryValues6.setSummaryTypeId(propertiesReader.getTotalSummaryId("time"));
        summaryValues6.setValue(pendingSummary.getTotalTime());
        pendingTraining.getSummaries().add(summaryValues6);
        pendingTraining.setDuration(pendingSummary.getTotalTime());
    }

    /**
     * Adds the maximum, minimum and average heart rate, three entries in all.
     */
    private void addHeartRateSummaryValues(RMTrainingModel pendingTraining, RMSummary pendingSummary) {
        SummaryValues heartRateMax = new SummaryValues();
        heartRateMax.setSummaryTypeId(propertiesReader.getMaxSummaryId("heartrate"));
        heartRateMax.setValue(pendingSummary.getMaxHeartRate());
        pendingTraining.getSummaries().add(heartRateMax);
        SummaryValues heartRateMin = new SummaryValues();
        heartRateMin.setSummaryTypeId(propertiesReader.getMinSummaryId("heartrate"));
        heartRateMin.setValue(pendingSummary.getMinHeartRate());
        pendingTraining.getSummaries().add(heartRateMin);
        SummaryValues heartRateAvg = new SummaryValues();
        heartRateAvg.setSummaryTypeId(propertiesReader.getAvgSummaryId("heartrate"));
        heartRateAvg.setValue(pendingSummary.getAvgHeartRate());
        pendingTraining.getSummaries().add(heartRateAvg);
    }

    /**
     * Adds five zone step counts and the total, six entries in all.
     */
    private void addStepsSummaryValues(RMTrainingModel pendingTraining, RMSummary pendingSummary) {
        SummaryValues zoneOne = new SummaryValues();
        zoneOne.setSummaryTypeId(propertiesReader.getZoneSummaryId("steps", "one"));
        zoneOne.setValue(pendingSummary.getZoneOneSteps());
        pendingTraining.getSummaries().add(zoneOne);
        SummaryValues zoneTwo = new SummaryValues();
        zoneTwo.setSummaryTypeId(propertiesReader.getZoneSummaryId("steps", "two"));
        zoneTwo.setValue(pendingSummary.getZoneTwoSteps());
        pendingTraining.getSummaries().add(zoneTwo);
        SummaryValues zoneThree = new SummaryValues();
        zoneThree.setSummaryTypeId(propertiesReader.getZoneSummaryId("steps", "three"));
        zoneThree.setValue(pendingSummary.getZoneThreeSteps());
        pendingTraining.getSummaries().add(zoneThree);
        SummaryValues zoneFour = new SummaryValues();
        zoneFour.setSummaryTypeId(propertiesReader.getZoneSummaryId("steps", "four"));
        zoneFour.setValue(pendingSummary.getZoneFourSteps());
        pendingTraining.getSummaries().add(zoneFour);
        SummaryValues zoneFive = new SummaryValues();
        zoneFive.setSummaryTypeId(propertiesReader.getZoneSummaryId("steps", "five"));
        zoneFive.setValue(pendingSummary.getZoneFiveSteps());
        pendingTraining.getSummaries().add(zoneFive);
        SummaryValues SummaryValuesTotal = new SummaryValues();
        SummaryValuesTotal.setSummaryTypeId(propertiesReader.getTotalSummaryId("steps"));
        SummaryValuesTotal.setValue(pendingSummary.getTotalSteps());
        pendingTraining.getSummaries().add(SummaryValuesTotal);
    }

    /**
     * Adds the maximum, minimum and average effort, three entries in all.
     */
    private void addEffortSummaryValues(RMTrainingModel pendingTraining, RMSummary pendingSummary) {
        SummaryValues effortMax = new SummaryValues();
        effortMax.setSummaryTypeId(propertiesReader.getMaxSummaryId("effort"));
        effortMax.setValue(pendingSummary.getMaxEffort());
        pendingTraining.getSummaries().add(effortMax);
        SummaryValues effortMin = new SummaryValues();
        effortMin.setSummaryTypeId(propertiesReader.getMinSummaryId("effort"));
        effortMin.setValue(pendingSummary.getMinEffort());
        pendingTraining.getSummaries().add(effortMin);
        SummaryValues effortAvg = new SummaryValues();
        effortAvg.setSummaryTypeId(propertiesReader.getAvgSummaryId("effort"));
        effortAvg.setValue(pendingSummary.getAvgEffort());
        pendingTraining.getSummaries().add(effortAvg);
    }

    /**
     * Adds five zone cadence averages, then the maximum, minimum and overall average, eight
     * entries in all.
     */
    private void addCadenceSummaryValues(RMTrainingModel pendingTraining, RMSummary pendingSummary) {
        SummaryValues cadenceZoneOne = new SummaryValues();
        cadenceZoneOne.setSummaryTypeId(propertiesReader.getZoneSummaryId("cadence", "one"));
        cadenceZoneOne.setValue(pendingSummary.getZoneOneCadence());
        pendingTraining.getSummaries().add(cadenceZoneOne);
        SummaryValues cadenceZoneTwo = new SummaryValues();
        cadenceZoneTwo.setSummaryTypeId(propertiesReader.getZoneSummaryId("cadence", "two"));
        cadenceZoneTwo.setValue(pendingSummary.getZoneTwoCadence());
        pendingTraining.getSummaries().add(cadenceZoneTwo);
        SummaryValues cadenceZoneThree = new SummaryValues();
        cadenceZoneThree.setSummaryTypeId(propertiesReader.getZoneSummaryId("cadence", "three"));
        cadenceZoneThree.setValue(pendingSummary.getZoneThreeCadence());
        pendingTraining.getSummaries().add(cadenceZoneThree);
        SummaryValues cadenceZoneFour = new SummaryValues();
        cadenceZoneFour.setSummaryTypeId(propertiesReader.getZoneSummaryId("cadence", "four"));
        cadenceZoneFour.setValue(pendingSummary.getZoneFourCadence());
        pendingTraining.getSummaries().add(cadenceZoneFour);
        SummaryValues cadenceZoneFive = new SummaryValues();
        cadenceZoneFive.setSummaryTypeId(propertiesReader.getZoneSummaryId("cadence", "five"));
        cadenceZoneFive.setValue(pendingSummary.getZoneFiveCadence());
        pendingTraining.getSummaries().add(cadenceZoneFive);
        SummaryValues cadenceMax = new SummaryValues();
        cadenceMax.setSummaryTypeId(propertiesReader.getMaxSummaryId("cadence"));
        cadenceMax.setValue(pendingSummary.getMaxCadence());
        pendingTraining.getSummaries().add(cadenceMax);
        SummaryValues cadenceMin = new SummaryValues();
        cadenceMin.setSummaryTypeId(propertiesReader.getMinSummaryId("cadence"));
        cadenceMin.setValue(pendingSummary.getMinCadence());
        pendingTraining.getSummaries().add(cadenceMin);
        SummaryValues cadenceAvg = new SummaryValues();
        cadenceAvg.setSummaryTypeId(propertiesReader.getAvgSummaryId("cadence"));
        cadenceAvg.setValue(pendingSummary.getAvgCadence());
        pendingTraining.getSummaries().add(cadenceAvg);
    }

    /**
     * Adds five zone calorie sums and the total, six entries in all.
     */
    private void addCaloriesSummaryValues(RMTrainingModel pendingTraining, RMSummary pendingSummary) {
        SummaryValues zoneOne = new SummaryValues();
        zoneOne.setSummaryTypeId(propertiesReader.getZoneSummaryId("calories", "one"));
        zoneOne.setValue(pendingSummary.getZoneOneCalories());
        pendingTraining.getSummaries().add(zoneOne);
        SummaryValues zoneTwo = new SummaryValues();
        zoneTwo.setSummaryTypeId(propertiesReader.getZoneSummaryId("calories", "two"));
        zoneTwo.setValue(pendingSummary.getZoneTwoCalories());
        pendingTraining.getSummaries().add(zoneTwo);
        SummaryValues zoneThree = new SummaryValues();
        zoneThree.setSummaryTypeId(propertiesReader.getZoneSummaryId("calories", "three"));
        zoneThree.setValue(pendingSummary.getZoneThreeCalories());
        pendingTraining.getSummaries().add(zoneThree);
        SummaryValues zoneFour = new SummaryValues();
        zoneFour.setSummaryTypeId(propertiesReader.getZoneSummaryId("calories", "four"));
        zoneFour.setValue(pendingSummary.getZoneFourCalories());
        pendingTraining.getSummaries().add(zoneFour);
        SummaryValues zoneFive = new SummaryValues();
        zoneFive.setSummaryTypeId(propertiesReader.getZoneSummaryId("calories", "five"));
        zoneFive.setValue(pendingSummary.getZoneFiveCalories());
        pendingTraining.getSummaries().add(zoneFive);
        SummaryValues totalCal = new SummaryValues();
        totalCal.setSummaryTypeId(propertiesReader.getTotalSummaryId("calories"));
        totalCal.setValue(pendingSummary.getTotalCalories());
        pendingTraining.getSummaries().add(totalCal);
    }

    /**
     * Every sensor callback below passes straight on to an overridable hook; the two discovery
     * callbacks also keep the list in sensorList.
     */
    @Override
    public final void onSensorDisconnected() {
        handleSensorDisconnected();
    }

    @Override
    public final void onSensorConnected(BluetoothDevice connectedSensor) {
        sensorConnected(connectedSensor);
    }

    @Override
    public final void onDiscoveryStopped(List<BluetoothDevice> sensorList) {
        this.sensorList = sensorList;
        discoveryStopped(sensorList);
    }

    @Override
    public final void onSensorsDiscovered(List<BluetoothDevice> sensorList) {
        this.sensorList = sensorList;
        discoveredSensors(sensorList);
    }

    @Override
    public final void onSensorError() {
        // Passes the manager itself so a subclass can act on it, for example by reconnecting.
        sensorError(rmSensorManager);
    }

    @Override
    public final void onBatteryReceived(long batteryLevel) {
        displayBatteryLevel(batteryLevel);
    }

    // Methods to be overridden by derived classes
    public void discoveryStopped(List<BluetoothDevice> sensorList) {

    }

    public void discoveredSensors(List<BluetoothDevice> sensorList) {

    }

    public void sensorConnected(BluetoothDevice connectedSensor) {

    }

    public void sensorError(RMSensorManager manager) {

    }

    public void displayStepsSummaries(List<StepsDerivedData> stepsDerivedData) {

    }

    public void displaySummaries(RMSummary summary) {

    }

    public void displayHeartRateSummaries(List<HeartRateDerivedData> heartRateDerivedData) {

    }

    public void displayStepsMeasurements(long steps, float cadence) {

    }

    public void displayHrMeasurements(HeartRateDerivedData heartRateData) {

    }

    public void handleBandContact(boolean bandContact) {

    }

    public void handleSensorDisconnected() {

    }

    public void displayCurrentTime(float duration) {

    }

    public void displayBatteryLevel(long batteryLevel) {

    }

    /**
     * Setting this to true while trainingActive is false lets resumeTraining restart the session,
     * which still needs the delta timers made by startTraining or restartTraining.
     */
    public void setTrainingPaused(boolean isPaused) {
        this.trainingPaused = isPaused;
    }

    public boolean isTrainingPaused() {
        return trainingPaused;
    }

    public String getStartTime() {
        return startTime;
    }

    /**
     * Three independent reads keyed by this session's start timestamp; each result goes to its own
     * display hook in whatever order the queries finish.
     */
    public final void getTrainingSummariesForScreen() {
        subscriptions.add(rmStorageManager.getAllHeartRateRecords(startTime)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.androidThread())
                .subscribe(this::displayHeartRateSummaries));
        subscriptions.add(rmStorageManager.getAllStepsRecords(startTime)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.androidThread())
                .subscribe(this::displayStepsSummaries));
        subscriptions.add(rmStorageManager.getSummary(startTime)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.androidThread())
                .subscribe(this::displaySummaries));
    }
}
