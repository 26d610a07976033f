/*
 * Holds five text values about where a training came from: client branch, center, name and room,
 * plus device type. They are read from client_-prefixed JSON keys and device_type.
 */
package com.taldevex.app.sdk.api.dto.training;

import com.google.gson.annotations.SerializedName;

public class OriginValues {


    /**
     * No field has a default, so any absent key leaves its field null, and callers building
     * display text from these values must handle that.
     */
    @SerializedName("client_branch")
    private String clientBranch;

    @SerializedName("client_center")
    private String clientCenter;

    @SerializedName("client_name")
    private String clientName;

    @SerializedName("client_room")
    private String clientRoom;

    /**
     * Unlike the other four, this key has no client_ prefix.
     */
    @SerializedName("device_type")
    private String deviceType;

    public String getClientBranch() {
        return clientBranch;
    }

    public String getClientCenter() {
        return clientCenter;
    }

    public String getClientName() {
        return clientName;
    }

    public String getClientRoom() {
        return clientRoom;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setClientBranch(String clientBranch) {
        this.clientBranch = clientBranch;
    }

    public void setClientCenter(String clientCenter) {
        this.clientCenter = clientCenter;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public void setClientRoom(String clientRoom) {
        this.clientRoom = clientRoom;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }
}
