/*
 * Concrete sensor manager: scans only for devices advertising one service UUID, keeps those whose
 * names contain known fragments, and reports each new one to the connection listener. The
 * constructor creates the scan and GATT callback objects with this manager and stores them in the
 * base class, which uses them for scanning and connecting. The public handle methods and
 * onCharacteristicData turn incoming events into listener calls, stamping lastNotificationTime for
 * heart-rate, step and battery data. Step packets arrive as hex strings and are folded into a
 * running total that survives counter resets, while a watchdog flag lets a reconnect proceed
 * without announcing a new connection.
 */
package com.taldevex.app.sdk.rmsensor;

import app.ble.callbacks.SensorGattCallback;
import app.ble.callbacks.SensorScanCallback;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.ParcelUuid;
import android.util.Log;

import com.taldevex.app.sdk.persistence.entities.training.HeartRateDerivedData;
import com.taldevex.app.sdk.persistence.entities.training.RMSummary;
import com.taldevex.app.sdk.training.schedulers.ConnectionTimerTask;
import com.taldevex.app.sdk.utils.CalculateDeltaTime;
import com.taldevex.app.sdk.utils.ConversionUtils;
import com.taldevex.app.sdk.utils.Equations;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.UUID;

public class RMSensorManager extends RMCoreSensorManager {

  private static final String LOG_TAG = RMSensorManager.class.getSimpleName();

  public static final UUID SCAN_SERVICE_UUID = ConversionUtils.convertFromInteger(0x180D);
  public static final UUID NOTIFY_SERVICE_UUID = ConversionUtils.convertFromInteger(0x2A37);
  public static final UUID CLIENT_CHARACTERISTIC_CONFIG_UUID = ConversionUtils.convertFromInteger(0x2902);
  public static final UUID CUSTOM_SERVICE = ConversionUtils.convertFromInteger(0xFD00);
  public static final UUID COMMON_NOTIFICATION_CHARACTERISTIC = ConversionUtils.convertFromInteger(0xFD19);
  public static final UUID CUSTOM_CHARACTERISTIC_UUID = ConversionUtils.convertFromInteger(0xFD1A);


  // Written back to the characteristic when the sensor sends START_COMMAND_HEX
  private static final byte[] WRITE_COMMAND_BYTES = {-1, 32, 6, 0, 2, 39};
  /**
   * Compared with equals, so the incoming hex string must use the same uppercase letters to
   * trigger the reply.
   */
  private static final String START_COMMAND_HEX = "FF000C000205100101010126";

  public static final UUID BATTERY_SERVICE_UUID = UUID.fromString("0000180F-0000-1000-8000-00805f9b34fb");
  public static final UUID BATTERY_LEVEL_CHARACTERISTIC_UUID = UUID.fromString("00002a19-0000-1000-8000-00805f9b34fb");

  private Equations equations;


  private final CalculateDeltaTime deltaTimeCalculator;
  private RMSummary summary;
  private HeartRateDerivedData heartRateData;

  private Timer timer;
  private ConnectionTimerTask connectionTimerTask;

  private List<String> receivedPackets;
  private String pendingData;

  private BluetoothDevice sensorConnected;

  /* Callbacks */
  public RMSensorConnectionCallback rmSensorConnectionCallback;
  public RMSensorCallback rmSensorCallback;

  /**
   * Set to the current time by heart-rate, step and battery data and read through
   * getLastTimeNotification.
   */
  private long lastNotificationTime;
  private boolean discovering = false;
  /**
   * When true, the next handleConnected starts service discovery but does not call
   * onSensorConnected, and clears the flag.
   */
  private boolean watchDogConnection = false;
  /**
   * Set by startWatchDog and by both step-count resets; disconnectSensor clears it.
   */
  private boolean watchDogActive;
  private boolean stepsEnabled;


  /**
   * While true, the next step packet only sets the baseline and adds nothing to stepsCount.
   */
  private boolean firstStepSample = true;
  private long lastStepCount = 0;
  private float distance = 0;
  private float calibrationFactor = 0;
  public long stepsCount = 0;
  private long previousTimestamp = 0;
  private long totalDelta = 0;


  /**
   * initCallbacks must run here, because startLeScan and connectSensor use the callbacks it
   * stores.
   */
  public RMSensorManager(Context context, RMSensorConnectionCallback rmSensorConnectionCallback, RMSensorCallback rmSensorCallback) {
    super(context);
    this.rmSensorConnectionCallback = rmSensorConnectionCallback;
    this.rmSensorCallback = rmSensorCallback;
    this.distance = 0;
    initCallbacks();
    this.equations = new Equations();

    this.deltaTimeCalculator = new CalculateDeltaTime();
    this.timer = new Timer();
    this.connectionTimerTask = new ConnectionTimerTask(this);
  }

  private void initCallbacks() {
    ScanCallback scanCallback = new SensorScanCallback(this);
    BluetoothGattCallback bluetoothGattCallback = new SensorGattCallback(this);
    setBluetoothGattCallback(bluetoothGattCallback);
    setScanCallback(scanCallback);
  }

  @Override
  public void onScanFailed(int errorCode) {
    rmSensorConnectionCallback.onSensorError();
  }

  /**
   * contains relies on BluetoothDevice equality, so a device found both as bonded and by the scan
   * is added once; listeners hear only of new devices but always receive the whole list.
   */
  public void addSensor(BluetoothDevice device) {
    if(!sensors.contains(device)) {
      sensors.add(device);
      rmSensorConnectionCallback.onSensorsDiscovered(sensors);
    }
  }

  /**
   * Service discovery always starts, even on a watchdog reconnect.
   */
  public void handleConnected(BluetoothDevice device) {
    sensorConnected = device;

    this.bluetoothGatt.discoverServices();

    if (this.watchDogConnection) {
      watchDogConnection = false;
      return;
    }

    rmSensorConnectionCallback.onSensorConnected(device);
  }

  public boolean canMeasureSteps() {
    return stepsEnabled;
  }

  @Override
  public void disconnectSensor(){
    Log.e("disconnectSensor", "disconnecting Sensor");
    watchDogActive = false;
    super.disconnectSensor();
  }

  public BluetoothGatt getBluetoothGatt(){
    return this.bluetoothGatt;
  }
  public BluetoothGattCallback getBluetoothGattCallback(){
    return this.bluetoothGattCallback;
  }
  public long getLastTimeNotification() {
    return this.lastNotificationTime;
  }


  public BluetoothDevice getSensorConnected(){
    return this.sensorConnected;
  }
  public void handleHeartRateReceived(int value, boolean sensorContactDetected) {
    lastNotificationTime = System.currentTimeMillis();
    rmSensorCallback.onHeartRateReceived(value, sensorContactDetected);
  }

  /**
   * The value arrives later through the GATT callback, not as a return value; a missing service is
   * logged and nothing is read, and exceptions such as a null bluetoothGatt are logged.
   */
  public void readBatteryLevel() {
    BluetoothGattService batteryService;
    BluetoothGattCharacteristic batteryLevel;
    try{
      batteryService = bluetoothGatt.getService(RMSensorManager.BATTERY_SERVICE_UUID);
      if(batteryService == null){
        Log.d(LOG_TAG,  "Battery service not found");
      } else {
        batteryLevel = batteryService.getCharacteristic(RMSensorManager.BATTERY_LEVEL_CHARACTERISTIC_UUID);
        if(batteryLevel == null){
          Log.d(LOG_TAG,  "Battery level not found");
        }
        bluetoothGatt.readCharacteristic(batteryLevel);
      }
    } catch(Exception ex){
      Log.e(LOG_TAG, "Could not get battery level");
    }

  }

  /**
   * Re-arming firstStepSample keeps the next packet from adding the gap between the old counter
   * and the device's current counter.
   */
  public void resetStepsCount() {
    startWatchDog();
    firstStepSample = true;
    stepsCount = 0;
  }


  public void setBluetoothGatt(BluetoothGatt bluetoothGatt){
    this.bluetoothGatt = bluetoothGatt;
  }

  public void setMeasureSteps(boolean measureSteps) {
    stepsEnabled = measureSteps;
  }

  /**
   * E.g. setNewStepsCount(500), then packets with counter 1200 and 1210: the first only sets the
   * baseline, and the second makes stepsCount 510.
   */
  public void setNewStepsCount(long newStepsCount) {
    startWatchDog();
    firstStepSample = true;
    stepsCount = newStepsCount;
  }

  public void setWatchDogConnection(boolean watchDog) {
    this.watchDogConnection = watchDog;
  }

  @Override
  public void startDiscovery() {
    super.startDiscovery();
    this.equations = new Equations();
  }

  public void startWatchDog() {
    this.watchDogActive = true;
  }

  /**
   * Only this path calls onDiscoveryStopped; the timeout from discoverSensors calls stopScan
   * directly and does not.
   */
  @Override
  public void stopDiscovery() {
    super.stopDiscovery();
    rmSensorConnectionCallback.onDiscoveryStopped(this.sensors);
  }

  @Override
  public void filterDevice(BluetoothDevice device) {
    String deviceName = device.getName();
    if(deviceName == null) return;

    if (deviceName.contains("RookHRc") ||
        deviceName.contains("RkHRa") ||
        deviceName.contains("RkHRam") ||
        deviceName.contains("RkHRc") ||
        deviceName.contains("Spartan") ||
        deviceName.contains("RkHRcm") ||
        deviceName.contains("H603B") ||
        deviceName.contains("HC92") ||
        deviceName.contains("COOSPO") ||
        deviceName.contains("COOSPO H6") ||
        deviceName.contains("HW702A") ||
        deviceName.contains("HW702B") ||
        deviceName.contains("HW706V") ||
        deviceName.contains("Polar") ||
        deviceName.contains("Wahoo") ||
        deviceName.contains("RookC2") ||
        deviceName.contains("MYZONE")) {
      this.addSensor(device);
    }
  }

  @Override
  public void startLeScan() {
    int Count = 1;
    UUID[] uuids = new UUID[Count];
    uuids[0] = RMSensorManager.SCAN_SERVICE_UUID;

    List<ScanFilter> filters;
    filters = new ArrayList<>();
    for (int i = 0; i < uuids.length; i++) {
      UUID uuid = uuids[i];
      ScanFilter scanFilter = new ScanFilter.Builder().setServiceUuid(
          new ParcelUuid(uuid)).build();
      filters.add(scanFilter);
    }

    ScanSettings scanSettings;
    ScanSettings.Builder settingsBuilder = new ScanSettings.Builder()
        .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
        .setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES)
        .setMatchMode(ScanSettings.MATCH_MODE_AGGRESSIVE)
        .setNumOfMatches(ScanSettings.MATCH_NUM_ONE_ADVERTISEMENT)
        .setReportDelay(0);
    scanSettings = settingsBuilder.build();

    if (this.scanCallback != null) {
      bluetoothLeScanner.startScan(filters, scanSettings, this.scanCallback);
    } else {
      // Without a callback the callbacks are created but no scan starts, so discovery has to be
      // started again.
      initCallbacks();
    }

  }

  public void handleDisconnected() {
    rmSensorConnectionCallback.onSensorDisconnected();
  }

  /**
   * The write uses no-response mode, so no write confirmation is expected.
   */
  private void sendInitCommand(BluetoothGattCharacteristic bluetoothGattCharacteristic){
    bluetoothGattCharacteristic.setValue(WRITE_COMMAND_BYTES);
    bluetoothGattCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
    bluetoothGatt.writeCharacteristic(bluetoothGattCharacteristic);
  }

  /**
   * mailbox is the characteristic value as a hex string; the start string gets the reply command,
   * and step packets are handled only when steps are enabled and isStepPacket accepts the header.
   */
  public void onCharacteristicData(String mailbox, BluetoothGattCharacteristic c) {
    if(mailbox.equals(START_COMMAND_HEX)){
      sendInitCommand(c);
    } else if(canMeasureSteps() && isStepPacket(mailbox)){
      lastNotificationTime = System.currentTimeMillis();

      // Characters 20–27 hold four bytes as hex pairs; e.g. "00", "01", "F4" give 0·65536 + 1·256
      // + 244 = 500 steps.
      String hoursHex = mailbox.substring(20, 22);
      String minutesHex = mailbox.substring(22, 24);
      String secondsHex = mailbox.substring(24, 26);
      String milliSec = mailbox.substring(26, 28);

      long hours = Long.parseLong(hoursHex, 16);
      long minutes = Long.parseLong(minutesHex, 16);
      long seconds = Long.parseLong(secondsHex, 16);

      float milliseconds = Long.parseLong(milliSec, 16);
      // The first three bytes form a running 24-bit step counter
      long totalSteps = ((hours & 0xFF) << 16) + ((minutes & 0xFF) << 8) + (seconds & 0xFF);

      // A first sample or a counter that went backwards becomes the new baseline with a delta of
      // 0: with lastStepCount 900 and a packet reading 40, nothing is added, and a following 55
      // adds 15.
      if (firstStepSample || totalSteps < lastStepCount) {
        lastStepCount = totalSteps;
        firstStepSample = false;
      }

      long deltaSteps = totalSteps - lastStepCount;
      lastStepCount = totalSteps;
      stepsCount += deltaSteps;


      // The accumulated stepsCount is reported, not the raw device counter, together with the
      // fourth byte (0–255) as the float argument.
      rmSensorCallback.onStepsReceived(stepsCount, milliseconds);
    }
  }

  /**
   * Characters 6–9 are copied from the packet into the expected header, so those two bytes may
   * hold any value; the other 16 characters must match exactly, and strings shorter than 20
   * characters are rejected.
   */
  private Boolean isStepPacket(String values) {
      if (values.length() >= 20) {
        String header = values.substring(0, 20);
        String correctHeader = "FF000F" + values.substring(6, 8) + values.substring(8, 10) + "0110020004";
        return header.equals(correctHeader);
      }
      return false;
  }

  /**
   * The boxed value is unboxed and widened to long for the listener.
   */
  public void handleBatteryLevel(Integer value) {
    lastNotificationTime = System.currentTimeMillis();
    rmSensorCallback.onBatteryReceived(value);
  }

}
