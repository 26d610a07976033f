/*
 * Gson writes these four immutable strings as the "device" object of an ElasticLog, each under the
 * key in its annotation.
 */
package com.taldevex.app.sdk.elastic;

import com.google.gson.annotations.SerializedName;

/**
 * The device and app version that sent a logged event.
 */
public class ElasticDevice {

    /**
     * With Gson's default settings a null field is left out of the JSON.
     */
    @SerializedName("app_version")
    private final String appVersion;

    @SerializedName("model")
    private final String model;

    @SerializedName("os")
    private final String os;

    @SerializedName("platform")
    private final String platform;

    public ElasticDevice(String appVersion, String model, String os, String platform) {
        this.appVersion = appVersion;
        this.model = model;
        this.os = os;
        this.platform = platform;
    }
}
