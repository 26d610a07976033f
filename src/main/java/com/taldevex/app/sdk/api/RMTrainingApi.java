package com.taldevex.app.sdk.api;

import com.taldevex.app.sdk.api.dto.training.GetTrainingListResponse;
import com.taldevex.app.sdk.api.dto.training.trainingInfo.RMTrainingInformation;
import com.taldevex.app.sdk.api.dto.trainingtype.TrainingTypeResponse;
import com.taldevex.app.sdk.persistence.entities.training.RMTrainingModel;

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
 * Training endpoints. Header order is not uniform: retrieveTrainingTypes takes Accept first and
 * Authorization last, and its value named userUUID goes in the token-user header, not in a path.
 * deleteTrainingTaldeVex sends no Accept-Language. Everywhere else the value named apiKey is
 * sent as Accept-Language. addTrainingToUser posts the RMTrainingModel entity as JSON through
 * Gson, so every non-transient field of that entity becomes part of the request body. fromDate and
 * toDate are passed through as text unchanged; their format is not checked here, and a null date
 * leaves that query out of the URL. The page overloads add a page query, and a null page is
 * omitted, which matches the overload without it. Response<Void> bodies are always null, so only
 * the status code tells success. Non-2xx statuses are emitted as Response values rather than
 * errors.
 */
public interface RMTrainingApi {

    /**
     * Metodo para añadir un entrenamiento al usuario.
     *
     * @param apiKey Llave de la api.
     * @param bearerToken Bearer token.
     * @param levelKey Llave de nivel.
     * @param userKey Llave de autenticación del usuario.
     * @param acceptedType Tipo de contenido aceptado.
     * @param userUUID UUID del usuario.
     * @param rmTrainingModel Entrenamiento de Room.
     * @return Respuesta de la llamada.
     */
    @POST("trainings/user/{USER_UUID}")
    Single<Response<Void>> addTrainingToUser(
        @Header("Accept-Language") String apiKey,
        @Header("Authorization") String bearerToken,
        @Header("token-level") String levelKey,
        @Header("token-user") String userKey,
        @Header("Accept") String acceptedType,
        @Path("USER_UUID") String userUUID,
        @Body RMTrainingModel rmTrainingModel
    );

    /**
     * Metodo para eliminar un entrenamiento.
     *
     * @param bearerToken Bearer token.
     * @param levelKey Llave de nivel.
     * @param userKey Llave de autenticación del usuario.
     * @param acceptedType Tipo de contenido aceptado.
     * @param trainingUUID UUID del entrenamiento a eliminar.
     * @return Respuesta de la llamada.
     */
    @DELETE("trainings/{TRAINING_ID}")
    Single<Response<Void>> deleteTrainingTaldeVex(
        @Header("Authorization") String bearerToken,
        @Header("token-level") String levelKey,
        @Header("token-user") String userKey,
        @Header("Accept") String acceptedType,
        @Path("TRAINING_ID") String trainingUUID
    );

    /**
     * Metodo que retorna la información de un entrenamiento.
     *
     * @param apiKey Llave de la api.
     * @param bearerToken Bearer token.
     * @param levelKey Llave de nivel.
     * @param tokenUserKey Llave de autenticación del usuario.
     * @param acceptedType Tipo de contenido aceptado.
     * @param trainingUUID UUID del entrenamiento.
     * @return Respuesta de la llamada.
     */
    @GET("trainings/{TRAINING_ID}/show")
    Single<Response<RMTrainingInformation>> getTrainingInformation(
        @Header("Accept-Language") String apiKey,
        @Header("Authorization") String bearerToken,
        @Header("token-level") String levelKey,
        @Header("token-user") String tokenUserKey,
        @Header("Accept") String acceptedType,
        @Path("TRAINING_ID") String trainingUUID
    );

    /**
     * Metodo para obtener los tipos de entrenamiento.
     *
     * @param acceptedType Tipo de contenido aceptado.
     * @param apiKey Llave de la api.
     * @param levelKey Llave de nivel.
     * @param userUUID UUID del usuario.
     * @param bearerToken Bearer token.
     * @return Respuesta de la llamada.
     */
    @GET("trainings/type")
    Single<Response<TrainingTypeResponse>> retrieveTrainingTypes(
        @Header("Accept") String acceptedType,
        @Header("Accept-Language") String apiKey,
        @Header("token-level") String levelKey,
        @Header("token-user") String userUUID,
        @Header("Authorization") String bearerToken
    );

    /**
     * Metodo para obtener los tipos de entrenamiento.
     *
     * @param acceptedType Tipo de contenido aceptado.
     * @param apiKey Llave de la api.
     * @param levelKey Llave de nivel.
     * @param userUUID UUID del usuario.
     * @param bearerToken Bearer token.
     * @param page Página de la respuesta.
     * @return Respuesta de la llamada.
     */
    @GET("trainings/type")
    Single<Response<TrainingTypeResponse>> retrieveTrainingTypes(
        @Header("Accept") String acceptedType,
        @Header("Accept-Language") String apiKey,
        @Header("token-level") String levelKey,
        @Header("token-user") String userUUID,
        @Header("Authorization") String bearerToken,
        @Query("page") Integer page
    );

    /**
     * Metodo para extraer los entrenamientos realizados por el usuario.
     *
     * @param apiKey Llave de la api.
     * @param bearerToken Bearer token.
     * @param levelKey Llave de nivel.
     * @param tokenUserKey Llave de autenticación del usuario.
     * @param acceptedType Tipo de contenido deseado.
     * @param userUUID UUID del usuario a extraer.
     * @param fromDate Fecha inicial de la consulta.
     * @param toDate Fecha final de la consulta.
     * @return Respuesta de la API.
     */
    @GET("trainings/user/{USER_UUID}")
    Single<Response<GetTrainingListResponse>> retrieveTrainingsFromUser(
        @Header("Accept-Language") String apiKey,
        @Header("Authorization") String bearerToken,
        @Header("token-level") String levelKey,
        @Header("token-user") String tokenUserKey,
        @Header("Accept") String acceptedType,
        @Path("USER_UUID") String userUUID,
        @Query("from_date") String fromDate,
        @Query("to_date") String toDate
    );

    /**
     * Metodo para extraer los entrenamientos realizados por el usuario.
     *
     * @param apiKey Llave de la api.
     * @param bearerToken Bearer token.
     * @param levelKey Llave de nivel.
     * @param tokenUserKey Llave de autenticación del usuario.
     * @param acceptedType Tipo de contenido deseado.
     * @param userUUID UUID del usuario a extraer.
     * @param fromDate Fecha inicial de la consulta.
     * @param toDate Fecha final de la consulta.
     * @param page Página de la respuesta de la API.
     * @return Respuesta de la API.
     */
    @GET("trainings/user/{USER_UUID}")
    Single<Response<GetTrainingListResponse>> retrieveTrainingsFromUser(
            @Header("Accept-Language") String apiKey,
            @Header("Authorization") String bearerToken,
            @Header("token-level") String levelKey,
            @Header("token-user") String tokenUserKey,
            @Header("Accept") String acceptedType,
            @Path("USER_UUID") String userUUID,
            @Query("from_date") String fromDate,
            @Query("to_date") String toDate,
            @Query("page") Integer page
    );
}
