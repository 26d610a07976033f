/*
 * Turns BLE scan results into sensors registered with the RMSensorManager and passes scan failures
 * on to it with their error code.
 */
package app.ble.callbacks;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.util.Log;

import com.taldevex.app.sdk.rmsensor.RMSensorManager;

public class SensorScanCallback extends ScanCallback {

    private static final String logTag = "b";
    private final RMSensorManager sensorManager;

    public SensorScanCallback(RMSensorManager sensorManager) {
        this.sensorManager = sensorManager;
    }

    @Override
    public void onScanFailed(int errorCode) {
        Log.i(logTag, "onScanFailed - Error: " + errorCode);
        super.onScanFailed(errorCode);

        sensorManager.onScanFailed(errorCode);
    }

    @Override
    public void onScanResult(int callbackType, ScanResult result) {
        Log.i(logTag, "onScanResult");
        super.onScanResult(callbackType, result);

        // Only devices that report a name are added. Each is re-fetched from the manager's adapter
        // by address before addSensor, and a device seen in several results is passed once per
        // result.
        if (result.getDevice().getName() != null) {
            BluetoothDevice device = result.getDevice();
            if (device != null) {
                device = sensorManager.bluetoothAdapter.getRemoteDevice(device.getAddress());
                sensorManager.addSensor(device);
            }
        }
    }
}
