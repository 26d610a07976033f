package com.taldevex.app.sdk.elastic;

import com.google.gson.annotations.SerializedName;

/**
 * What happened: a message of at most 100 characters, the HTTP status (or 0), when and during
 * which action.
 */
public class ElasticEvent {

    @SerializedName("message")
    private final String message;

    @SerializedName("code")
    private final int code;

    @SerializedName("timestamp")
    private final String timestamp;

    @SerializedName("action")
    private final String action;

    public ElasticEvent(String message, int code, String timestamp, String action) {
        this.message = message;
        this.code = code;
        this.timestamp = timestamp;
        this.action = action;
    }
}
