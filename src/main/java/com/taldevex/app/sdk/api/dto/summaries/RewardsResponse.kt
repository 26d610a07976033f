/*
 * Gson wrapper that reads the JSON data array into a list of Reward objects.
 */
package com.taldevex.app.sdk.api.dto.summaries

import com.google.gson.annotations.SerializedName

data class RewardsResponse(
    @SerializedName("data") val rewards: List<Reward>
)
