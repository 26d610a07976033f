/*
 * Pairs a success flag with a message string as one immutable value.
 */
package com.lordefen.taldevex.viewmodels

data class ForgotPasswordState(
    val success: Boolean,
    val message: String
)
