/*
 * Forwards sensor listing, saving, deleting and last-used tracking to the RM client and relays the
 * results to the caller's callback, adding no logic of its own.
 */
package com.lordefen.taldevex.repositories

import android.bluetooth.BluetoothDevice
import com.taldevex.app.sdk.RM
import com.taldevex.app.sdk.RMResponse
import com.taldevex.app.sdk.persistence.entities.sensor.RMSensor

class SensorsRepository (private val rm: RM) {

    /**
     * This callback gets no RMResponse, so the caller sees only the possibly null list.
     */
    fun getSensors(onFinish: (result: List<RMSensor>?) -> Unit) {
        rm.getUserSensors { result ->
            onFinish.invoke(result)
        }
    }

    fun saveLastUsedSensor(rmSensor: RMSensor, onFinish: (response: RMResponse) -> Unit) {
        rm.saveLastUsedSensor(rmSensor) { response ->
            onFinish.invoke(response)
        }
    }

    /**
     * A raw Bluetooth device goes in, and the stored RMSensor comes back, possibly null.
     */
    fun saveSensor(sensor: BluetoothDevice, onFinish: (response: RMResponse, result: RMSensor?) -> Unit) {
        rm.saveSensor(sensor){ response, result ->
            onFinish.invoke(response, result)
        }
    }

    fun deleteSensor(sensor: RMSensor, onFinish: (response: RMResponse) -> Unit) {
        rm.deleteUserSensor(sensor){ response ->
            onFinish.invoke(response)
        }
    }

}
