/*
 * Wraps RealTimeRepository calls for joining a class, sending live data to it and leaving it, and
 * keeps the current class id plus an access result that observers read. setClassId should run
 * before sendRealTimeData and disconnectUserFromClass, because both otherwise pass an empty id.
 * connectUserToClass publishes its outcome as an AccessState, while the other calls hand the raw
 * results straight to their callbacks. resetState returns the observed state to None.
 */
package com.lordefen.taldevex.viewmodels

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lordefen.taldevex.repositories.RealTimeRepository
import com.taldevex.app.sdk.RMResponse
import com.taldevex.app.sdk.api.dto.center.linked.RMRegisteredCenter
import com.taldevex.app.sdk.api.dto.realtime.ConnectUserToClassResponse
import com.taldevex.app.sdk.api.dto.realtime.SendRealTimeDataBody
import com.taldevex.app.sdk.api.dto.realtime.SendRealTimeDataResponse
import okhttp3.ResponseBody

class RealTimeViewModel(private val repository: RealTimeRepository): ViewModel() {

    private val classTag = RealTimeViewModel::class.simpleName.toString()

    private val _classId = MutableLiveData<String>()

    /**
     * Public flag that this class only ever sets to false, once a disconnect attempt finishes.
     */
    var classStarted = false

    /**
     * Observers see None after a reset, or Finished carrying the access decision, the response
     * code, an optional error message and the raw response.
     */
    sealed class AccessState {
        object None: AccessState()
        class Finished(
            val canAccess: Boolean,
            val code: String,
            val message: String?,
            val rmAddUserRemoteResponse: ConnectUserToClassResponse?
        ): AccessState()
    }
    private val _accessState = MutableLiveData<AccessState>()
    val accessState: LiveData<AccessState> = _accessState

    fun setClassId(classId: String) {
        _classId.value = classId
    }

    fun retrieveRemoteRooms(onFinish: (rmResponse: RMResponse, rooms: List<RMRegisteredCenter>?) -> Unit) {
        repository.retrieveRemoteRooms { rmResponse, rooms ->
            onFinish(rmResponse, rooms)
        }
    }

    fun connectUserToClass(configUUID: String) {
        repository.connectUserToClass(configUUID) { rmResponse, response ->
            if (rmResponse.isSuccess) {
                Log.i(classTag, "Room remaining seconds: ${response?.remainingWaitingSeconds}")
                // Access is granted only when the call succeeded and the result is exactly
                // "added", so a null response gives false.
                _accessState.value = AccessState.Finished(response?.result == "added", rmResponse.code, null, response)
            } else {
                // On failure the repository's message is kept and no response is attached.
                _accessState.value = AccessState.Finished(false, rmResponse.code, rmResponse.message, null)
            }
        }
    }

    fun connectUserToClassWithCallback(
        configUUID: String,
        onFinish: (rmResponse: RMResponse, response: ConnectUserToClassResponse?) -> Unit
    ) {
        repository.connectUserToClass(configUUID) { rmResponse, response ->
            onFinish(rmResponse, response)
        }
    }

    fun sendRealTimeData(
        body: SendRealTimeDataBody,
        onFinish: (rmResponse: RMResponse, response: SendRealTimeDataResponse?) -> Unit
    ) {
        repository.sendRealTimeData(
            _classId.value ?: "",
            body
        ) { rmResponse, response ->
            onFinish(rmResponse, response)
        }
    }

    fun disconnectUserFromClass(configUUID: String) {
        repository.disconnectUserFromClass(_classId.value ?: "") { rmResponse, body ->
            if (rmResponse.isSuccess) {
                Log.i(classTag, "Success disconnecting from room")
            } else {
                Log.e(classTag, "Error disconnecting from room ${body?.string()}")
            }
            // Cleared whether the disconnect succeeded or failed.
            classStarted = false
        }
    }

    fun resetState() {
        _accessState.value = AccessState.None
    }

    /**
     * Lets ViewModelProvider build this view model with its repository, and throws
     * IllegalArgumentException for any class that RealTimeViewModel is not assignable to.
     */
    class Factory(
        private val repository: RealTimeRepository
    ): ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(RealTimeViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return RealTimeViewModel(
                    repository
                ) as T
            }
            throw IllegalArgumentException("Uknown ViewModel class")
        }
    }
}
