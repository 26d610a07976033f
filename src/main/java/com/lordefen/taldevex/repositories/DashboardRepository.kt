/*
 * Fetches dashboard figures for a from–to period through the RM client and relays each SDK
 * response and result unchanged to the caller's callback. Four of the methods share
 * getSummariesByPeriod and differ only in the fixed ID passed as its third argument. Adding
 * another such metric therefore means one more ID field and one more method of the same shape.
 */
package com.lordefen.taldevex.repositories

import com.taldevex.app.sdk.RM
import com.taldevex.app.sdk.RMResponse
import com.taldevex.app.sdk.RMSettings
import com.taldevex.app.sdk.api.dto.summaries.Reward

class DashboardRepository(private val rm: RM, private val rmSettings: RMSettings) {


    /**
     * Each ID is sent as-is to getSummariesByPeriod to pick which summary comes back as a Float.
     * These strings are fixed for the repository's whole life.
     */
    private val stepsID: String = "500"
    private val caloriesID: String = "400"
    private val hrID: String = "101"
    private val timeID: String = "1"


    fun getTrainingCountByPeriod(
        from: String,
        to: String,
        onFinish: (response: RMResponse, result: Long) -> Unit
    ) {
        // The count arrives as a non-null Long, unlike the Float summaries selected by ID below.
        rm.getTrainingsCountByPeriod(
            from, to,
            { response, result ->
                onFinish.invoke(response, result)
            })
    }

    fun getCaloriesByPeriod(
        from: String,
        to: String,
        onFinish: (response: RMResponse, result: Float) -> Unit
    ) {
        rm.getSummariesByPeriod(
            from, to, caloriesID,
            { response, result ->
                onFinish.invoke(response, result)
            }
        )
    }

    fun getHRByPeriod(
        from: String,
        to: String,
        onFinish: (response: RMResponse, result: Float) -> Unit
    ) {
        rm.getSummariesByPeriod(
            from, to, hrID,
            { response, result ->
                onFinish.invoke(response, result)
            }
        )
    }

    fun getStepsByPeriod(
        from: String,
        to: String,
        onFinish: (response: RMResponse, result: Float) -> Unit
    ) {
        rm.getSummariesByPeriod(
            from, to, stepsID,
            { response, result ->
                onFinish.invoke(response, result)
            }
        )
    }

    fun getTimeByPeriod(
        from: String,
        to: String,
        onFinish: (response: RMResponse, result: Float) -> Unit
    ) {
        rm.getSummariesByPeriod(
            from, to, timeID,
            { response, result ->
                onFinish.invoke(response, result)
            }
        )
    }


    fun getRookPointsByPeriod(
        from: String,
        to: String,
        onFinish: (response: RMResponse, result: List<Reward>?) -> Unit
    ) {

        // Rewards use their own SDK call rather than a summary ID, and they arrive as a nullable
        // list.
        rm.getRewardsByPeriod(
            from, to,
            { response, result ->
                onFinish.invoke(response, result)
            })
    }


}
