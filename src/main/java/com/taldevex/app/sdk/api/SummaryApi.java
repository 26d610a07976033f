/*
 * Fetches a user's rewards and summaries for a date range, each call returning a Single that emits
 * one Response. Both calls send the same five headers, in different orders.
 */
package com.taldevex.app.sdk.api;

import com.taldevex.app.sdk.api.dto.summaries.RewardsResponse;
import com.taldevex.app.sdk.api.dto.summaries.SummariesResponse;

import io.reactivex.rxjava3.core.Single;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface SummaryApi {

    /**
     * fromDate and toDate are passed as text unchanged; a null value leaves that query out of the
     * URL.
     */
    @GET("rewards/user/{USER_UUID}")
    Single<Response<RewardsResponse>> getRewards(
            @Header("Authorization") String bearerToken,
            @Header("token-level") String levelToken,
            @Header("token-user") String userToken,
            @Header("Accept") String acceptedContentType,
            @Header("Accept-Language") String acceptedLanguage,
            @Path("USER_UUID") String userUUID,
            @Query("from_date") String fromDate,
            @Query("to_date") String toDate
    );

    /**
     * summaryID and userUUID fill the two path segments. A non-2xx status arrives as a Response
     * value, not as an error.
     */
    @GET("summaries/{SUMMARY_ID}/user/{USER_UUID}")
    Single<Response<SummariesResponse>> getSummaries(
            @Header("Accept-Language") String acceptedLanguage,
            @Header("Authorization") String bearerToken,
            @Header("token-level") String levelToken,
            @Header("Accept") String acceptedContentType,
            @Header("token-user") String userToken,
            @Path("SUMMARY_ID") String summaryID,
            @Path("USER_UUID") String userUUID,
            @Query("from_date") String fromDate,
            @Query("to_date") String toDate
    );

}
