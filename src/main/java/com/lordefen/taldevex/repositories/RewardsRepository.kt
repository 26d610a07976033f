/*
 * Builds the user rewards request from the stored authorization key and level token plus the
 * caller's token, UUID and date range. It returns the request as an RxJava Single of a Retrofit
 * Response.
 */
package com.lordefen.taldevex.repositories

import com.lordefen.taldevex.network.RetrofitClient
import com.lordefen.taldevex.network.apis.RewardsApi
import com.lordefen.taldevex.network.dto.responses.RewardsResponse
import com.taldevex.app.sdk.RMSettings
import io.reactivex.rxjava3.core.Single
import retrofit2.Response

class RewardsRepository (private val rmSettings: RMSettings) {

    fun getUserRewards(
        userToken: String,
        fromDate: String,
        toDate: String,
        userUUID: String
    ): Single<Response<RewardsResponse>> {
        // Because the result is wrapped in Response, HTTP error statuses reach the subscriber as a
        // value to inspect.
        val rewardsApi: RewardsApi = RetrofitClient.REWARDS_API
        // The two parameters after the user token keep their default values
        return rewardsApi.getRewards(
            rmSettings.authorizationKey,
            rmSettings.levelToken,
            userToken,
            userUUID = userUUID,
            fromDate = fromDate,
            toDate = toDate
        )
    }

}
