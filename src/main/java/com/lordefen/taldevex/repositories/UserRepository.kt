/*
 * Adapts the RM SDK's callback-based user operations into LiveData and RxJava Single values for
 * the app's view layer. Most local SDK methods create a fresh MutableLiveData, start an
 * asynchronous `rm` call, post the callback's result through `postValue` and return the LiveData
 * at once, so the value reaches observers later. The platform API methods build requests on
 * `RetrofitClient.AUTH_API` using the key and token held in `rmSettings`, and return the Single
 * without applying any scheduler. Calls share no cached state; each one reads only `rm`,
 * `rmSettings` and, for `getUserFromApi`, the global offline flag.
 */
package com.lordefen.taldevex.repositories

import android.content.Context
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lordefen.taldevex.application.Globals
import com.lordefen.taldevex.network.RetrofitClient
import com.lordefen.taldevex.network.dto.requests.AddPasswordRequest
import com.lordefen.taldevex.network.dto.requests.ForgoPasswordBody
import com.lordefen.taldevex.network.dto.requests.LoginRequest
import com.lordefen.taldevex.network.dto.requests.ResendPasswordEmailRequest
import com.lordefen.taldevex.network.dto.requests.SignInSocialRequest
import com.lordefen.taldevex.network.dto.responses.AddPasswordResponse
import com.lordefen.taldevex.network.dto.responses.AddPhotoUserResponse
import com.lordefen.taldevex.network.dto.responses.ForgotPasswordResponse
import com.lordefen.taldevex.network.dto.responses.LoginResponse
import com.lordefen.taldevex.network.dto.responses.LogoutResponse
import com.lordefen.taldevex.network.dto.responses.RefreshTokenResponse
import com.lordefen.taldevex.network.dto.responses.SendVerificationEmailResponse
import com.lordefen.taldevex.network.dto.responses.UserStatusResponse
import com.lordefen.taldevex.util.DeviceName
import com.taldevex.app.sdk.RM
import com.taldevex.app.sdk.RMResponse
import com.taldevex.app.sdk.RMSettings
import com.taldevex.app.sdk.api.RMApi
import com.taldevex.app.sdk.api.dto.user.RMUserInfoResponse
import com.taldevex.app.sdk.api.dto.user.UserVariablesRecords
import com.taldevex.app.sdk.persistence.entities.sensor.RMSensor
import com.taldevex.app.sdk.persistence.entities.user.RMUser
import com.taldevex.app.sdk.persistence.entities.user.RMUserAttributes
import com.taldevex.app.sdk.persistence.entities.user.RMUserPhysiologicalVariables
import com.taldevex.app.sdk.utils.rx.RxSchedulersImpl

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable

import okhttp3.MultipartBody

import retrofit2.Response

/**
 * Both constructor dependencies are used on every call rather than copied, so any change to
 * `rmSettings` values affects requests built afterwards.
 */
class UserRepository(private val rm: RM, private val rmSettings: RMSettings) {

    /** *************************************************************************************************** **/
    /** ******************************************** PUBLIC LOCAL SDK ************************************** **/

    fun addUser(email: String): LiveData<Boolean> {
        // Each call gets its own LiveData, so observers of an earlier call never receive this
        // call's result.
        val data = MutableLiveData<Boolean>()
        rm.addUser(email) { response ->
            data.postValue(response)
        }
        return data
    }

    /**
     * The saved user is paired with the result so observers know which instance the boolean refers
     * to, even when several saves run at once.
     */
    fun saveUser(user: RMUser): LiveData<Pair<Boolean, RMUser>> {
        val data = MutableLiveData<Pair<Boolean, RMUser>>()
        rm.saveUserInDatabase(user) {
            data.postValue(Pair(it, user))
        }
        return data
    }

    /**
     * Makes the same SDK call as `saveUser` but exposes only the success flag.
     */
    fun storeUserInDB(user: RMUser): LiveData<Boolean> {
        val data = MutableLiveData<Boolean>()
        rm.saveUserInDatabase(user) {
            data.postValue(it)
        }
        return data
    }

    /**
     * Passes the SDK response to the caller unchanged, so the caller sees the message as well as
     * the success flag.
     */
    fun updateUserProfile(
        rmUserAttributes: RMUserAttributes,
        rmUserPhysiologicalVariables: RMUserPhysiologicalVariables,
        onFinish: (RMResponse) -> Unit
    ) {
        return rm.updateUserProfile(
            rmUserAttributes,
            rmUserPhysiologicalVariables
        ) {
            onFinish(it)
        }
    }

    /**
     * Same SDK update as `updateUserProfile`, but the message is only logged and observers receive
     * just `isSuccess`.
     */
    fun updateUserInformation(
        attributes: RMUserAttributes,
        variables: RMUserPhysiologicalVariables,
    ): LiveData<Boolean> {
        val data = MutableLiveData<Boolean>()
        rm.updateUserProfile(
            attributes,
            variables
        ) {
            Log.d(TAG, "User information updated ${it.isSuccess} ${it.message}")
            data.postValue(
                it.isSuccess
            )
        }
        return data
    }

    /**
     * Ends only the SDK's local database session; the server-side logout is the separate
     * `userSignOut` request.
     */
    fun sdkLogout(): LiveData<Boolean> {
        val data = MutableLiveData<Boolean>()
        rm.doLogoutToDatabase { rmResponse ->
            Log.d(TAG, "End SDK Logout ${rmResponse.isSuccess}")
            data.postValue(
                rmResponse.isSuccess
            )
        }
        return data
    }

    /**
     * The response status is logged but not checked, so observers receive whatever user object the
     * callback supplies, whether or not the lookup succeeded.
     */
    fun getUser(): LiveData<RMUser> {
        val data = MutableLiveData<RMUser>()
        rm.getUser { rmResponse, rmUser ->
            Log.d(TAG, "Response from getUser ${rmResponse.message}")
            data.postValue(rmUser)
        }
        return data
    }

    /**
     * When `Globals.offline` is set the user is read locally, with the same callback shape, so
     * callers tell the two sources apart only through the RMResponse they receive.
     */
    fun getUserFromApi(onFinish: (RMResponse, RMUser) -> Unit) {
        if (Globals.offline) {
            rm.getUser { rmResponse, rmUser ->
                onFinish(rmResponse, rmUser)
            }
        } else {
            rm.getUserFromApi { rmResponse, rmUser ->
                onFinish(rmResponse, rmUser)
            }
        }
    }

    /**
     * Creates a new RMApi, disposable container and scheduler set per call; the request runs on
     * the io scheduler and results are handled on the Android main thread.
     */
    fun getUserInformation(
        context: Context,
        userToken: String,
        userUUID: String,
    ): LiveData<RMUserInfoResponse> {
        val data = MutableLiveData<RMUserInfoResponse>()
        val api = RMApi(context)
        val disposable = CompositeDisposable()
        val rxSchedulers = RxSchedulersImpl()
        // The first and fifth arguments are fixed strings, while the key, level token and user
        // token come from settings and the caller.
        disposable.add(
            api.getUserApi().getUserInformation(
                "en",
                rmSettings.authorizationKey,
                rmSettings.levelToken,
                userToken,
                "application/json",
                userUUID
            ).subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.androidThread())
                .subscribe({ t ->
                    if (t.isSuccessful) {
                        // A successful response always ends up posting its body, so a successful
                        // reply with no body posts null and observers must handle null.
                        if (t.body() == null) {
                            data.postValue(t.body())
                        } else {
                            t.body()?.let { user ->
                                data.postValue(user)
                            }
                        }
                    } else {
                        // An HTTP error posts a default-constructed response, as the network error
                        // path below does, so observers cannot tell the two failures apart.
                        data.postValue(RMUserInfoResponse())
                    }
                }, { e ->
                    Log.e(TAG, "Error fetching user information", e)
                    data.postValue(RMUserInfoResponse())
                })
        )
        return data
    }

    /**
     * The sensor list from the SDK is posted as given, with no filtering.
     */
    fun getUserSensors(): LiveData<List<RMSensor>> {
        val data = MutableLiveData<List<RMSensor>>()
        rm.getUserSensors {
            data.postValue(it)
        }
        return data
    }

    /**
     * Only the success flag of the deletion reaches observers; the response message is dropped.
     */
    fun deleteUserSensor(sensor: RMSensor): LiveData<Boolean> {
        val data = MutableLiveData<Boolean>()
        rm.deleteUserSensor(sensor) {
            data.postValue(it.isSuccess)
        }
        return data
    }

    fun saveUserToken(token: String): LiveData<String> {
        val data = MutableLiveData<String>()
        rm.setTokenToUser(token) { rmResponse, success ->
            Log.d(TAG, "Response from saveUserToken ${rmResponse.message} $success")
            // On failure or a null result nothing is posted, so observers of this LiveData never
            // receive a value for that call.
            if (rmResponse.isSuccess && success != null) {
                data.postValue(success!!)
            }
        }
        return data
    }

    /**
     * Unlike `saveUserToken`, this always posts exactly once: the UUID on success, otherwise an
     * empty string that observers must treat as "not found".
     */
    fun getUserUUID(email: String): LiveData<String> {
        val data = MutableLiveData<String>()
        rm.getUserUUIDByEmail(email) { rmResponse, success ->
            if (rmResponse.isSuccess && success != null) {
                data.postValue(success)
            } else {
                data.postValue("")
            }
        }
        return data
    }

    fun getUserWeightHistory(
        initialDate: String?,
        finalDate: String?
    ): LiveData<List<UserVariablesRecords>> {
        val data = MutableLiveData<List<UserVariablesRecords>>()
        // The variable name is fixed to "weight", and null dates are passed straight to the SDK;
        // the response status is ignored and only the records are posted.
        rm.getUserVariablesByPeriod(
            initialDate,
            finalDate,
            "weight"
        ) { _, userVariablesRecords ->
            data.postValue(userVariablesRecords)
        }
        return data
    }

    /** *************************************************************************************************** **/
    /** ********************************************* PLATFORM API ************************************** **/

    fun getUserStatus(userEmail: String): Single<Response<UserStatusResponse>> {
        // Returns the Single unsubscribed and with no schedulers, so the caller chooses threads
        // and handles the Response.
        return RetrofitClient.AUTH_API.getUserStatus(
            rmSettings.authorizationKey, rmSettings.levelToken,
            userEmail = userEmail
        )
    }

    fun addPasswordToUser(
        serial: String,
        userUUID: String,
        request: AddPasswordRequest
    ): Single<Response<AddPasswordResponse>> {
        // The caller's serial is sent as the device key together with the model name reported by
        // DeviceName, as in the other device-bound calls below.
        return RetrofitClient.AUTH_API.addPasswordToUser(
            rmSettings.authorizationKey, rmSettings.levelToken,
            keyDevice = serial, model = DeviceName.getDeviceName(),
            userUUID = userUUID, request = request
        )
    }

    fun forgotPassword(email: String): Single<Response<ForgotPasswordResponse>> {
        return RetrofitClient.AUTH_API.forgotPassword(
            rmSettings.authorizationKey, rmSettings.levelToken,
            body = ForgoPasswordBody(email)
        )
    }

    /**
     * Unlike the other auth calls, this one passes only the level token and no authorization key.
     */
    fun resendPasswordEmail(emailRequest: ResendPasswordEmailRequest): Single<Response<SendVerificationEmailResponse>> {
        return RetrofitClient.AUTH_API.resendPasswordEmail(
            rmSettings.levelToken,
            emailRequest = emailRequest
        )
    }

    fun userSignIn(
        serial: String,
        userUUID: String,
        request: LoginRequest
    ): Single<Response<LoginResponse>> {
        // Uses the same device headers as `addPasswordToUser`; the LoginResponse is returned raw
        // for the caller to inspect.
        return RetrofitClient.AUTH_API.userSignIn(
            rmSettings.authorizationKey, rmSettings.levelToken,
            keyDevice = serial, model = DeviceName.getDeviceName(),
            userUUID = userUUID, request = request
        )
    }

    fun userSocialSignIn(
        serial: String,
        socialRequest: SignInSocialRequest
    ): Single<Response<LoginResponse>> {
        // Social sign-in carries no user UUID; the request object identifies the user.
        return RetrofitClient.AUTH_API.socialUserSignIn(
            rmSettings.authorizationKey, rmSettings.levelToken,
            keyDevice = serial, model = DeviceName.getDeviceName(),
            request = socialRequest
        )
    }

    fun userSignOut(
        userUUID: String,
        userToken: String,
        serial: String
    ): Single<Response<LogoutResponse>> {
        // The user token is passed positionally as the third argument, right after the two
        // settings values.
        return RetrofitClient.AUTH_API.userSignOut(
            rmSettings.authorizationKey, rmSettings.levelToken,
            userToken, keyDevice = serial, model = DeviceName.getDeviceName(),
            userUUID = userUUID
        )
    }

    fun addPhotoToUser(
        userToken: String,
        userUUID: String,
        requestBody: MultipartBody.Part
    ): Single<Response<AddPhotoUserResponse>> {
        // The photo must already be wrapped as a multipart part; this method only adds the key,
        // level token and user token.
        return RetrofitClient.AUTH_API.addPhotoToUser(
            rmSettings.authorizationKey, rmSettings.levelToken, userToken,
            userUUID = userUUID, requestBody = requestBody
        )
    }

    /**
     * Runs without returning anything: on API failure it records a Crashlytics exception with the
     * SDK message as cause, then retries from the local database, and both outcomes are only
     * logged.
     */
    fun updateIndexes() {
        rm.getUserIndexes { rmResponse, _ ->
            Log.i(TAG, "Fetching indexes from API ...")
            if (rmResponse.isSuccess) {
                Log.i(TAG, "Success fetching indexes from API")
            } else {
                Log.e(TAG, "Error fetching indexes from API, trying from BD ... ${rmResponse.message}")
                FirebaseCrashlytics.getInstance().recordException(Exception("Error fetching indexes from API", Throwable(rmResponse.message)))
                // This fallback runs only after the API call has failed; its index data is
                // discarded here like the API's.
                rm.getUserIndexesFromDataBase { rmResponseDb, _ ->
                    if (rmResponseDb.isSuccess) {
                        Log.i(TAG, "Success fetching indexes from BD")
                    } else {
                        Log.e(TAG, "Error fetching indexes from BD, using default ones ...")
                    }
                }
            }
        }
    }

    /**
     * Sends the same device headers as sign-in, so the serial and UUID should match the ones used
     * when signing in.
     */
    fun refreshToken(serial: String, userUUID: String): Single<Response<RefreshTokenResponse>> {
        return RetrofitClient.AUTH_API.refreshToken(
            rmSettings.authorizationKey, rmSettings.levelToken,
            keyDevice = serial, model = DeviceName.getDeviceName(),
            userUUID = userUUID
        )
    }

    companion object {
        /**
         * Shared log tag for every log line in this repository.
         */
        private const val TAG = "UserRepository"
    }

}
