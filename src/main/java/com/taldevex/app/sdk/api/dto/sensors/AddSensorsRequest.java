/*
 * Carries one sensor to register, sent as the JSON keys mac, name and ownership_type.
 */
package com.taldevex.app.sdk.api.dto.sensors;

import com.google.gson.annotations.SerializedName;

public class AddSensorsRequest {

    @SerializedName("mac")
    private String sensorMac;

    @SerializedName("name")
    private String sensorName;

    /**
     * Defaults to owned, so a request built without calling setOwnerShipType still sends that
     * value rather than leaving the key out.
     */
    @SerializedName("ownership_type")
    private String ownerShipType = "owned";

    public String getOwnerShipType() {
        return ownerShipType;
    }

    public String getSensorMac() {
        return sensorMac;
    }

    public String getSensorName() {
        return sensorName;
    }

    public void setOwnerShipType(String ownerShipType) {
        this.ownerShipType = ownerShipType;
    }

    public void setSensorMac(String sensorMac) {
        this.sensorMac = sensorMac;
    }

    public void setSensorName(String sensorName) {
        this.sensorName = sensorName;
    }
}
