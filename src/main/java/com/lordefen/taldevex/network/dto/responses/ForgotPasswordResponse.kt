package com.lordefen.taldevex.network.dto.responses

/**
 * Gson fills result from the JSON key "result"; a reply without it leaves result null.
 */
data class ForgotPasswordResponse(
    val result: String
)
