/*
 * Gson model of one reward, mapping the calories_points and training_uuid JSON fields to strings.
 */
package com.taldevex.app.sdk.api.dto.summaries

import com.google.gson.annotations.SerializedName

data class Reward(
    @SerializedName("calories_points") val caloriesPoints: String,
    @SerializedName("training_uuid") val trainingUuid:  String
)
