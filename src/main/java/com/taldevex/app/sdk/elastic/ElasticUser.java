package com.taldevex.app.sdk.elastic;

import com.google.gson.annotations.SerializedName;

/**
 * The user a logged event concerns.
 */
public class ElasticUser {

    @SerializedName("user_uuid")
    private final String userUUID;

    public ElasticUser(String userUUID) {
        this.userUUID = userUUID;
    }
}
