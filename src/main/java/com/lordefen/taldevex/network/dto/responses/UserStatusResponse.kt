package com.lordefen.taldevex.network.dto.responses

import com.google.gson.annotations.SerializedName

/**
 * paymentStatus, lastLoginAt and userCreatedOn (null for an account its user never created nor signed
 * in to) are declared nullable. All timestamps stay as raw Strings. A missing key in any other field
 * still yields null through Gson's reflection.
 */
data class UserStatusResponse(
    @SerializedName("user_uuid")
    val userUUID: String,
    @SerializedName("user_status")
    val userStatus: Int,
    @SerializedName("payment_status")
    val paymentStatus: Int?,
    @SerializedName("last_login_at")
    val lastLoginAt: String?,
    @SerializedName("password_updated_at")
    val passwordUpdatedAt: String,
    @SerializedName("profile_filled_at")
    val profileFilledAt: String,
    @SerializedName("email_verified_at")
    val emailVerifiedAt: String,
    @SerializedName("user_created_on")
    val userCreatedOn: String?,
    @SerializedName("pseudonym")
    val pseudonym: String
)
