/*
 * Wraps the list that a remote rooms reply carries under the JSON key data, read as
 * RMRegisteredCenter entries.
 */
package com.taldevex.app.sdk.api.dto.realtime;

import com.google.gson.annotations.SerializedName;
import com.taldevex.app.sdk.api.dto.center.linked.RMRegisteredCenter;

import java.util.ArrayList;
import java.util.List;

public class RetrieveRemoteRoomsResponse {

    /**
     * Starts empty, and Gson keeps that value when the key is missing because it builds the object
     * through the no-argument constructor; a setter or constructor call can still store null.
     */
    @SerializedName("data")
    private List<RMRegisteredCenter> centers = new ArrayList<>();

    public RetrieveRemoteRoomsResponse() {
    }

    public List<RMRegisteredCenter> getCenters() {
        return centers;
    }

    public void setCenters(List<RMRegisteredCenter> centers) {
        this.centers = centers;
    }

    @Override
    public String toString() {
        return "RetrieveRemoteRoomsResponse{" +
                "centers=" + centers +
                '}';
    }

    public RetrieveRemoteRoomsResponse(List<RMRegisteredCenter> centers) {
        this.centers = centers;
    }
}
