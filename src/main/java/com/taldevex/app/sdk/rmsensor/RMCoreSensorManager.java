/*
 * Abstract base that runs Bluetooth LE sensor discovery and one active GATT connection, leaving
 * subclasses to decide which devices qualify and how the scan is set up. startDiscovery clears
 * both lists, fetches the default adapter and its LE scanner, passes bonded devices to
 * filterDevice and then calls startLeScan; discoverSensors adds a timeout that calls stopScan on
 * the main looper. connectSensor opens an auto-connecting LE GATT with the stored callback and
 * tears down earlier ones. The adapter and scanner are assigned only in startDiscovery, so
 * connectSensor and stopScan rely on it having run first.
 */
package com.taldevex.app.sdk.rmsensor;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public abstract class RMCoreSensorManager {
  private static final String LOG_TAG = RMCoreSensorManager.class.getSimpleName();

  public BluetoothLeScanner bluetoothLeScanner;
  public BluetoothAdapter bluetoothAdapter;

  /**
   * Filled by subclasses through filterDevice and emptied at the start of every discovery.
   */
  public List<BluetoothDevice> sensors;
  public List<BluetoothDevice> pairedDevices;
  /**
   * Last device passed to connectSensor; disconnectSensor does not clear it.
   */
  private BluetoothDevice connectedDevice;

  public Context context;

  public BluetoothGattCallback bluetoothGattCallback;
  public BluetoothGatt bluetoothGatt;
  public ScanCallback scanCallback;

  private Handler scanHandler;
  /**
   * Holds every GATT connectSensor opens, so later connects and onDestroy can disconnect and close
   * them; entries are not removed here.
   */
  private List<BluetoothGatt> gattInstances = new ArrayList<>();

  public RMCoreSensorManager(Context context) {
    this.context = context;
    this.sensors = new ArrayList<>();
    this.pairedDevices = new ArrayList<>();
  }

  /**
   * Bonded devices go through filterDevice before the LE scan starts, so paired sensors are listed
   * even if they are not advertising. A bonded device with a null name is skipped.
   */
  private void loadPairedDevices() {
    pairedDevices = new ArrayList<>(bluetoothAdapter.getBondedDevices());
    if (pairedDevices.size() > 0) {
      for(BluetoothDevice bt : pairedDevices){
        String deviceName = bt.getName();
        String deviceHardwareAddress = bt.getAddress();
        if(deviceName == null) continue;
        Log.d(LOG_TAG, "Paired device: " + deviceName + " at " + deviceHardwareAddress);
        filterDevice(bt);
      }
    }
  }

  public abstract void filterDevice(BluetoothDevice device);

  public void connectSensor(BluetoothDevice sensor){
    Log.d(LOG_TAG, "ATTEMPTING TO CONNECT TO SENSOR " + sensor.getName());
    this.connectedDevice = sensor;
    bluetoothAdapter.cancelDiscovery();

    // With autoConnect true the stack connects whenever the device becomes reachable instead of
    // making a single direct attempt, and all events go to the callback set through
    // setBluetoothGattCallback.
    bluetoothGatt = connectedDevice.connectGatt(context, true, bluetoothGattCallback, BluetoothDevice.TRANSPORT_LE);
    gattInstances.add(bluetoothGatt);
    Log.d(LOG_TAG, "gattInstances number " + gattInstances.size());
    // Earlier GATTs are disconnected and closed in list order. Entries whose device is the same
    // object as connectedDevice are skipped. A failing getDevice returns and also skips the
    // stopScan call below.
    if(gattInstances.size() > 1) {
      for (int i = 0; i < gattInstances.size(); i++) {
        BluetoothDevice gattDevice;
        try {
          gattDevice = gattInstances.get(i).getDevice();
        } catch(Exception e) {
          return;
        }
        if(connectedDevice == gattDevice) continue;
        Log.d(LOG_TAG, "ATTEMPTING TO Disconnect TO SENSOR " + gattInstances.get(i).getDevice().getName());
        gattInstances.get(i).disconnect();
        gattInstances.get(i).close();
      }
    }

    // The scan is stopped once a connection is requested.
    this.bluetoothLeScanner.stopScan(this.scanCallback);
  }

  /**
   * Returns STATE_DISCONNECTED until both a GATT and a device exist; otherwise the system
   * BluetoothManager is asked for the GATT state of the last device passed to connectSensor.
   */
  public int connectionStatus(){
    if(bluetoothGatt == null) return BluetoothProfile.STATE_DISCONNECTED;
    if(this.connectedDevice == null) return BluetoothProfile.STATE_DISCONNECTED;
    BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
    return bluetoothManager.getConnectionState(this.connectedDevice, BluetoothProfile.GATT);
  }

  /**
   * Only the most recent GATT is closed, and the field keeps its value, so connectionStatus still
   * asks the system afterwards.
   */
  public void disconnectSensor(){
    if(bluetoothGatt != null) {
      this.bluetoothGatt.disconnect();
      this.bluetoothGatt.close();
    }
  }

  public void discoverSensors(long millis){
    // Removing the old timeout matters: after discoverSensors(10000) and a second call 4 s later,
    // the first timer would otherwise stop the new scan at 10 s instead of 14 s.
    if(scanHandler != null) scanHandler.removeCallbacksAndMessages(null);
    this.startDiscovery();
    scanHandler = new Handler(Looper.getMainLooper());
    scanHandler.postDelayed(this::stopScan, millis);
  }


  public BluetoothDevice getConnectedSensor(){
    return this.connectedDevice;
  }

  public Context getContext(){
    return this.context;
  }

  /**
   * The current GATT is closed first, then references are dropped and each tracked GATT is
   * disconnected and closed; any exception, such as a null bluetoothGatt, is logged and skips the
   * remaining steps.
   */
  public void onDestroy(){
    Log.d(LOG_TAG,  "onDestroy");
    try {
      bluetoothGatt.close();
      bluetoothGattCallback = null;
      bluetoothGatt = null;
      context = null;

      for (BluetoothGatt gatt:gattInstances) {
        gatt.disconnect();
        gatt.close();
      }
    } catch (Exception ex) {
      Log.d(LOG_TAG, ex.getMessage());
    }
  }

  public void setBluetoothGattCallback(BluetoothGattCallback bluetoothGattCallback){
    this.bluetoothGattCallback = bluetoothGattCallback;
  }

  public void setScanCallback(ScanCallback scanCallback){
    this.scanCallback = scanCallback;
  }

  public void startDiscovery(){
    sensors.clear();
    pairedDevices.clear();

    // The adapter and scanner are fetched again on every discovery, so the rest of the class uses
    // whatever the default adapter provides at that moment.
    bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    bluetoothLeScanner = bluetoothAdapter.getBluetoothLeScanner();

    loadPairedDevices();
    startLeScan();
  }

  public abstract void startLeScan();

  public void stopDiscovery() {
    stopScan();
  }

  public abstract void onScanFailed(int errorCode);

  /**
   * Besides stopping the scan, this clears the pending timeout from discoverSensors so it cannot
   * fire again later.
   */
  public void stopScan(){
    if (scanCallback != null) {
      bluetoothLeScanner.stopScan(scanCallback);
    }
    if(scanHandler != null){
      scanHandler.removeCallbacksAndMessages(null);
      scanHandler = null;
    }
  }
}
