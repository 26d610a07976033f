package com.taldevex.app.sdk.api.dto.user;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the request that registers a user by email.
 */
public class AddUserRequest {

    @SerializedName("email")
    private String email;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
