/*
 * Reads the reply to a sensor upload: a result string and the sensor's uuid, both public fields
 * filled directly from the matching JSON keys.
 */
package com.taldevex.app.sdk.api.dto.sensors;

import com.google.gson.annotations.SerializedName;

public class UploadSensorResponse {

    @SerializedName("result")
    public String result;

    @SerializedName("sensor_uuid")
    public String sensor_uuid;

    @Override
    public String toString() {
        return "UploadSensorResponse{" +
                "result='" + result + '\'' +
                ", sensor_uuid='" + sensor_uuid + '\'' +
                '}';
    }
}
