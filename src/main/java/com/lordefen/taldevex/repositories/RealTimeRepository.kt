/*
 * Passes real-time class requests straight to the RM client and relays each response and nullable
 * result to the caller's callback, keeping no state. Connecting and disconnecting take a config
 * UUID, while sending data takes a class ID and a prepared body, all handed on unchanged.
 */
package com.lordefen.taldevex.repositories

import com.taldevex.app.sdk.RM
import com.taldevex.app.sdk.RMResponse
import com.taldevex.app.sdk.api.dto.center.linked.RMRegisteredCenter
import com.taldevex.app.sdk.api.dto.realtime.ConnectUserToClassResponse
import com.taldevex.app.sdk.api.dto.realtime.SendRealTimeDataBody
import com.taldevex.app.sdk.api.dto.realtime.SendRealTimeDataResponse
import okhttp3.ResponseBody

class RealTimeRepository (
    private val rm: RM
){

    fun retrieveRemoteRooms(
        onFinish: (response: RMResponse, result: List<RMRegisteredCenter>?) -> Unit
    ){
        // Remote rooms come back as the same registered-center type the center repository uses for
        // linked centers.
        rm.retrieveRemoteRooms { response, result ->
            onFinish.invoke(response, result)
        }
    }

    fun connectUserToClass(
        configUUID: String,
        onFinish: (response: RMResponse, result: ConnectUserToClassResponse?) -> Unit
    ){
        rm.connectUserToClass(configUUID, {response, result ->
            onFinish.invoke(response, result)
        })
    }

    fun sendRealTimeData(
        classId: String,
        body: SendRealTimeDataBody,
        onFinish: (response: RMResponse, result: SendRealTimeDataResponse?) -> Unit
    ){
        rm.sendRealTimeData(classId, body, {response, result ->
            onFinish.invoke(response, result)
        })
    }

    fun disconnectUserFromClass(
        configUUID: String,
        onFinish: (response: RMResponse, result: ResponseBody?) -> Unit
    ){
        // The disconnect result is a raw OkHttp ResponseBody rather than a parsed DTO.
        rm.disconnectUserFromClass(configUUID, {response, disconnectResponse ->
            onFinish.invoke(response, disconnectResponse)
        })
    }


}
