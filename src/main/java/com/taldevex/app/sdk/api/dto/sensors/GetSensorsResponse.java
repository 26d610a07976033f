/*
 * Reads a sensor list reply, mapping the JSON array under data onto RMSensor entries.
 */
package com.taldevex.app.sdk.api.dto.sensors;

import com.google.gson.annotations.SerializedName;
import com.taldevex.app.sdk.persistence.entities.sensor.RMSensor;

import java.util.List;

public class GetSensorsResponse {

    /**
     * Has no initializer, so the list is null when data is absent.
     */
    @SerializedName("data")
    private List<RMSensor> RMSensors;

    public List<RMSensor> getRMSensors() {
        return RMSensors;
    }

    public void setRMSensors(List<RMSensor> RMSensors) {
        this.RMSensors = RMSensors;
    }
}
