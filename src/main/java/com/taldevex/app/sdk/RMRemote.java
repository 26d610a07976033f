/*
 * Wraps the real-time and remote endpoints of RMApi. Each public method builds a request from its
 * arguments, the credentials in RMSettings and the fixed ACCEPT and ACCEPT_LANGUAGE values, runs
 * it on schedulers.io() and handles the result on schedulers.androidThread(). A Retrofit Response
 * reaches a private on...Success handler even for non-2xx statuses, and there the HTTP status
 * picks the RMResponse and payload given to the callback. A thrown error, such as a network
 * failure, skips the handler and becomes code "10" with a null payload. All subscriptions go into
 * one CompositeDisposable owned by the instance.
 */
package com.taldevex.app.sdk;

import com.taldevex.app.sdk.api.RMApi;
import com.taldevex.app.sdk.api.dto.center.linked.RMRegisteredCenter;
import com.taldevex.app.sdk.api.dto.realtime.ConnectUserToClassBody;
import com.taldevex.app.sdk.api.dto.realtime.ConnectUserToClassResponse;
import com.taldevex.app.sdk.api.dto.realtime.DisconnectUserToClassBody;
import com.taldevex.app.sdk.api.dto.realtime.RetrieveRemoteRoomsResponse;
import com.taldevex.app.sdk.api.dto.realtime.SendRealTimeDataBody;
import com.taldevex.app.sdk.api.dto.realtime.SendRealTimeDataResponse;
import com.taldevex.app.sdk.utils.rx.RxSchedulers;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Response;

import static com.taldevex.app.sdk.RMRequestConstants.ACCEPT;
import static com.taldevex.app.sdk.RMRequestConstants.ACCEPT_LANGUAGE;
import static java.net.HttpURLConnection.HTTP_CREATED;
import static java.net.HttpURLConnection.HTTP_FORBIDDEN;
import static java.net.HttpURLConnection.HTTP_GONE;
import static java.net.HttpURLConnection.HTTP_MULT_CHOICE;

public class RMRemote {

    /**
     * 307 Temporary Redirect has no constant among the imported HttpURLConnection codes, so it is
     * named here for the switch in onConnectUserToClassSuccess.
     */
    private static final int HTTP_TEMP_REDIRECT = 307;

    private final RxSchedulers schedulers;
    /**
     * Collects the Disposable of every request this instance starts.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final RMSettings settings;
    private final RMApi api;

    /**
     * settings is read again on each request, so credentials set later through setCredentials
     * apply to every call made after that.
     */
    public RMRemote(RxSchedulers schedulers, RMSettings settings, RMApi api) {
        this.schedulers = schedulers;
        this.settings = settings;
        this.api = api;
    }

    /**
     * Connect user to class
     *
     * @param userUuid   Client's user UUID
     * @param sessionId  Client session ID
     * @param classId    Client class ID to connect
     */


    public void connectUserToClass(String userUuid, String sessionId, String classId, RMRemote.ConnectUserToClassCallback callback) {

        // Only sessionId goes into the body object; userUuid and classId are passed as separate
        // arguments of the API call, next to the authorization key and level token.
        ConnectUserToClassBody body = new ConnectUserToClassBody(
                sessionId
        );

        // Both the success and the error lambda end in callback.onFinish. The error branch passes
        // a null payload, so callers must check isSuccess before they use
        // ConnectUserToClassResponse.
        disposables.add(
                api.getRMRealTimeApi().connectUserToClass(
                        settings.getAuthorizationKey(),
                        settings.getLevelToken(),
                        userUuid,
                        ACCEPT_LANGUAGE,
                        ACCEPT,
                        classId,
                        body
                )
                        .subscribeOn(schedulers.io())
                        .observeOn(schedulers.androidThread())
                        .subscribe(
                                result -> onConnectUserToClassSuccess(result, callback),
                                error -> callback.onFinish(RMUtils.rmResponseFromError(error), null)
                        )
        );
    }


    /**
     * Register disconnection of user from class
     * @param userUuid    Client's user UUID
     * @param sessionId  Client session ID
     * @param classId    Client class ID to connect
     */

    public void disconnectUserFromClass(String userUuid, String sessionId, String classId, RMRemote.DisconnectUserFromClassCallback callback) {


        // Only sessionId is carried in the body, the same as in connectUserToClass.
        DisconnectUserToClassBody body = new DisconnectUserToClassBody(
                sessionId
        );

        // Uses the same threading as connectUserToClass: the request runs on the io scheduler, and
        // onDisconnectUserFromClassSuccess or the error branch runs on the androidThread
        // scheduler.
        disposables.add(
                api.getRMRealTimeApi().disconnectUserFromClass(
                        settings.getAuthorizationKey(),
                        settings.getLevelToken(),
                        userUuid,
                        ACCEPT_LANGUAGE,
                        ACCEPT,
                        classId,
                        body
                )
                        .subscribeOn(schedulers.io())
                        .observeOn(schedulers.androidThread())
                        .subscribe(
                                result -> onDisconnectUserFromClassSuccess(result, callback),
                                error -> callback.onFinish(RMUtils.rmResponseFromError(error), null)
                        )
        );
    }

    /**
     * Any 2xx status counts as success and passes on the raw ResponseBody; for example, a 200
     * gives code "200" with success true. Any other status passes the server's error text with a
     * null body, or "Internal Server error" when there is no error body.
     */
    private void onDisconnectUserFromClassSuccess(Response<ResponseBody> result, RMRemote.DisconnectUserFromClassCallback callback) {
        String code = String.valueOf(result.code());

        if (result.isSuccessful()) {
            callback.onFinish(new RMResponse(code, "User removed successfully", true), result.body());
        } else {
            callback.onFinish(new RMResponse(code, RMUtils.safeStringifyErrorBody(result.errorBody()), false), null);
        }
    }


    /**
     * Maps the status to the callback. A 201 with a body succeeds, 403 reports "User banned" and
     * 410 reports "Class has finished". A 307 counts as success when its payload can be read out
     * of the error body. Any other status fails, using the status as the code and the server's
     * error text as the message.
     */
    private void onConnectUserToClassSuccess(Response<ConnectUserToClassResponse> result, RMRemote.ConnectUserToClassCallback callback) {
        String code = String.valueOf(result.code());

        switch (result.code()) {
            case HTTP_CREATED:
                if (result.body() != null) {
                    callback.onFinish(new RMResponse(code, "Request successful", true), result.body());
                } else {
                    // The code is set to "500" here instead of "201", so callers see a failure
                    // code for a created response that has no body.
                    callback.onFinish(new RMResponse("500", RMUtils.safeStringifyErrorBody(result.errorBody()), false), null);
                }
                break;

            case HTTP_FORBIDDEN:
                callback.onFinish(new RMResponse(code, "User banned", false), null);
                break;

            case HTTP_TEMP_REDIRECT:
                if (result.errorBody() != null) {
                    // 307 is VALID, but raises error => retrieve error body and return normally
                    ConnectUserToClassResponse data = RMUtils.safeCastFromErrorBody(result.errorBody(), ConnectUserToClassResponse.class);
                    // data is null when the error body cannot be read or parsed as
                    // ConnectUserToClassResponse; the call then fails but keeps code "307".
                    if (data != null) {
                        callback.onFinish(new RMResponse(code, "Request successful", true), data);
                    } else {
                        callback.onFinish(new RMResponse(code, RMUtils.safeStringifyErrorBody(result.errorBody()), false), null);
                    }
                } else {
                    // A 307 without an error body is reported like an empty 201: code "500" with
                    // the default "Internal Server error" text.
                    callback.onFinish(new RMResponse("500", RMUtils.safeStringifyErrorBody(result.errorBody()), false), null);
                }
                break;

            case HTTP_GONE:
                callback.onFinish(new RMResponse(code, "Class has finished", false), null);
                break;

            default:
                callback.onFinish(new RMResponse(code, RMUtils.safeStringifyErrorBody(result.errorBody()), false), null);
                break;
        }
    }

    /**
     * Unlike the real-time calls, this one goes through getRMRemoteApi and sends only the
     * authorization key, with no level token or user UUID.
     */
    public void sendRealTimeData(String sessionId, SendRealTimeDataBody body, SendRealTimeDataCallback callback) {
        disposables.add(
                api.getRMRemoteApi().sendRealTimeData(
                        settings.getAuthorizationKey(),
                        ACCEPT_LANGUAGE,
                        ACCEPT,
                        sessionId,
                        body
                )
                        .subscribeOn(schedulers.io())
                        .observeOn(schedulers.androidThread())
                        .subscribe(
                                result -> onSendRealTimeDataSuccess(result, callback),
                                error -> callback.onFinish(RMUtils.rmResponseFromError(error), null)
                        )
        );
    }

    /**
     * Only 201 counts as success. A 300, a 410 and every other status, including 200, end in the
     * same failure with the server's error text, so the separate 300 and 410 branches give the
     * same result as the default.
     */
    private void onSendRealTimeDataSuccess(Response<SendRealTimeDataResponse> result, SendRealTimeDataCallback callback) {
        String code = String.valueOf(result.code());

        switch (result.code()) {
            case HTTP_CREATED:
                // result.body() is passed on unchecked, so the payload can be null even though
                // success is true.
                callback.onFinish(new RMResponse(code, "Data Sent successfully", true), result.body());
                break;
            case HTTP_MULT_CHOICE:
                callback.onFinish(new RMResponse(code, RMUtils.safeStringifyErrorBody(result.errorBody()), false), null);
                break;
            case HTTP_GONE:
                callback.onFinish(new RMResponse(code, RMUtils.safeStringifyErrorBody(result.errorBody()), false), null);
                break;
            default:
                callback.onFinish(new RMResponse(code, RMUtils.safeStringifyErrorBody(result.errorBody()), false), null);
                break;
        }
    }


    /**
     * Retrieve linked centers of the user
     *
     * @param userUuid   Client's user UUID
     * @param sessionId   Session identifier
     */

    public void retrieveRemoteRooms(String userUuid, String sessionId, RMRemote.RetrieveRemoteRoomsCallback callback) {
        // Sends both credentials, the user UUID and the sessionId to the real-time API; the caller
        // gets only the list of registered centers from the response.
        disposables.add(
                api.getRMRealTimeApi().retrieveRemoteRooms(
                        settings.getAuthorizationKey(),
                        settings.getLevelToken(),
                        userUuid,
                        ACCEPT_LANGUAGE,
                        ACCEPT,
                        sessionId
                )
                        .subscribeOn(schedulers.io())
                        .observeOn(schedulers.androidThread())
                        .subscribe(
                                result -> onRetrieveRemoteRoomsSuccess(result, callback),
                                error -> callback.onFinish(RMUtils.rmResponseFromError(error), null)
                        )
        );
    }

    /**
     * Needs a 2xx status and a non-null body; the callback then gets getCenters() of that body.
     * Otherwise it gets the status code, the error text and null.
     */
    private void onRetrieveRemoteRoomsSuccess(Response<RetrieveRemoteRoomsResponse> result, RMRemote.RetrieveRemoteRoomsCallback callback) {
        String code = String.valueOf(result.code());

        if (result.isSuccessful() && result.body() != null) {
            callback.onFinish(new RMResponse(code, "Linked Centers retrieved correctly", true), result.body().getCenters());
        } else {
            callback.onFinish(new RMResponse(code, RMUtils.safeStringifyErrorBody(result.errorBody()), false), null);
        }

    }

    /**
     * sendRealTimeDataResponse is null on every failure path.
     */
    public interface SendRealTimeDataCallback {
        void onFinish(RMResponse response, SendRealTimeDataResponse sendRealTimeDataResponse);
    }

    /**
     * The second argument is non-null only for a 201 with a body or a 307 whose error body could
     * be parsed.
     */
    public interface ConnectUserToClassCallback {
        void onFinish(RMResponse response, ConnectUserToClassResponse connectUserToClassResponse);
    }

    /**
     * registeredCenters is null whenever the response reports failure.
     */
    public interface RetrieveRemoteRoomsCallback {
        void onFinish(RMResponse response, List<RMRegisteredCenter> registeredCenters);
    }

    public interface DisconnectUserFromClassCallback {
        void onFinish(RMResponse response, ResponseBody responseBody);
    }
}
