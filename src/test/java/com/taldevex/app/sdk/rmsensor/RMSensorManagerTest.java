/*
 * Follows RMSensorManager from scan to heart-rate reading, with Robolectric's Bluetooth shadows
 * playing the sensor. Two scan results are queued and discovery reports only the one advertising
 * the heart rate service. Connecting gives a gatt whose shadow serves that service, with the
 * measurement characteristic and its client configuration descriptor. Readings are then fed
 * straight into the gatt callback. One Listener receives both the connection callbacks and the
 * sensor data callbacks and records what arrives for the asserts.
 */
package com.taldevex.app.sdk.rmsensor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A heart-rate sensor played by Robolectric's Bluetooth shadows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RMSensorManagerTest {

    @Test
    public void heartRateSensorIsFoundConnectedAndHeard() {
        Application app = RuntimeEnvironment.getApplication();
        // Scanning and gatt calls need these runtime permissions on newer Android levels.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice sensor = adapter.getRemoteDevice("AA:BB:CC:DD:EE:01");
        shadowOf(sensor).setName("Polar H10 1A2B");
        BluetoothDevice speaker = adapter.getRemoteDevice("AA:BB:CC:DD:EE:02");
        shadowOf(speaker).setName("Speaker");
        // advertising data: the complete list of 16-bit services, here the heart rate service 0x180D
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(
                new ScanResult(sensor, ScanRecord.parseFromBytes(new byte[]{3, 0x03, 0x0D, 0x18}), -60, 0));
        // The second device advertises a different 16-bit service, so discovery must leave it out.
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(
                new ScanResult(speaker, ScanRecord.parseFromBytes(new byte[]{3, 0x03, 0x0B, 0x11}), -50, 0));
        Listener listener = new Listener();
        // The same listener is passed twice: once for the connection events and once for the
        // sensor readings.
        RMSensorManager manager = new RMSensorManager(app, listener, listener);

        manager.startDiscovery();
        // The list is already filled when startDiscovery returns, holding only the heart-rate
        // sensor.
        assertEquals(List.of(sensor), listener.discovered);

        manager.connectSensor(sensor);
        // The gatt opened by connectSensor; its shadow must be given the service before the
        // connection is reported.
        BluetoothGatt gatt = manager.getBluetoothGatt();
        // The service, characteristic and descriptor use the manager's own UUID constants, so its
        // lookups find them after discovery.
        BluetoothGattService heartRateService = new BluetoothGattService(RMSensorManager.SCAN_SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic measurement = new BluetoothGattCharacteristic(RMSensorManager.NOTIFY_SERVICE_UUID,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        measurement.addDescriptor(new BluetoothGattDescriptor(RMSensorManager.CLIENT_CHARACTERISTIC_CONFIG_UUID, BluetoothGattDescriptor.PERMISSION_WRITE));
        heartRateService.addCharacteristic(measurement);
        // Added before notifyConnection, so the service discovery that follows the connection has
        // a service to find.
        shadowOf(gatt).addDiscoverableService(heartRateService);
        // The shadow reports the connected state to the manager's gatt callback, which passes the
        // device to onSensorConnected.
        shadowOf(gatt).notifyConnection(sensor.getAddress());
        assertEquals(sensor, listener.connected);
        // services were discovered and the sensor was asked to notify heart rate
        assertEquals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE,
                measurement.getDescriptor(RMSensorManager.CLIENT_CHARACTERISTIC_CONFIG_UUID).getValue());

        // The flags byte marks an 8-bit value with sensor contact detected, so the listener gets
        // 72 bpm and false, the value that raises no warning.
        measurement.setValue(new byte[]{0x06, 72});
        // Calls the manager's callback directly, as a notification would; this overload reads the
        // value from the characteristic object.
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, measurement);
        assertEquals(72, listener.bpm);
        assertFalse(listener.contact);
        // the flags byte sets the widths, whatever properties the characteristic declares: 8-bit
        // 80 bpm and an RR interval, contact supported and not detected (true: the app warns)
        BluetoothGattCharacteristic broadcasting = new BluetoothGattCharacteristic(RMSensorManager.NOTIFY_SERVICE_UUID,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_BROADCAST, BluetoothGattCharacteristic.PERMISSION_READ);
        // The last two bytes are the RR interval the flags announce; the asserts check only bpm
        // and contact.
        broadcasting.setValue(new byte[]{0x14, 80, 0x20, 0x03});
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, broadcasting);
        assertEquals(80, listener.bpm);
        assertTrue(listener.contact);
    }

    /**
     * Records the discovered list, the connected device, and the latest bpm and contact flag; the
     * other callbacks do nothing.
     */
    private static class Listener implements RMSensorConnectionCallback, RMSensorCallback {
        List<BluetoothDevice> discovered = new ArrayList<>();
        BluetoothDevice connected;
        int bpm;
        boolean contact;

        /**
         * Keeps its own copy of the reported list.
         */
        @Override public void onSensorsDiscovered(List<BluetoothDevice> sensors) { discovered = new ArrayList<>(sensors); }
        @Override public void onSensorConnected(BluetoothDevice device) { connected = device; }
        @Override public void onSensorError() { }
        @Override public void onSensorDisconnected() { }
        @Override public void onDiscoveryStopped(List<BluetoothDevice> sensors) { }
        @Override public void onHeartRateReceived(int bpm, boolean contact) { this.bpm = bpm; this.contact = contact; }
        @Override public void onBatteryReceived(long level) { }
        @Override public void onStepsReceived(long steps, float distance) { }
    }
}
