/*
 * Pairs an RMSensor with a mutable Bluetooth device, null by default, and a nearness flag that
 * starts false.
 */
package com.lordefen.taldevex.view.home.custom

import android.bluetooth.BluetoothDevice
import com.taldevex.app.sdk.persistence.entities.sensor.RMSensor

data class CustomUserSensor(
        val sensor: RMSensor, var bluetoothDevice : BluetoothDevice? = null, var isNear:Boolean = false
)
