package com.lordefen.taldevex.network.dto.requests

/**
 * Body for forgot-password; the server mails a reset link to this address.
 */
data class ForgoPasswordBody(
    val email: String
)
