package com.taldevex.app.sdk.elastic

import com.google.gson.Gson
import io.reactivex.rxjava3.core.Completable
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException
import java.util.Properties

/**
 * Sends the SDK's remote log entries as JSON to the log URL set under `elastic.log.url` in
 * assets/app.properties (read from the app package, where the assets folder is packed).
 */
object ElasticService {

    private const val PROPERTIES_FILE = "assets/app.properties"

    private val properties: Properties by lazy {
        Properties().apply {
            ElasticService::class.java.classLoader?.getResourceAsStream(PROPERTIES_FILE)?.use { load(it) }
        }
    }

    private val client = OkHttpClient()

    /**
     * Posts the entry when subscribed; completes on a 2xx answer, errors otherwise.
     */
    fun log(log: ElasticLog): Completable = Completable.fromAction {
        val url = properties.getProperty("elastic.log.url")
            ?: throw IllegalStateException("elastic.log.url is not set in $PROPERTIES_FILE")
        val request = Request.Builder()
            .url(url)
            .post(Gson().toJson(log).toRequestBody("application/json; charset=utf-8".toMediaType()))
            .build()
        client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("Log not accepted: HTTP ${response.code}")
        }
    }
}
