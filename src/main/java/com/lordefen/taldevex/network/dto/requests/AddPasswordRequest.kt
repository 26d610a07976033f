/*
 * Gson body for setting a password, sending confirmPassword under the key password_confirmation.
 */
package com.lordefen.taldevex.network.dto.requests

import com.google.gson.annotations.SerializedName

data class AddPasswordRequest(
    val password: String,
    @SerializedName("password_confirmation")
    val confirmPassword: String
)
