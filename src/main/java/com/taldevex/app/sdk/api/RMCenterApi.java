package com.taldevex.app.sdk.api;

import com.taldevex.app.sdk.api.dto.center.GetCenterListResponse;
import com.taldevex.app.sdk.api.dto.center.link.RMLinkBranchResponse;
import com.taldevex.app.sdk.api.dto.center.link.RMLinkRoomRequest;
import com.taldevex.app.sdk.api.dto.center.linked.GetLinkedResponse;

import io.reactivex.rxjava3.core.Single;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Endpoints for centers and user-to-center links. Headers and path values bind by annotation, not
 * by position, and argument order differs between methods: getClientCenters takes Accept third,
 * while linkToCenterRoom takes it fifth. Every method sends the value named apiKey as
 * Accept-Language. Results arrive as Response, so non-2xx statuses are emitted as values rather
 * than errors; only I/O or conversion failures error the Single. The overloads without page send
 * no page query, and a null page or a null header value is left out of the request. In
 * unlinkUserFromCenter the path has the branch before the user, although the parameters list the
 * user first. Response<Void> bodies are always null, so success is read from the status code.
 * retrieveRegisteredCentersForUser calls the same path as RMRealTimeApi.retrieveRemoteRooms but
 * decodes into GetLinkedResponse.
 */
public interface RMCenterApi {

    /**
     * Metodo que retorna los centros de la plataforma.
     *
     * @param apiKey Llave de la sesión.
     * @param bearerToken Bearer token.
     * @param contentType Tipo de contenido.
     * @param levelKey Llave de nivel.
     * @param userKey Llave del usuario.
     * @return Centros del cliente.
     */
    @GET("centers/search")
    Single<Response<GetCenterListResponse>> getClientCenters(
        @Header("Accept-Language") String apiKey,
        @Header("Authorization") String bearerToken,
        @Header("Accept") String contentType,
        @Header("token-level") String levelKey,
        @Header("token-user") String userKey
    );

    /**
     * Metodo que retorna los centros de la plataforma.
     *
     * @param apiKey Llave de la sesión.
     * @param bearerToken Bearer token.
     * @param contentType Tipo de contenido.
     * @param levelKey Llave de nivel.
     * @param userKey Llave del usuario.
     * @param page Página
     * @return Centros del cliente.
     */
    @GET("centers/search")
    Single<Response<GetCenterListResponse>> getClientCenters(
        @Header("Accept-Language") String apiKey,
        @Header("Authorization") String bearerToken,
        @Header("Accept") String contentType,
        @Header("token-level") String levelKey,
        @Header("token-user") String userKey,
        @Query("page") Integer page
    );

    /**
     * Metodo para vincular al usuario con un centro.
     *
     * @param apiKey Llave de la sesión.
     * @param bearerToken Bearer token.
     * @param levelKey Llave de nivel.
     * @param userKey Llave del usuario.
     * @param acceptedType Tipo de contenido aceptado.
     * @param userUUID UUID del usuario.
     * @param linkRoomRequest Objeto para hacer un link de un usuario a un centro.
     * @return Respuesta de la llamada.
     */
    @POST("centers/user/{USER_UUID}/link")
    Single<Response<RMLinkBranchResponse>> linkToCenterRoom(
        @Header("Accept-Language") String apiKey,
        @Header("Authorization") String bearerToken,
        @Header("token-level") String levelKey,
        @Header("token-user") String userKey,
        @Header("Accept") String acceptedType,
        @Path("USER_UUID") String userUUID,
        @Body RMLinkRoomRequest linkRoomRequest
    );

    /**
     * Metodo que retorna los centros vinculados a un id en particular
     *
     * @param apiKey Llave de la API.
     * @param bearerToken Bearer token.
     * @param levelKey Llave de nivel.
     * @param acceptedType Tipo de contenido aceptado.
     * @param tokenUserKey Llave del usuario.
     * @param userUUID UUID del usuario.
     * @return Centros del usuario.
     */
    @GET("centers/room/user/{USER_UUID}")
    Single<Response<GetLinkedResponse>> retrieveRegisteredCentersForUser(
        @Header("Accept-Language") String apiKey,
        @Header("Authorization") String bearerToken,
        @Header("token-level") String levelKey,
        @Header("Accept") String acceptedType,
        @Header("token-user") String tokenUserKey,
        @Path("USER_UUID") String userUUID
    );

    /**
     * Metodo que retorna los centros vinculados a un id en particular
     *
     * @param apiKey Llave de la API.
     * @param bearerToken Bearer token.
     * @param levelKey Llave de nivel.
     * @param acceptedType Tipo de contenido aceptado.
     * @param tokenUserKey Llave del usuario.
     * @param userUUID UUID del usuario.
     * @param page Página de la respuesta.
     * @return Centros del usuario.
     */
    @GET("centers/room/user/{USER_UUID}")
    Single<Response<GetLinkedResponse>> retrieveRegisteredCentersForUser(
        @Header("Accept-Language") String apiKey,
        @Header("Authorization") String bearerToken,
        @Header("token-level") String levelKey,
        @Header("Accept") String acceptedType,
        @Header("token-user") String tokenUserKey,
        @Path("USER_UUID") String userUUID,
        @Query("page") Integer page
    );

    /**
     * Metodo para desvincular al usuario de un centro.
     *
     * @param apiKey Llave de la sesión.
     * @param bearerToken Bearer token.
     * @param levelKey Llave de nivel.
     * @param tokenUserKey Llave del usuario.
     * @param acceptedType Tipo de contenido aceptado.
     * @param userUUID UUID del usuario.
     * @param branchUUID UUID de la sucursal.
     * @return Respuesta de la llamada.
     */
    @DELETE("centers/{BRANCH_UUID}/user/{USER_UUID}/unlinked")
    Single<Response<Void>> unlinkUserFromCenter(
        @Header("Accept-Language") String apiKey,
        @Header("Authorization") String bearerToken,
        @Header("token-level") String levelKey,
        @Header("token-user") String tokenUserKey,
        @Header("Accept") String acceptedType,
        @Path("USER_UUID") String userUUID,
        @Path("BRANCH_UUID") String branchUUID
    );
}
