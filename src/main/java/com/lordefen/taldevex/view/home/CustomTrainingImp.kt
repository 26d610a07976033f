/*
 * Bridges RMTraining's sensor and training callbacks to HomeActivity, where each override takes an
 * event from the RMTraining base class and hands its data to a matching activity method. The
 * overrides for disconnection, heart rate, steps, battery and summaries run the base
 * implementation first, so its handling happens before the activity reacts. The others forward
 * straight away. The context passed in must be a HomeActivity, because every forward goes through
 * that cast.
 */
package com.lordefen.taldevex.view.home

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.util.Log
import com.taldevex.app.sdk.persistence.entities.training.HeartRateDerivedData
import com.taldevex.app.sdk.persistence.entities.training.RMSummary
import com.taldevex.app.sdk.persistence.entities.training.RMTrainingType
import com.taldevex.app.sdk.rmsensor.RMSensorManager
import com.taldevex.app.sdk.training.RMTraining

class CustomTrainingImp(context: Context) : RMTraining(context){

    companion object {
        private val TAG = "CustomTrainingImp"
    }

    /**
     * The cast happens at construction, so passing any other Context throws ClassCastException at
     * once rather than on the first callback.
     */
    private val activity: HomeActivity = context as HomeActivity

    override fun discoveredSensors(sensors: MutableList<BluetoothDevice>) {
        activity.discoveredSensors(sensors)
    }

    override fun discoveryStopped(sensors: MutableList<BluetoothDevice>) {
        activity.discoveryStopped(sensors)
    }

    override fun sensorConnected(sensor: BluetoothDevice) {
        Log.d(TAG, "onSensorConnected")
        activity.onSensorConnected(sensor)
    }

    /**
     * The error is only logged, and the activity gets no callback for it.
     */
    override fun sensorError(rmSensorManager: RMSensorManager) {
        Log.e(TAG, "Error with sensor")
    }

    override fun handleSensorDisconnected() {
        super.handleSensorDisconnected()
        activity.disconnectedSensor()
    }


    override fun displayCurrentTime(currentSessionTime: Float) {
        activity.displayCurrentTime(currentSessionTime)
    }

    override fun displayHrMeasurements(hrData: HeartRateDerivedData) {
        super.displayHrMeasurements(hrData)
        activity.onHeartRateDataReceived(hrData)
    }

    /**
     * Cadence is dropped here, so the activity receives only the step count.
     */
    override fun displayStepsMeasurements(steps: Long, cadence: Float) {
        super.displayStepsMeasurements(steps, cadence)
        activity.onStepsDataReceived(steps)
    }

    override fun displayBatteryLevel(batteryLevel: Long) {
        super.displayBatteryLevel(batteryLevel)
        Log.d(TAG, "Battery level received: $batteryLevel")
        activity.onBatteryLevelReceived(batteryLevel)
    }

    /**
     * The flag reaches the activity unchanged whether it is true or false, and the log line is
     * written only when it is true.
     */
    override fun handleBandContact(bandContact: Boolean) {
        if (bandContact) {
            Log.d(TAG, "Incorrect band Contact detected")
        }
        activity.handleBandContact(bandContact)
    }

    /**
     * Only the base behaviour runs, so the activity is not told about summaries.
     */
    override fun displaySummaries(summary: RMSummary) {
        super.displaySummaries(summary)
    }

    override fun displayDefaultTraining(trainingType: RMTrainingType) {
        activity.displayDefaultTraining(trainingType)
    }


}
