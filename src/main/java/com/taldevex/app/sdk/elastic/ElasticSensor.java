/*
 * Gson writes these two immutable strings as the "sensor" object of an ElasticLog, under the keys
 * name and uuid.
 */
package com.taldevex.app.sdk.elastic;

import com.google.gson.annotations.SerializedName;

/**
 * The sensor a logged event concerns.
 */
public class ElasticSensor {

    @SerializedName("name")
    private final String name;

    @SerializedName("uuid")
    private final String uuid;

    public ElasticSensor(String name, String uuid) {
        this.name = name;
        this.uuid = uuid;
    }
}
