package com.taldevex.app.sdk.api.dto.realtime;

import com.google.gson.annotations.SerializedName;

/**
 * Request body naming the user to remove from a class configuration.
 */
public class DisconnectUserToClassBody {

    @SerializedName("user_uuid")
    private String userUUID;

    public DisconnectUserToClassBody(String userUUID) {
        this.userUUID = userUUID;
    }
}
