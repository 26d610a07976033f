/*
 * Holds one sensor record as a Gson-mapped bean, with each field bound to a snake_case JSON key
 * and read or replaced only through its getter and setter. The class keeps its implicit
 * no-argument constructor, which Gson uses, so the field initializers stay in place for any key
 * missing from the JSON.
 */
package com.taldevex.app.sdk.persistence.entities.sensor;

import com.google.gson.annotations.SerializedName;

public class RMSensor
{
    /**
     * UUID and MAC have no default and start as null, so a sensor parsed without these keys
     * reports null for them.
     */
    @SerializedName("sensor_uuid")
    private String sensorUUID = null;
    @SerializedName("sensor_mac")
    private String sensorMac = null;
    /**
     * Name and ownership type hold fixed default strings until the JSON or a setter replaces them.
     */
    @SerializedName("sensor_name")
    private String sensorName = "sensor_default";
    @SerializedName("ownership_type")
    private String ownershipType = "owned";
    /**
     * Falls back to a fixed literal timestamp string, not the current time, when updated_at is
     * absent.
     */
    @SerializedName("updated_at")
    private String updateDate = "17/03/2021 13:40:00";

    public String getOwnershipType()
    {
        return ownershipType;
    }

    public String getSensorMac() {
        return sensorMac;
    }

    public String getSensorName() {
        return sensorName;
    }

    public String getSensorUUID() {
        return sensorUUID;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setOwnershipType(String ownershipType)
    {
        this.ownershipType = ownershipType;
    }

    public void setSensorMac(String sensorMac)
    {
        this.sensorMac = sensorMac;
    }

    public void setSensorName(String sensorName)
    {
        this.sensorName = sensorName;
    }

    public void setSensorUUID(String sensorUUID)
    {
        this.sensorUUID = sensorUUID;
    }

    public void setUpdateDate(String updateDate)
    {
        this.updateDate = updateDate;
    }

    @Override
    public String toString() {
        return "RMSensor{" +
                "sensorUUID='" + sensorUUID + '\'' +
                ", sensorMac='" + sensorMac + '\'' +
                ", sensorName='" + sensorName + '\'' +
                ", ownershipType='" + ownershipType + '\'' +
                ", updateDate='" + updateDate + '\'' +
                '}';
    }
}
