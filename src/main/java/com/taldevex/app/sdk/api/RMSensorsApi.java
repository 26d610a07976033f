package com.taldevex.app.sdk.api;

import com.taldevex.app.sdk.api.dto.sensors.AddSensorsRequest;
import com.taldevex.app.sdk.api.dto.sensors.GetSensorsResponse;
import com.taldevex.app.sdk.api.dto.sensors.UploadSensorResponse;

import io.reactivex.rxjava3.core.Single;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Sensor endpoints per user. The value named apiKey is sent as Accept-Language. In
 * removeUserSensor the path has SENSOR_UUID before USER_UUID, although the parameters list the
 * user first, and its Response<Void> body is always null.
 */
public interface RMSensorsApi {

    /**
     * Posts addSensorsRequest, serialized with Gson, for the user in USER_UUID. The argument order
     * is Accept-Language, Authorization, token-level, token-user, Accept.
     */
    @POST("sensors/user/{USER_UUID}")
    Single<Response<UploadSensorResponse>> addSensorToUser(
        @Header("Accept-Language") String apiKey,
        @Header("Authorization") String bearerToken,
        @Header("token-level") String levelKey,
        @Header("token-user") String userKey,
        @Header("Accept") String acceptedType,
        @Path("USER_UUID") String userUUID,
        @Body AddSensorsRequest addSensorsRequest
    );

    /**
     * Metodo para eliminar un sensor del usuario
     *
     * @param apiKey Llave de la api.
     * @param bearerToken Bearer token.
     * @param levelKey Token de nivel.
     * @param tokenUserKey Llave de autenticación del usuario.
     * @param acceptedType Tipo de contenido que el usuario acepta.
     * @param userUUID UUID del usuario
     * @param sensorUUID UUID del sensor a eliminar.
     * @return Respuesta de la API.
     */
    @DELETE("sensors/{SENSOR_UUID}/user/{USER_UUID}")
    Single<Response<Void>> removeUserSensor(
        @Header("Accept-Language") String apiKey,
        @Header("Authorization") String bearerToken,
        @Header("token-level") String levelKey,
        @Header("token-user") String tokenUserKey,
        @Header("Accept") String acceptedType,
        @Path("USER_UUID") String userUUID,
        @Path("SENSOR_UUID") String sensorUUID
    );

    /**
     * Metodo que recupera los sensores de un usuario en particular
     *
     * @param apiKey Llave de la api.
     * @param bearerToken Bearer token.
     * @param levelKey Token de nivel.
     * @param tokenUserKey Llave de autenticación del usuario.
     * @param acceptedType Tipo de contenido que el usuario acepta.
     * @param userUUID UUID del usuario
     * @return Respuesta de la API.
     */
    @GET("sensors/user/{USER_UUID}")
    Single<Response<GetSensorsResponse>> retrieveSensorsFromUser(
        @Header("Accept-Language") String apiKey,
        @Header("Authorization") String bearerToken,
        @Header("token-level") String levelKey,
        @Header("token-user") String tokenUserKey,
        @Header("Accept") String acceptedType,
        @Path("USER_UUID") String userUUID
    );

}
