/*
 * Receives discovery results, connection and disconnection events, and errors from the sensor
 * manager.
 */
package com.taldevex.app.sdk.rmsensor;

import android.bluetooth.BluetoothDevice;

import java.util.List;

public interface RMSensorConnectionCallback {
  void onSensorsDiscovered(List<BluetoothDevice> sensors);

  void onSensorConnected(BluetoothDevice device);

  void onSensorError();

  void onSensorDisconnected();

  void onDiscoveryStopped(List<BluetoothDevice> sensors);
}
