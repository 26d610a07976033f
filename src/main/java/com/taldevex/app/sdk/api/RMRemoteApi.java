package com.taldevex.app.sdk.api;

import com.taldevex.app.sdk.api.dto.realtime.SendRealTimeDataBody;
import com.taldevex.app.sdk.api.dto.realtime.SendRealTimeDataResponse;

import io.reactivex.rxjava3.core.Single;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Served from the remote base URL set up by RMApi.getRMRemoteApi, with the default Gson converter.
 * Only Authorization carries credentials; no token-level or token-user header is sent. The classId
 * argument fills the CLASS_ID path segment.
 */
public interface RMRemoteApi {

    /**
     * Metodo para enviar los datos del sensor al servidor de tiempo real.
     *
     * @param authorization Token de autenticación del usuario.
     * @param lang Lenguaje seleccionado.
     * @param contentType Tipo de contenido deseado.
     * @param classId UUID de la clase a leer.
     * @param body Cuerpo de la petición.
     * @return Respuesta del servidor.
     */
    @POST("measurements/class/{CLASS_ID}")
    Single<Response<SendRealTimeDataResponse>> sendRealTimeData(
            @Header("Authorization") String authorization,
            @Header("Accept-Language") String lang,
            @Header("Accept") String contentType,
            @Path("CLASS_ID") String classId,
            @Body SendRealTimeDataBody body
    );
}
