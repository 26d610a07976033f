/*
 * Declares the Retrofit call fetching a user's rewards for a date range, wrapped in a Response so
 * HTTP error statuses reach the caller as values.
 */
package com.lordefen.taldevex.network.apis

import com.lordefen.taldevex.network.dto.responses.RewardsResponse
import io.reactivex.rxjava3.core.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface RewardsApi {

    /**
     * from_date and to_date go out as query parameters exactly as the caller formats them.
     */
    @GET("rewards/user/{USER_UUID}")
    fun getRewards(
        @Header("Authorization") token: String,
        @Header("token-level") levelToken: String,
        @Header("token-user") userToken: String,
        @Header("Accept") acceptation: String = "application/json",
        @Header("Accept-Language") language: String = "en",
        @Path("USER_UUID") userUUID: String,
        @Query("from_date") fromDate: String,
        @Query("to_date") toDate: String
    ): Single<Response<RewardsResponse>>
}
