package com.taldevex.app.sdk.elastic;

import com.google.gson.annotations.SerializedName;

/**
 * One remote log entry, sent as JSON by ElasticService. level is "Info" or "Error"; sensor and
 * training may be null (Gson then leaves them out).
 */
public class ElasticLog {

    @SerializedName("code")
    private final ElasticCode code;

    @SerializedName("device")
    private final ElasticDevice device;

    @SerializedName("event")
    private final ElasticEvent event;

    @SerializedName("level")
    private final String level;

    @SerializedName("sensor")
    private final ElasticSensor sensor;

    @SerializedName("training")
    private final ElasticTraining training;

    @SerializedName("user")
    private final ElasticUser user;

    public ElasticLog(ElasticCode code, ElasticDevice device, ElasticEvent event, String level, ElasticSensor sensor, ElasticTraining training, ElasticUser user) {
        this.code = code;
        this.device = device;
        this.event = event;
        this.level = level;
        this.sensor = sensor;
        this.training = training;
        this.user = user;
    }
}
