/*
 * Pairs calories_points with training_uuid; points stay a String, so arithmetic needs parsing
 * first.
 */
package com.lordefen.taldevex.network.dto.responses

import com.google.gson.annotations.SerializedName

data class Reward(
    @SerializedName("calories_points")
    val caloriesPoints: String,
    @SerializedName("training_uuid")
    val trainingUuid: String
)
