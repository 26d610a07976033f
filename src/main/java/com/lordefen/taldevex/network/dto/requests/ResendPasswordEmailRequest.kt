package com.lordefen.taldevex.network.dto.requests

/**
 * Body for email/verification-notification: the address the verification mail goes to.
 */
data class ResendPasswordEmailRequest(
    val email: String
)
