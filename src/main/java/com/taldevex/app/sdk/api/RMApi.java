package com.taldevex.app.sdk.api;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.taldevex.app.sdk.utils.PropertiesReader;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services. Every getter makes a fresh OkHttpClient and Retrofit, so no
 * connection pool or client state is shared between the returned APIs.
 */
public class RMApi {

    public final PropertiesReader propertiesReader;

    public RMApi(Context context) {
        propertiesReader = new PropertiesReader(context);
    }

    public OkHttpClient generateBaseClient(){

        // Log level de retrofit
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // BODY logs full request and response bodies. Only the headers redacted below are masked.
        logging.level(HttpLoggingInterceptor.Level.BODY);
        // Oculta los tokens de autenticación en el log
        logging.redactHeader("Authorization");
        logging.redactHeader("token-level");
        logging.redactHeader("token-user");

        // The same configured timeout, in milliseconds, applies to connect, read and write.
        // Because logging is a network interceptor, it sees the headers actually sent, including
        // ones OkHttp adds.
        return new OkHttpClient.Builder()
                .connectTimeout(propertiesReader.getAppTimeout(), TimeUnit.MILLISECONDS)
                .readTimeout(propertiesReader.getAppTimeout(), TimeUnit.MILLISECONDS)
                .writeTimeout(propertiesReader.getAppTimeout(), TimeUnit.MILLISECONDS)
                .addNetworkInterceptor(logging)
                .build();
    }

    /**
     * API para manejo de centros
     *
     * @return Un API de centros
     */
    public RMCenterApi getCenterApi(){
        Retrofit retrofit = getRMWebClient(generateBaseClient());
        return retrofit.create(RMCenterApi.class);
    }

    /**
     * API para manejo clases en tiempo real
     *
     * @return Un API de tiempo real
     */
    public RMRealTimeApi getRMRealTimeApi(){
        Retrofit retrofit = getRMWebClient(generateBaseClient());
        return retrofit.create(RMRealTimeApi.class);
    }

    public RMRemoteApi getRMRemoteApi(){
        // Only this service uses the remote base URL; all the others use the app base URL.
        Retrofit retrofit = getRMRemoteWebClient(generateBaseClient());
        return retrofit.create(RMRemoteApi.class);
    }

    public Retrofit getRMRemoteWebClient(OkHttpClient client){
        // Retrofit requires the base URL to end in "/". Interface paths have no leading slash, so
        // they resolve under it: a base ending in "api/v1/" plus "users" gives ".../api/v1/users".
        return new Retrofit.Builder()
                .client(client)
                .baseUrl(propertiesReader.getAppRemoteUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build();
    }

    /**
     * Web Client principal
     *
     * @param client Cliente con el cual realizar las llamadas HTTP.
     * @return Un Service de Retrofit
     */
    public Retrofit getRMWebClient(OkHttpClient client) {
        // A GsonBuilder with no options gives the same settings as the default Gson used for the
        // remote client.
        Gson gson = new GsonBuilder()
                .create();

        return new Retrofit.Builder()
                .client(client)
                .baseUrl(propertiesReader.getAppBaseUrl())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build();
    }

    /**
     * API para manejo de sensores
     *
     * @return Un API de sensores
     */
    public RMSensorsApi getSensorsApi() {
        Retrofit retrofit = getRMWebClient(generateBaseClient());
        return retrofit.create(RMSensorsApi.class);
    }

    public ServerApi getServerApi(){
        Retrofit retrofit = getRMWebClient(generateBaseClient());
        return retrofit.create(ServerApi.class);
    }

    public SummaryApi getSummaryApi(){
        Retrofit retrofit = getRMWebClient(generateBaseClient());
        return retrofit.create(SummaryApi.class);
    }

    /**
     * API para manejo de entrenamientos.
     *
     * @return Un API de entrenamientos.
     */
    public RMTrainingApi getTrainingApi() {
        Retrofit retrofit = getRMWebClient(generateBaseClient());
        return retrofit.create(RMTrainingApi.class);
    }

    /**
     * API para manejo de usuarios.
     *
     * @return Un API de usuarios.
     */
    public RMUserApi getUserApi() {
        Retrofit retrofit = getRMWebClient(generateBaseClient());
        return retrofit.create(RMUserApi.class);
    }

}
