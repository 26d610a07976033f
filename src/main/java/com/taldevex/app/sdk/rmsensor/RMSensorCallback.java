/*
 * Receives heart-rate, battery and step readings from a connected sensor.
 */
package com.taldevex.app.sdk.rmsensor;

public interface RMSensorCallback {
  void onHeartRateReceived(int bpm, boolean derivedCalories);

  void onBatteryReceived(long level);

  void onStepsReceived(long steps, float distance);
}
