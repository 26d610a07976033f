/*
 * JSON body for password login, holding only the password.
 */
package com.lordefen.taldevex.network.dto.requests

data class LoginRequest(
    val password: String
)
