package com.taldevex.app.sdk.training.schedulers;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothProfile;
import android.util.Log;

import com.taldevex.app.sdk.rmsensor.RMSensorManager;

import java.util.TimerTask;

/**
 * Watchdog task that reconnects the sensor when its notifications stop.
 */
public class ConnectionTimerTask extends TimerTask
{
    private RMSensorManager sensorManager;

    public ConnectionTimerTask(RMSensorManager sensorManager) {
        this.sensorManager = sensorManager;
    }

    /**
     Checks the last time a sensor notification has been received and if there has not been any activity for a minute,
     it disconnects and starts a new connection.
     */
    @Override
    public void run() {
        Long notificationDiff = System.currentTimeMillis() - sensorManager.getLastTimeNotification();

        // 60000 ms is one minute since the last notification.
        if (notificationDiff > 60000) {//Timeout 1 minute without notifications
            try {
                if (sensorManager.connectionStatus() == BluetoothProfile.STATE_CONNECTED) {
                    sensorManager.getBluetoothGatt().disconnect();

                    // The flag is raised before connectGatt, so it is already set when the new
                    // connection's callbacks arrive.
                    sensorManager.setWatchDogConnection(true);
                    // autoConnect is true and the transport is forced to LE.
                    BluetoothGatt bluetoothGatt = sensorManager.getConnectedSensor().connectGatt(sensorManager.getContext(),
                            true,
                            sensorManager.getBluetoothGattCallback(),
                            BluetoothDevice.TRANSPORT_LE);

                    // The new BluetoothGatt replaces the old one in the manager.
                    sensorManager.setBluetoothGatt(bluetoothGatt);
                }
            } catch (Exception e) {
                // Any exception in the check or the reconnect is swallowed here and logged only.
                Log.e("CUSTOM_SERVICE", "Watchdog reconnect failed", e);
            }

        }
    }
}
