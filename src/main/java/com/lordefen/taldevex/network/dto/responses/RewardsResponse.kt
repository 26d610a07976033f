/*
 * Unwraps the JSON "data" array into a list of Reward entries.
 */
package com.lordefen.taldevex.network.dto.responses

import com.google.gson.annotations.SerializedName

data class RewardsResponse(
    @SerializedName("data")
    val rewards: List<Reward>
)
