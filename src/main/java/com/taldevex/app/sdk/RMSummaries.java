/*
 * Fetches per-user summary values, rewards and training counts from the summary and training APIs,
 * sending the authorization key and level token from RMSettings with each request. Requests run on
 * schedulers.io() and callbacks run on schedulers.androidThread(). A 2xx response with a body
 * gives code "00". A non-2xx status or a thrown error gives a failure with a neutral payload: 0
 * for the numeric callbacks and null for rewards. A failed training-count request can also start
 * an ElasticService log entry before its callback fires, and that subscription joins the same
 * CompositeDisposable.
 */
package com.taldevex.app.sdk;

import android.util.Log;

import com.taldevex.app.sdk.api.RMApi;
import com.taldevex.app.sdk.api.SummaryApi;
import com.taldevex.app.sdk.api.dto.summaries.Reward;
import com.taldevex.app.sdk.api.dto.summaries.RewardsResponse;
import com.taldevex.app.sdk.api.dto.summaries.SummariesResponse;
import com.taldevex.app.sdk.api.dto.training.GetTrainingListResponse;
import com.taldevex.app.sdk.elastic.ElasticCode;
import com.taldevex.app.sdk.elastic.ElasticDevice;
import com.taldevex.app.sdk.elastic.ElasticEvent;
import com.taldevex.app.sdk.elastic.ElasticLog;
import com.taldevex.app.sdk.elastic.ElasticService;
import com.taldevex.app.sdk.elastic.ElasticUser;
import com.taldevex.app.sdk.utils.ConversionUtils;
import com.taldevex.app.sdk.utils.DeviceInfo;
import com.taldevex.app.sdk.utils.rx.RxSchedulers;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;
import java.util.Objects;

import retrofit2.Response;

import static com.taldevex.app.sdk.RMRequestConstants.ACCEPT;
import static com.taldevex.app.sdk.RMRequestConstants.ACCEPT_LANGUAGE;

public class RMSummaries {

    private final RxSchedulers schedulers;
    /**
     * Shared by the three request methods and the Elastic log upload.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final RMSettings settings;
    private final RMApi api;
    /**
     * Used only to fill the device section of the Elastic error log.
     */
    private final DeviceInfo deviceInfo;

    public RMSummaries(RxSchedulers schedulers, RMSettings settings, RMApi api, DeviceInfo deviceInfo) {
        this.schedulers = schedulers;
        this.settings = settings;
        this.api = api;
        this.deviceInfo = deviceInfo;
    }

    /**
     * Retrieve summary data by period
     *
     * @param userUuid User uuid to retrieve summaries
     * @param start    Period start
     * @param end      Period end
     * @param period   Period time desired for retrieving data
     * @param key      Sub key to retrieve summaries
     * @param callback Callback that returns response and metada
     */

    public void getSummariesByPeriod(String userUuid, String start, String end, String period, String key, RMSummaries.RMSummaryByIdCallback callback) {
        // Arguments follow the SummaryApi parameter order, which differs from the rewards call:
        // language comes first here, and key sits between userUuid and the period bounds.
        SummaryApi summaryApi = api.getSummaryApi();
        disposables.add(
                summaryApi.getSummaries(
                        ACCEPT_LANGUAGE,
                        settings.getAuthorizationKey(),
                        settings.getLevelToken(),
                        ACCEPT,
                        userUuid,
                        key,
                        start,
                        end,
                        period)
                        .subscribeOn(schedulers.io())
                        .observeOn(schedulers.androidThread())
                        .subscribe(
                                result -> onGetSummariesSuccess(result, callback),
                                error -> callback.onFinish(RMUtils.rmResponseFromError(error), 0f)
                        )
        );
    }


    /**
     * Retrieve trainings count by period
     *
     * @param userUuid User uuid to retrieve trainings
     * @param start    Period start
     * @param end      Period end
     * @param key      Additional request parameter
     * @param callback Callback that returns response and metada
     */
    public void getTrainingsCountByPeriod(String userUuid, String start, String end, String key, RMSummaries.RMTRainingCountCallback callback) {

        // The training list endpoint is used only for its metadata total; the list itself never
        // reaches the caller.
        disposables.add(
                api.getTrainingApi()
                        .retrieveTrainingsFromUser(
                                ACCEPT_LANGUAGE,
                                settings.getAuthorizationKey(),
                                settings.getLevelToken(),
                                userUuid,
                                ACCEPT,
                                start,
                                end,
                                key)
                        .subscribeOn(schedulers.io())
                        .observeOn(schedulers.androidThread())
                        .subscribe(
                                // RM passes the user's token first and the UUID second, so
                                // start carries the UUID.
                                result -> onGetTrainingsCountSuccess(start, result, callback),
                                error -> callback.onFinish(RMUtils.rmResponseFromError(error), 0)
                        )
        );
    }

    /**
     * Retrieve rewards by period
     *
     * @param userUuid User uuid to retrieve rewards
     * @param start    Period start
     * @param end      Period end
     * @param cursor   Additional request parameter
     * @param callback Callback that returns response and rewards
     */

    public void getRewardsByPeriod(String userUuid, String start, String end, String cursor, RMSummaries.GetRewardsByPeriodCallback callback) {
        // cursor is passed through unchanged. Only the rewards of this one response are returned.
        disposables.add(
                api.getSummaryApi().getRewards(
                                settings.getAuthorizationKey(),
                                settings.getLevelToken(),
                                userUuid,
                                ACCEPT,
                                ACCEPT_LANGUAGE,
                                start,
                                end,
                                cursor)
                        .subscribeOn(schedulers.io())
                        .observeOn(schedulers.androidThread())
                        .subscribe(
                                result -> onGetRewardsSuccess(result, callback),
                                error -> callback.onFinish(RMUtils.rmResponseFromError(error), null)
                        )
        );
    }


    /**
     * Success uses the SDK code "00" rather than the HTTP status. On failure the HTTP status
     * becomes the code and the value is 0f, which callers can tell apart from a real zero only
     * through isSuccess.
     */
    private void onGetSummariesSuccess(Response<SummariesResponse> result, RMSummaries.RMSummaryByIdCallback callback) {
        String code = String.valueOf(result.code());

        if (result.isSuccessful() && result.body() != null) {
            callback.onFinish(RMUtils.rmSuccessResponse("Success fetching summaries"), result.body().getResult());
        } else {
            callback.onFinish(new RMResponse(code, RMUtils.safeStringifyErrorBody(result.errorBody()), false), 0f);
        }

    }

    /**
     * rewards is null on any failure; on success it is whatever getRewards returns.
     */
    private void onGetRewardsSuccess(Response<RewardsResponse> result, RMSummaries.GetRewardsByPeriodCallback callback) {
        String code = String.valueOf(result.code());

        if (result.isSuccessful() && result.body() != null) {
            callback.onFinish(RMUtils.rmSuccessResponse("Success fetching rewards"), result.body().getRewards());
        } else {
            callback.onFinish(new RMResponse(code, RMUtils.safeStringifyErrorBody(result.errorBody()), false), null);
        }
    }


    /**
     * On success, the intValue of the metadata total is passed and widened to long by the
     * callback; on failure the count is 0 and an Elastic log may be sent first.
     */
    private void onGetTrainingsCountSuccess(String userUuid, Response<GetTrainingListResponse> result, RMSummaries.RMTRainingCountCallback callback) {
        String code = String.valueOf(result.code());

        if (result.isSuccessful() && result.body() != null) {
            callback.onFinish(
                    RMUtils.rmSuccessResponse("Success fetching trainings count"),
                    result.body().getMetadata().getTotal().intValue());
        } else {
            // The error text is read once here and used for both the log and the callback.
            String message = RMUtils.safeStringifyErrorBody(result.errorBody());
            // Send error log to Elastic
            if (Objects.equals(settings.levelToken, "client_we6jd9kannpa4t5fnu3kx7crb5mwx") || Objects.equals(settings.levelToken, "client_we6jd9kannpa4t5fnu3kx7crb5mwp")) {
                // Caps the logged message at 100 characters: a 250-character error body logs its
                // first 100 characters, while a 40-character one is logged whole.
                String logMessage = message.length() >= 100 ? message.substring(0, 100) : message;
                // The upload runs and reports on the io scheduler, writes its outcome only to
                // Logcat, and does not delay the callback below.
                Disposable disposable = ElasticService.INSTANCE.log(
                                new ElasticLog(
                                        new ElasticCode("RMSummaries", "onGetTrainingsCountByPeriodSuccess"),
                                        new ElasticDevice(deviceInfo.getAppVersion(), deviceInfo.getModel(), deviceInfo.getOs(), "Android"),
                                        new ElasticEvent(logMessage, result.code(), ConversionUtils.getElasticTimeStamp(), "retrieve training count"),
                                        "Error",
                                        null,
                                        null,
                                        new ElasticUser(userUuid)
                                )
                        )
                        .subscribeOn(schedulers.io())
                        .observeOn(schedulers.io())
                        .subscribe(
                                () -> Log.i("ELASTIC", "completed"),
                                error -> Log.e("ELASTIC", "error", error)
                        );

                // Kept with the request subscriptions so that it shares their lifetime.
                disposables.add(disposable);
            }
            // The failure count is 0 whether or not the Elastic log was started.
            callback.onFinish(new RMResponse(code, message, false), (long) 0);
        }
    }

    /**
     * metadata carries the summary result, or 0f on failure.
     */
    public interface RMSummaryByIdCallback {
        void onFinish(RMResponse response, float metadata);
    }

    public interface GetRewardsByPeriodCallback {
        void onFinish(RMResponse response, List<Reward> rewards);
    }

    public interface RMTRainingCountCallback {
        void onFinish(RMResponse response, long metadata);
    }


}
