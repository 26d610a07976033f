/*
 * Gson fills this login reply; unannotated email and url_image read JSON keys matching their
 * property names.
 */
package com.lordefen.taldevex.network.dto.responses

import com.google.gson.annotations.SerializedName

data class LoginResponse(
    @SerializedName("token_user")
    val userToken : String,
    @SerializedName("user_uuid")
    val userUUID : String,
    val email : String,
    val url_image : String,
    @SerializedName("expire")
    val tokenExpirationDate : String,
)
