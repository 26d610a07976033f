/*
 * Keeps the user's stored sensors and the result of save operations as LiveData, filled from
 * callbacks of SensorsRepository. loadSensors wraps the stored records in CustomUserSensor, and
 * setNearSensors then matches them with nearby Bluetooth devices by MAC address. Matched sensors
 * get their device attached, and it is this device that the save result reports. Deleting and
 * reloading publish a new list instance, and resetState returns saveState to None.
 */
package com.lordefen.taldevex.viewmodels

import android.bluetooth.BluetoothDevice

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import com.lordefen.taldevex.repositories.SensorsRepository
import com.lordefen.taldevex.view.home.custom.CustomUserSensor

import kotlinx.coroutines.launch

class SensorsViewModel(
    private val repository: SensorsRepository
) : ViewModel() {
    private val classTag = SensorsViewModel::class.simpleName.toString()

    val sensors: LiveData<List<CustomUserSensor>>
        get() = _sensors

    val saveState: LiveData<SaveState>
        get() = _saveState

    private val _sensors = MutableLiveData<List<CustomUserSensor>>()
    private val _saveState = MutableLiveData<SaveState>()

    /**
     * Holds the latest scanned devices until combineSensors can use them; it is emptied only after
     * a merge over a non-empty sensor list.
     */
    private var nearSensors = emptyList<BluetoothDevice>()

    fun loadSensors() {
        val sensors = arrayListOf<CustomUserSensor>()

        // A null result from the repository still publishes an empty list.
        repository.getSensors {
            if (it != null) {
                for (sensor in it) {
                    sensors.add(CustomUserSensor(sensor))
                }
            }
            this._sensors.value = sensors
        }
    }

    fun setNearSensors(sensors: List<BluetoothDevice>) {
        nearSensors = sensors
        combineSensors()
    }

    /**
     * Returns early without touching nearSensors when no list is loaded, so devices set too early
     * wait for a later call. Otherwise it reorders the list so that unmatched sensors keep their
     * order and matched ones follow. For stored A, B and C where a device matches B, the list
     * becomes A, C, B, with B marked near.
     */
    fun combineSensors() {
        val usedSensors = arrayListOf<CustomUserSensor>()

        if (_sensors.value == null) {
            return
        }

        println("PRE ${_sensors.value}")
        println("PREN ${nearSensors}")

        if (_sensors.value!!.isNotEmpty()) {
            if (nearSensors.isNotEmpty()) {
                for (sensor in nearSensors) {
                    _sensors.value?.forEach {
                        // The stored MAC is uppercased before it is compared with the device
                        // address.
                        if (it.sensor.sensorMac.uppercase() == sensor.address) {
                            it.bluetoothDevice = sensor
                            it.isNear = true
                            usedSensors.add(it)
                        }
                    }
                }

                val helperList = arrayListOf<CustomUserSensor>()
                if (usedSensors.isNotEmpty()) {
                    usedSensors.forEach { used ->
                        _sensors.value!!.forEach {
                            if (used.sensor.sensorMac != it.sensor.sensorMac && it !in usedSensors && it !in helperList) {
                                helperList.add(it)
                            }
                        }
                    }
                } else {
                    // With no match the order stays the same, but the list is still reassigned and
                    // the devices are cleared.
                    helperList.addAll(_sensors.value!!)
                }

                helperList.addAll(usedSensors)

                nearSensors = emptyList()
                _sensors.value = helperList

                println("POST ${_sensors.value}")
                println("POSTN ${nearSensors}")
            }
        }
    }

    /**
     * The sensor must already have a device from combineSensors, or the callback throws on the
     * non-null assertion.
     */
    fun saveLastUsedSensor(customUserSensor: CustomUserSensor) {
        repository.saveLastUsedSensor(customUserSensor.sensor) {
            _saveState.value =
                SaveState.Finished(
                    it.isSuccess,
                    it.message,
                    customUserSensor.sensor.sensorName,
                    customUserSensor.bluetoothDevice!!
                )
        }
    }

    fun saveSensor(sensor: BluetoothDevice) {
        // On success the new item is also stored as last used, and the state reports the result of
        // that second call.
        repository.saveSensor(sensor) { response, item ->
            if (response.isSuccess) {
                repository.saveLastUsedSensor(item!!) {
                    _saveState.value =
                        SaveState.Finished(
                            it.isSuccess,
                            it.message,
                            item.sensorName,
                            sensor
                        )
                }
            } else {
                _saveState.value =
                    SaveState.Finished(
                        false,
                        response.message,
                        "",
                        sensor
                    )
            }
        }
    }

    fun deleteSensor(pos: Int) {
        val auxSensors = arrayListOf<CustomUserSensor>()
        // pos must be a valid index into the loaded list; the list is updated only once the
        // repository callback runs.
        val sensor = _sensors.value!![pos]

        repository.deleteSensor(sensor.sensor) {
            // Copies into a new list so that observers receive a new instance instead of the same
            // mutated list.
            auxSensors.addAll(_sensors.value ?: emptyList())
            auxSensors.remove(sensor)

            _sensors.value = auxSensors
        }
    }

    /**
     * Re-publishes a copy of the current list, which notifies observers without changing its
     * contents.
     */
    fun reloadList() {
        viewModelScope.launch {
            val list = arrayListOf<CustomUserSensor>()
            list.addAll(_sensors.value ?: emptyList())

            _sensors.value = list
        }
    }

    fun resetState() {
        _saveState.value = SaveState.None
    }

    sealed class SaveState {
        object None : SaveState()
        class Finished(
            val success: Boolean,
            val message: String,
            val sensorName: String,
            val sensor: BluetoothDevice
        ) : SaveState()
    }

    class Factory(private val repository: SensorsRepository) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Builds only SensorsViewModel or a supertype of it; any other class throws.
            if (modelClass.isAssignableFrom(SensorsViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return SensorsViewModel(
                    repository
                ) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
