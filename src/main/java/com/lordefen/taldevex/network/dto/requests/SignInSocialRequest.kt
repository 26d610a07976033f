/*
 * Gson body for social sign-in; userToken is serialized as user_tok.
 */
package com.lordefen.taldevex.network.dto.requests

import com.google.gson.annotations.SerializedName

data class SignInSocialRequest(
    val email: String,
    @SerializedName("user_tok")
    val userToken: String
)
