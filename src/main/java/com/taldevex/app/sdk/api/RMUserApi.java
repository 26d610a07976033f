package com.taldevex.app.sdk.api;

import com.taldevex.app.sdk.api.dto.user.AddUserRequest;
import com.taldevex.app.sdk.api.dto.user.GetUserVariablesResponse;
import com.taldevex.app.sdk.api.dto.user.RMUserInfoResponse;
import com.taldevex.app.sdk.api.dto.user.UserStatus;
import com.taldevex.app.sdk.persistence.entities.user.RMUser;
import com.taldevex.app.sdk.persistence.entities.user.RMUserAttributes;
import com.taldevex.app.sdk.persistence.entities.user.RMUserPhysiologicalVariables;
import com.taldevex.app.sdk.persistence.entities.user.UserIndexes;

import io.reactivex.rxjava3.core.Single;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * User endpoints. The credentials sent vary by method: deleteUser and getUserStatus send neither
 * token-level nor token-user, and getUserIndexes sends token-level without token-user. The other
 * methods send both. In retrieveUserPhysiologicalVariables, Accept comes before token-user, unlike
 * in its neighbours. getUserInfo and getUserInformation call the same GET and differ only in the
 * type the body is decoded into, RMUser or RMUserInfoResponse. Null query values, such as a
 * missing date or type_variable, are left out of the URL. updateUserInformation sends
 * RMUserAttributes serialized by Gson with PUT. Response<Void> bodies are always null, so success
 * is read from the status code.
 */
public interface RMUserApi {

    /**
     * Creates a user while sending only Accept-Language, Authorization, token-level and Accept,
     * with no token-user header. The created user is decoded as RMUser.
     */
    @POST("users")
    Single<Response<RMUser>> addUser(
        @Header("Accept-Language") String apiKey,
        @Header("Authorization") String bearerToken,
        @Header("token-level") String levelKey,
        @Header("Accept") String acceptedType,
        @Body AddUserRequest addUserRequest
    );

    /**
     * Metodo para añadir información física del usuario
     *
     * @param apiKey Llave de la API.
     * @param bearerToken Bearer token de la sesión.
     * @param levelKey Llave de nivel.
     * @param tokenUserKey Llave de autenticación del usuario.
     * @param acceptedType Tipo de contenido aceptado.
     * @param userUUID UUID del usuario a registrar la información.
     * @param variables Variables fisiológicas a registrar.
     * @return Respuesta de la API.
     */
    @POST("users/{USER_UUID}/variables")
    Single<Response<Void>> addUserPhysiologicalVariables(
            @Header("Accept-Language") String apiKey,
            @Header("Authorization") String bearerToken,
            @Header("token-level") String levelKey,
            @Header("token-user") String tokenUserKey,
            @Header("Accept") String acceptedType,
            @Path("USER_UUID") String userUUID,
            @Body RMUserPhysiologicalVariables variables
    );

    /**
     * Metodo para eliminar un usuario del servidor
     *
     * @param apiKey Llave de la API.
     * @param bearerToken Bearer token de la sesión.
     * @param acceptedType Tipo de contenido aceptado.
     * @param userUUID UUID del usuario a eliminar.
     * @return Respuesta de la API.
     */
    @DELETE("users/{USER_UUID}")
    Single<Response<Void>> deleteUser(
        @Header("Accept-Language") String apiKey,
        @Header("Authorization") String bearerToken,
        @Header("Accept") String acceptedType,
        @Path("USER_UUID") String userUUID
    );

    /**
     * Metodo para obtener los índices fisiológicos del usuario
     *
     * @param apiKey Llave de la API.
     * @param bearerToken Bearer token de la sesión.
     * @param levelKey Llave de nivel.
     * @param acceptedType Tipo de contenido aceptado.
     * @param userUUID UUID del usuario a consultar.
     * @return Respuesta de la API.
     */
    @GET("users/{USER_UUID}/indexes")
    Single<Response<UserIndexes>> getUserIndexes(
        @Header("Accept-Language") String apiKey,
        @Header("Authorization") String bearerToken,
        @Header("token-level") String levelKey,
        @Header("Accept") String acceptedType,
        @Path("USER_UUID") String userUUID
    );

    /**
     * Metodo que retorna la información del usuario solicitado.
     *
     * @param apiKey Llave de la sesión.
     * @param bearerToken Bearer token.
     * @param levelKey Llave de nivel.
     * @param tokenUserKey Llave del usuario.
     * @param acceptedType Tipo de contenido aceptado.
     * @param userUUID UUID del usuario.
     * @return Respuesta de la API.
     */
    @GET("users/{USER_UUID}/information")
    Single<Response<RMUser>> getUserInfo(
        @Header("Accept-Language") String apiKey,
        @Header("Authorization") String bearerToken,
        @Header("token-level") String levelKey,
        @Header("token-user") String tokenUserKey,
        @Header("Accept") String acceptedType,
        @Path("USER_UUID") String userUUID
    );

    /**
     * Metodo que retorna la información del usuario solicitado.
     *
     * @param apiKey Llave de la sesión.
     * @param bearerToken Bearer token.
     * @param levelKey Llave de nivel.
     * @param tokenUserKey Llave del usuario.
     * @param acceptedType Tipo de contenido aceptado.
     * @param userUUID UUID del usuario.
     * @return Respuesta de la API.
     */
    @GET("users/{USER_UUID}/information")
    Single<Response<RMUserInfoResponse>> getUserInformation(
            @Header("Accept-Language") String apiKey,
            @Header("Authorization") String bearerToken,
            @Header("token-level") String levelKey,
            @Header("token-user") String tokenUserKey,
            @Header("Accept") String acceptedType,
            @Path("USER_UUID") String userUUID
    );

    /**
     * Metodo que retorna información sobre el estado del usuario.
     *
     * @param apiKey Llave de la api.
     * @param bearerToken Bearer token.
     * @param acceptedType Tipo de contenido aceptado.
     * @param userUUID UUID del usuario.
     * @return Respuesta de la API.
     */
    @GET("users/{USER_UUID}/status")
    Single<Response<UserStatus>> getUserStatus(
            @Header("Accept-Language") String apiKey,
            @Header("Authorization") String bearerToken,
            @Header("Accept") String acceptedType,
            @Path("USER_UUID") String userUUID
    );

    /**
     * Metodo para obtener las variables fisiológicas del usuario.
     *
     * @param apiKey Llave de la API.
     * @param bearerToken Bearer token de la sesión.
     * @param levelKey Llave de nivel.
     * @param acceptedType Tipo de contenido aceptado.
     * @param tokenUserKey Llave de autenticación del usuario.
     * @param userUUID UUID del usuario a consultar.
     * @param fromDate Fecha inicial de la consulta.
     * @param toDate Fecha final de la consulta.
     * @param typeVariable Tipo de variable deseada en la consulta.
     * @return Respuesta de la API.
     */
    @GET("users/{USER_UUID}/variables")
    Single<Response<GetUserVariablesResponse>> retrieveUserPhysiologicalVariables(
        @Header("Accept-Language") String apiKey,
        @Header("Authorization") String bearerToken,
        @Header("token-level") String levelKey,
        @Header("Accept") String acceptedType,
        @Header("token-user") String tokenUserKey,
        @Path("USER_UUID") String userUUID,
        @Query("from_date") String fromDate,
        @Query("to_date") String toDate,
        @Query("type_variable") String typeVariable
    );

    /**
     * Metodo para actualizar la información del usuario
     *
     * @param apiKey Llave de la API.
     * @param bearerToken Bearer token de la sesión.
     * @param levelKey Llave de nivel.
     * @param tokenUserKey Llave de autenticación del usuario.
     * @param acceptedType Tipo de contenido aceptado.
     * @param userUUID UUID del usuario a actualizar.
     * @param info Información de usuario a actualizar.
     * @return Respuesta de la API.
     */
    @PUT("users/{USER_UUID}/information")
    Single<Response<Void>> updateUserInformation(
        @Header("Accept-Language") String apiKey,
        @Header("Authorization") String bearerToken,
        @Header("token-level") String levelKey,
        @Header("token-user") String tokenUserKey,
        @Header("Accept") String acceptedType,
        @Path("USER_UUID") String userUUID,
        @Body RMUserAttributes info
    );

}
