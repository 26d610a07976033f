package com.lordefen.taldevex.network.dto.responses

/**
 * Logout's reply body; callers only look at the HTTP status, so no field is read from it.
 */
class LogoutResponse
