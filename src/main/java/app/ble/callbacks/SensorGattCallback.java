/*
 * Receives GATT events for one connected sensor and forwards them to the RMSensorManager passed
 * in, whose own BluetoothGatt is used for every write. Setup runs as a chain: service discovery
 * turns on notifications for the heart-rate characteristic, and the completion of that descriptor
 * write turns on notifications for the common notification characteristic. After that, each
 * notification is routed by characteristic UUID. It becomes either a parsed heart rate with a
 * skin-contact flag or a hex string. Battery reads are passed on as a single byte, and connection
 * state changes become connect or disconnect calls on the manager.
 */
package app.ble.callbacks;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;
import android.util.Log;

import com.taldevex.app.sdk.rmsensor.RMSensorManager;
import com.taldevex.app.sdk.utils.ConversionUtils;

public class SensorGattCallback extends BluetoothGattCallback {

    private static final String logTag = "a";
    private final RMSensorManager sensorManager;

    public SensorGattCallback(RMSensorManager sensorManager) {
        this.sensorManager = sensorManager;
    }

    /**
     * Maps the whole flags byte, formatted as two upper-case hex digits, to a contact flag: 0x04
     * and 0x14 give true, 0x06 and 0x16 give false, and any other value, such as 0x00 or 0x17,
     * gives false.
     */
    private boolean isSensorContactOk(int sensorContactByte) {
        switch (String.format("%02X", sensorContactByte)) {
            case "04":
                return true;
            case "06":
                return false;
            case "14":
                return true;
            case "16":
                return false;
            default:
                // Unknown sensor contact byte received, default to false
                return false;
        }
    }

    /**
     * Parses one heart-rate notification. With flags 0x01 the rate is the 16-bit little-endian
     * value at offsets 1 and 2, so bytes 01 48 00 give 72; with flags 0x00 only the byte at offset
     * 1 is read.
     */
    private void handleHeartRateCharacteristic(BluetoothGattCharacteristic characteristic) {
        int flag;

        if ((characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0) & 0x01) != 0) {
            flag = BluetoothGattCharacteristic.FORMAT_UINT16;
        } else {
            flag = BluetoothGattCharacteristic.FORMAT_UINT8;
        }

        // Heart rate is read at offset 1 in the format that bit 0 of the flags byte chooses above,
        // and the contact value is the flags byte itself at offset 0.
        final int heartRate = characteristic.getIntValue(flag, 1);
        int contactByte = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0);

        boolean skinContactOk = isSensorContactOk(contactByte);
        sensorManager.handleHeartRateReceived(heartRate, skinContactOk);
    }

    /**
     * The raw bytes become a hex string, and the manager receives it together with the custom
     * characteristic looked up on the manager's own GATT connection, not the characteristic that
     * changed.
     */
    private void forwardHexNotification(BluetoothGattCharacteristic characteristic) {
        String hex = ConversionUtils.byteArrayToHex(characteristic.getValue());
        BluetoothGattCharacteristic characteristicClick = sensorManager.bluetoothGatt.getService(RMSensorManager.CUSTOM_SERVICE).getCharacteristic(RMSensorManager.CUSTOM_CHARACTERISTIC_UUID);
        sensorManager.onCharacteristicData(hex, characteristicClick);
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        // Notifications from any other characteristic are dropped without logging.
        if (characteristic.getUuid().equals(RMSensorManager.NOTIFY_SERVICE_UUID)) {
            handleHeartRateCharacteristic(characteristic);
        } else if (characteristic.getUuid().equals(RMSensorManager.COMMON_NOTIFICATION_CHARACTERISTIC)) {
            forwardHexNotification(characteristic);
        }
    }

    @Override
    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        Log.i(logTag, "onCharacteristicRead for sensor " + gatt.getDevice());

        // Only battery-level reads reach the manager, as the first byte read unsigned, 0 to 255.
        if (characteristic.getUuid().equals(RMSensorManager.BATTERY_LEVEL_CHARACTERISTIC_UUID)) {
            sensorManager.handleBatteryLevel(characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0));
        }
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        Log.i(logTag, "onCharacteristicWrite");
        super.onCharacteristicWrite(gatt, characteristic, status);
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        Log.i(logTag, "onConnectionStateChange");
        // The literal 10 also leads to handleDisconnected, and the status argument plays no part
        // in the choice.
        switch (newState) {
            case BluetoothProfile.STATE_CONNECTED:
                sensorManager.handleConnected(gatt.getDevice());
                break;
            case BluetoothProfile.STATE_DISCONNECTED:
            case 10:
                sensorManager.handleDisconnected();
            default:
                // Other states are ignored
                break;
        }
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        Log.i(logTag, "onDescriptorWrite");
        super.onDescriptorWrite(gatt, descriptor, status);
        // Runs only when the heart-rate descriptor finishes writing, so the second descriptor
        // write is issued after the first completes rather than alongside it.
        if (descriptor.getCharacteristic().getUuid().equals(RMSensorManager.NOTIFY_SERVICE_UUID)) {
            try {
                BluetoothGattCharacteristic characteristic;

                characteristic = gatt.getService(RMSensorManager.CUSTOM_SERVICE)
                        .getCharacteristic(RMSensorManager.COMMON_NOTIFICATION_CHARACTERISTIC);
                sensorManager.bluetoothGatt.setCharacteristicNotification(characteristic, true);

                BluetoothGattDescriptor descriptor_click = characteristic.getDescriptor(RMSensorManager.CLIENT_CHARACTERISTIC_CONFIG_UUID);
                descriptor_click.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                sensorManager.bluetoothGatt.writeDescriptor(descriptor_click);
            } catch (Exception e) {
                Log.e(logTag, "No steps service found");
            }
        }
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        Log.i(logTag, "onServicesDiscovered");
        gatt.getServices();

        // Starts the notification chain. setCharacteristicNotification enables local delivery, and
        // the descriptor write asks the sensor itself to send.
        BluetoothGattCharacteristic characteristic = gatt.getService(RMSensorManager.SCAN_SERVICE_UUID)
                .getCharacteristic(RMSensorManager.NOTIFY_SERVICE_UUID);
        sensorManager.bluetoothGatt.setCharacteristicNotification(characteristic, true);
        BluetoothGattDescriptor descriptor = characteristic
                .getDescriptor(RMSensorManager.CLIENT_CHARACTERISTIC_CONFIG_UUID);
        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        sensorManager.bluetoothGatt.writeDescriptor(descriptor);
    }
}
