/*
 * Checks that the server answers by fetching its date and time, sending only the Authorization
 * header.
 */
package com.taldevex.app.sdk.api;

import com.taldevex.app.sdk.api.dto.server.ServerResponse;

import io.reactivex.rxjava3.core.Single;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;

public interface ServerApi {

    @GET("server/datetime")
    Single<Response<ServerResponse>> apiIsAlive(@Header("Authorization") String bearerToken);
}
