/*
 * Bundles a success flag and code with a UserStatusResponse that may be null.
 */
package com.lordefen.taldevex.viewmodels

import com.lordefen.taldevex.network.dto.responses.UserStatusResponse

data class UserStatusState(
    val success: Boolean,
    val code: Int,
    val response: UserStatusResponse?
)
