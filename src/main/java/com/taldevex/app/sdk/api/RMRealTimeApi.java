package com.taldevex.app.sdk.api;

import com.taldevex.app.sdk.api.dto.realtime.ConnectUserToClassBody;
import com.taldevex.app.sdk.api.dto.realtime.ConnectUserToClassResponse;
import com.taldevex.app.sdk.api.dto.realtime.DisconnectUserToClassBody;
import com.taldevex.app.sdk.api.dto.realtime.RetrieveRemoteRoomsResponse;

import io.reactivex.rxjava3.core.Single;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface RMRealTimeApi {

    /**
     * Metodo para conectar al usuario con una clase.
     *
     * @param apiKey Llave de la sesión.
     * @param levelKey Llave de nivel.
     * @param tokenUserKey Llave de autenticación del usuario.
     * @param contentType Tipo de contenido deseado.
     * @param lang Lenguaje seleccionado.
     * @param classUUID UUID de la clase a conectarse.
     * @param body Cuerpo de la petición.
     * @return Respuesta de la llamada.
     */
    @POST("room/configuration/{CONFIG_UUID}")
    Single<Response<ConnectUserToClassResponse>> connectUserToClass(
        @Header("Authorization") String apiKey,
        @Header("token-level") String levelKey,
        @Header("token-user") String tokenUserKey,
        @Header("Accept-Language") String lang,
        @Header("Accept") String contentType,
        @Path("CONFIG_UUID") String classUUID,
        @Body ConnectUserToClassBody body
    );

    /**
     * Metodo para desconectar al usuario de una clase.
     *
     * @param apiKey Llave de la sesión.
     * @param levelKey Llave de nivel.
     * @param tokenUserKey Llave de autenticación del usuario.
     * @param contentType Tipo de contenido deseado.
     * @param lang Lenguaje seleccionado.
     * @param classUUID UUID de la clase a desconectarse.
     * @param body Cuerpo de la petición.
     * @return Respuesta de la llamada.
     */
    @HTTP(method = "DELETE", path = "room/configuration/{CONFIG_UUID}/remove", hasBody = true)
    Single<Response<ResponseBody>> disconnectUserFromClass(
        @Header("Authorization") String apiKey,
        @Header("token-level") String levelKey,
        @Header("token-user") String tokenUserKey,
        @Header("Accept-Language") String lang,
        @Header("Accept") String contentType,
        @Path("CONFIG_UUID") String classUUID,
        @Body DisconnectUserToClassBody body
    );

    /**
     * Metodo para obtener las private rooms a las que esta conectado el usuario.
     *
     * @param apiKey Llave de la sesión.
     * @param levelKey Llave de nivel.
     * @param tokenUserKey Llave de autenticación del usuario.
     * @param contentType Tipo de contenido deseado.
     * @param lang Lenguaje seleccionado.
     * @param userUUID UUID del usuario.
     * @return Respuesta de la llamada.
     */
    @GET("centers/room/user/{USER_UUID}")
    Single<Response<RetrieveRemoteRoomsResponse>> retrieveRemoteRooms(
        @Header("Authorization") String apiKey,
        @Header("token-level") String levelKey,
        @Header("token-user") String tokenUserKey,
        @Header("Accept-Language") String lang,
        @Header("Accept") String contentType,
        @Path("USER_UUID") String userUUID
    );
}
