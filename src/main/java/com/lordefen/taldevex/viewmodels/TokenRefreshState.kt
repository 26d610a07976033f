/*
 * Pairs a possibly null refresh-token response with whether a refresh happened.
 */
package com.lordefen.taldevex.viewmodels

import com.lordefen.taldevex.network.dto.responses.RefreshTokenResponse

public data class TokenRefreshState(
  val token: RefreshTokenResponse?,
  val refreshed: Boolean
)
