/*
 * Holds one shared Retrofit setup and the typed API clients made from it. On first use the builder
 * gets the base URL from build settings, an OkHttp client, Gson conversion and RxJava3 call
 * adapters. Each API property calls build() on that same builder, so each gets its own Retrofit
 * object with identical settings.
 */
package com.lordefen.taldevex.network

import com.lordefen.taldevex.BuildConfig
import com.lordefen.taldevex.network.apis.AuthApi
import com.lordefen.taldevex.network.apis.RewardsApi
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import okhttp3.logging.HttpLoggingInterceptor.Level
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitClient {

    private const val baseURL = BuildConfig.BASE_URL

    internal val retrofitClient: Retrofit.Builder by lazy {

        // Only a build type of exactly "debug" logs full request and response bodies; any other
        // type logs nothing.
        val levelType: Level = if (BuildConfig.BUILD_TYPE.contentEquals("debug"))
            Level.BODY
        else
            Level.NONE

        val logger = HttpLoggingInterceptor()
        logger.level = levelType

        val httpClient: OkHttpClient.Builder =
            OkHttpClient.Builder().apply {
                this.addInterceptor(logger)
                // 30000 ms is 30 seconds, applied alike to connect, read and write.
                this.connectTimeout(30000, TimeUnit.MILLISECONDS)
                this.readTimeout(30000, TimeUnit.MILLISECONDS)
                this.writeTimeout(30000, TimeUnit.MILLISECONDS)
            }

        Retrofit.Builder()
            .baseUrl(baseURL)
            .client(httpClient.build())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
    }

    val AUTH_API: AuthApi by lazy {
        retrofitClient.build().create(AuthApi::class.java)
    }

    val REWARDS_API: RewardsApi by lazy {
        retrofitClient.build().create(RewardsApi::class.java)
    }

}
