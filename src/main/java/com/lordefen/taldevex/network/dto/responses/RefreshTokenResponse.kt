/*
 * Holds a refreshed token_user and its expire value, both kept as raw Strings.
 */
package com.lordefen.taldevex.network.dto.responses

import com.google.gson.annotations.SerializedName

data class RefreshTokenResponse(

    @SerializedName("expire")
    val expire: String,

    @SerializedName("token_user")
    val tokenUser: String

)
