/*
 * Gson writes these four immutable strings as the "training" object of an ElasticLog, each under
 * its annotated key.
 */
package com.taldevex.app.sdk.elastic;

import com.google.gson.annotations.SerializedName;

/**
 * The training a logged event concerns.
 */
public class ElasticTraining {

    @SerializedName("device_type")
    private final String deviceType;

    @SerializedName("end")
    private final String end;

    @SerializedName("room_uuid")
    private final String roomUUID;

    @SerializedName("start")
    private final String start;

    /**
     * Arguments follow the keys' alphabetical order, so end comes before start; a swapped call
     * still compiles, since both are String.
     */
    public ElasticTraining(String deviceType, String end, String roomUUID, String start) {
        this.deviceType = deviceType;
        this.end = end;
        this.roomUUID = roomUUID;
        this.start = start;
    }
}
