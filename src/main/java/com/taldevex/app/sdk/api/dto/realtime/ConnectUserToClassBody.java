package com.taldevex.app.sdk.api.dto.realtime;

import com.google.gson.annotations.SerializedName;

/**
 * Request body naming the user to add to a class configuration.
 */
public class ConnectUserToClassBody {

    @SerializedName("user_uuid")
    private String userUUID;

    public ConnectUserToClassBody(String userUUID) {
        this.userUUID = userUUID;
    }
}
