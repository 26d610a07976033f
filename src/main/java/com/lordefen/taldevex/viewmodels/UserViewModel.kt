/*
 * Runs the account flows (status lookup, password setup and reset, email or social sign-in,
 * sign-out, photo upload and token refresh) over UserRepository, and passes local SDK user and
 * sensor calls straight through to it. getUserStatus and userSocialSignIn fill userUUID, userEmail
 * and userName. saveUser, addPasswordToUser, userSignIn and resendPasswordEmail later read those
 * fields, so one of the two must have finished first. Each network Single is subscribed on the io
 * scheduler and observed on the main thread. Results arrive either through the long-lived LiveData
 * fields, written once per response, or through a new LiveData that the call returns.
 */
package com.lordefen.taldevex.viewmodels

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lordefen.taldevex.network.dto.requests.AddPasswordRequest
import com.lordefen.taldevex.network.dto.requests.LoginRequest
import com.lordefen.taldevex.network.dto.requests.ResendPasswordEmailRequest
import com.lordefen.taldevex.network.dto.requests.SignInSocialRequest
import com.lordefen.taldevex.network.dto.responses.AddPasswordResponse
import com.lordefen.taldevex.network.dto.responses.AddPhotoUserResponse
import com.lordefen.taldevex.network.dto.responses.LoginResponse
import com.lordefen.taldevex.network.dto.responses.LogoutResponse
import com.lordefen.taldevex.network.dto.responses.SendVerificationEmailResponse
import com.lordefen.taldevex.network.dto.responses.UserStatusResponse
import com.lordefen.taldevex.repositories.UserRepository
import com.lordefen.taldevex.util.PreferencesManager
import com.taldevex.app.sdk.RMResponse
import com.taldevex.app.sdk.api.dto.user.RMUserInfoResponse
import com.taldevex.app.sdk.api.dto.user.UserVariablesRecords
import com.taldevex.app.sdk.persistence.entities.sensor.RMSensor
import com.taldevex.app.sdk.persistence.entities.user.RMUser
import com.taldevex.app.sdk.persistence.entities.user.RMUserAttributes
import com.taldevex.app.sdk.persistence.entities.user.RMUserPhysiologicalVariables

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import io.reactivex.rxjava3.schedulers.Schedulers

import okhttp3.MultipartBody

import retrofit2.Response

/**
 * All data access goes through the injected repository. The only state the class keeps is the
 * three user fields and the result LiveData below.
 */
class UserViewModel (private val repository: UserRepository) : ViewModel() {
    /**
     * simpleName is nullable, and toString() turns a null into the text "null", so the log tag is
     * never null.
     */
    val classTag = UserViewModel::class.simpleName.toString()
    /**
     * Stays null until getUserStatus gets a successful reply or userSocialSignIn gets a successful
     * reply with a body. addPasswordToUser and userSignIn dereference it with !!, so calling
     * either of them first throws NullPointerException.
     */
    var userUUID: String? = null
    /**
     * Empty until getUserStatus or userSocialSignIn stores an address. saveUser and
     * resendPasswordEmail send whatever value is here at call time.
     */
    var userEmail: String = ""
    /**
     * Holds the pseudonym from getUserStatus, or "Rook" when that pseudonym is null, or the name
     * passed to userSocialSignIn.
     */
    var userName: String = ""
    /**
     * Gets the HTTP status of the add-password reply, whatever it is (for example 201 or 422), or
     * 500 when the request fails without a reply.
     */
    val passwordResponseCode = MutableLiveData<Int>()
    val statusCode = MutableLiveData<Int>()
    /**
     * Set only when a reply arrives. A transport error in resendPasswordEmail is logged and posts
     * nothing here.
     */
    val resendEmailCode = MutableLiveData<Int>()

    /**
     * These mutable backing fields are written only inside this class. Observers see them through
     * the read-only LiveData properties declared below.
     */
    private val _refreshTokenResponse = MutableLiveData<TokenRefreshState>()
    private val _userStatusState = MutableLiveData<UserStatusState>()
    private val _forgotPasswordState = MutableLiveData<ForgotPasswordState>()

    val refreshTokenResponse: LiveData<TokenRefreshState> = _refreshTokenResponse
    val userStatusState: LiveData<UserStatusState> = _userStatusState
    val forgotPasswordState: LiveData<ForgotPasswordState> = _forgotPasswordState

    // SDK USER FUNCTIONS

    fun addUser(email: String) : LiveData<Boolean> {
        return repository.addUser(email)
    }

    fun updateUserInfo(attributes: RMUserAttributes, variables: RMUserPhysiologicalVariables) : LiveData<Boolean> {
        return repository.updateUserInformation(attributes, variables)
    }

    /**
     * The repository callback is forwarded unchanged, so onFinish gets the same RMResponse on
     * whatever thread the repository calls it from.
     */
    fun updateUserProfile(rmUserAttributes: RMUserAttributes, rmUserPhysiologicalVariables: RMUserPhysiologicalVariables, onFinish: (RMResponse) -> Unit) {
        repository.updateUserProfile(rmUserAttributes, rmUserPhysiologicalVariables) {
            onFinish(it)
        }
    }

    /**
     * Builds the user from the fields cached by the sign-in flow and uses userName for both name
     * and pseudonym. For example, after getUserStatus sees a null pseudonym, both become "Rook".
     * Attributes that are not known yet are sent as empty strings.
     */
    fun saveUser(token: String?) : LiveData<Pair<Boolean, RMUser>> {
        val userAttributes = RMUserAttributes()
        userAttributes.name = userName
        userAttributes.pseudonym = userName
        userAttributes.paternalSurname = ""
        userAttributes.maternalSurname = ""
        userAttributes.phone = ""
        userAttributes.birthday = ""
        userAttributes.sex = ""
        userAttributes.userMembership = ""
        val user = RMUser()
        user.userUUID = userUUID
        user.email = userEmail
        user.userToken = token
        user.rmUserAttributes = userAttributes
        return repository.saveUser(user)
    }

    fun storeUserInDB(user: RMUser) : LiveData<Boolean> {
        return repository.storeUserInDB(user)
    }

    fun sdkLogout() : LiveData<Boolean> {
        return repository.sdkLogout()
    }

    /**
     * The getter runs on every access, so each read of this property calls repository.getUser()
     * again.
     */
    val user : LiveData<RMUser> get() {
        return repository.getUser()
    }

    fun getUserFromApi(onFinish: (RMResponse, RMUser) -> Unit) {
        return repository.getUserFromApi { rmResponse, rmUser ->  onFinish(rmResponse, rmUser)}
    }

    fun getUserInformation(context: Context, userToken: String, userUUID: String) : LiveData<RMUserInfoResponse> {
        return repository.getUserInformation(context, userToken, userUUID)
    }

    fun saveToken(token: String) : LiveData<String> {
        return repository.saveUserToken(token)
    }

    /**
     * Like user, this property asks the repository on every read.
     */
    val userSensors : LiveData<List<RMSensor>> get() {
        return repository.getUserSensors()
    }

    fun deleteUserSensor(sensor: RMSensor) : LiveData<Boolean> {
        return repository.deleteUserSensor(sensor)
    }

    fun getUserWeight(initialDate: String?, finalDate: String?) : LiveData<List<UserVariablesRecords>> {
        return repository.getUserWeightHistory(initialDate, finalDate)
    }

    /**
     * The Disposable from subscribe is not kept, which is why the ignored-result lint check is
     * suppressed on these network methods.
     */
    @SuppressLint("CheckResult")
    fun getUserStatus(email: String) {
        // The email is stored before the request starts, so it stays set even if the lookup fails
        // and resendPasswordEmail can still use it.
        userEmail = email
        repository.getUserStatus(email)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                if (response.isSuccessful){
                    // The cached name and UUID change only on a 2xx reply. A 404, for instance,
                    // leaves the previous values in place.
                    userName = (response.body() as UserStatusResponse).pseudonym ?: "Rook"
                    userUUID = (response.body() as UserStatusResponse).userUUID
                }
                // Non-2xx replies keep their real status code here, so observers can tell, for
                // example, 404 from 401.
                _userStatusState.value = UserStatusState(
                    success = response.isSuccessful,
                    code = response.code(),
                    response = response.body()
                )
            }, { exception ->
                Log.e(classTag, "Error getting user status", exception)
                // A failure with no HTTP reply is reported as code 500, the same value a real
                // server 500 would produce.
                _userStatusState.value = UserStatusState(
                    success = false,
                    code = 500,
                    response = null
                )
            })
    }

    @SuppressLint("CheckResult")
    fun addPasswordToUser(serial: String, password: String, passwordConfirmation: String)  {
        val request = AddPasswordRequest(password,passwordConfirmation,)
        // The UUID comes from the earlier status lookup. The serial is passed through to the
        // repository as given.
        repository.addPasswordToUser(serial, this.userUUID!!, request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSingleObserver<Response<AddPasswordResponse>>() {
                override fun onSuccess(addPasswordResponse: Response<AddPasswordResponse>) {
                    Log.d(classTag,"onSuccess addPasswordToUser" )
                    // The callback already runs on the main thread because of observeOn, so the
                    // value is set synchronously instead of posted.
                    passwordResponseCode.value = addPasswordResponse.code()
                }
                override fun onError(e: Throwable) {
                    Log.e(classTag,"onError addPasswordToUser " + e.message)
                    passwordResponseCode.value = 500
                }
            })
    }

    @SuppressLint("CheckResult")
    fun forgotPassword(email: String)  {
        repository.forgotPassword(email)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                if (response.isSuccessful){
                    // On success the message is the body's result text, or an empty string when
                    // the body or its result is null.
                    _forgotPasswordState.value = ForgotPasswordState(
                        success = response.isSuccessful,
                        message = response.body()?.result ?: ""
                    )
                } else {
                    // On a non-2xx reply the message is the raw error body read as a string.
                    _forgotPasswordState.value = ForgotPasswordState(
                        success = response.isSuccessful,
                        message = response.errorBody()!!.string(),
                    )
                }

            }, { exception ->
                Log.e(classTag, "Error sending forgot password email", exception)
                // Transport errors reuse the same state type with the exception message, or an
                // empty string if it has none.
                _forgotPasswordState.value = ForgotPasswordState(
                    success = false,
                    message = exception.message ?: ""
                )
            })
    }

    @SuppressLint("CheckResult")
    fun resendPasswordEmail(){
        // The email is the one cached by getUserStatus or userSocialSignIn, and it is empty if
        // neither has run.
        val request = ResendPasswordEmailRequest(userEmail)
        repository.resendPasswordEmail(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSingleObserver<Response<SendVerificationEmailResponse>>() {
                override fun onSuccess(sendEmailVerification: Response<SendVerificationEmailResponse>) {
                    Log.d(classTag,"onNext sendEmailVerification" )
                    resendEmailCode.value = sendEmailVerification.code()
                }
                override fun onError(e: Throwable) {
                    Log.e(classTag,"onError SendVerificationToUser " + e.message)
                }
            })
    }

    @SuppressLint("CheckResult")
    fun userSocialSignIn(serial: String, userEmail: String, userName: String, userToken: String, context: Context) : LiveData<String> {
        val socialSignInRequest = SignInSocialRequest(userEmail, userToken)
        val result = MutableLiveData<String>()
        // The email and name are cached before the request, so later calls use them even when this
        // sign-in fails.
        this.userEmail = userEmail
        this.userName = userName
        repository.userSocialSignIn(serial, socialSignInRequest)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSingleObserver<Response<LoginResponse>>() {
                override fun onSuccess(loginResponse: Response<LoginResponse>) {
                    Log.d(classTag,"onSuccess userSocialSignIn" )
                    // Success needs both a 2xx status and a non-null body. Anything else falls
                    // through to the empty-string result.
                    if (loginResponse.isSuccessful && loginResponse.body() != null) {
                        // The body carries the user token, so only the status code is logged
                        Log.d("socialGoogleSignIn", "Response " + loginResponse.code())
                        // On a successful social sign-in, the UUID from the login reply replaces
                        // any UUID cached by getUserStatus.
                        userUUID = loginResponse.body()!!.userUUID
                        // The photo URL is saved to preferences only when the reply includes one.
                        // Otherwise the stored URL is left unchanged.
                        if(loginResponse.body()!!.url_image != null){
                            val prefsManager = PreferencesManager(context)
                            prefsManager.savePhotoUrl(loginResponse.body()!!.url_image)
                        }
                        // An empty string is the failure signal on this LiveData, so a non-empty
                        // value is the user token.
                        result.postValue(loginResponse.body()!!.userToken)
                    } else {
                        result.postValue("")
                    }
                }
                override fun onError(e: Throwable) {
                    Log.d(classTag,"onError userSocialSignIn" )
                    result.postValue("")
                }
            })
        return result
    }

    @SuppressLint("CheckResult")
    fun userSignIn(serial: String, password: String, context: Context) : LiveData<Pair<String, String>>{
        val signInRequest = LoginRequest(password)
        // Emits (token, UUID). On failure the token is empty and the UUID is still the cached one,
        // for example ("", uuid) after a 401.
        val result = MutableLiveData<Pair<String, String>>()

        // userUUID!! is evaluated here, before the request is built, so a missing UUID throws
        // synchronously in the caller.
        repository.userSignIn(serial, this.userUUID!!, signInRequest)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSingleObserver<Response<LoginResponse>>() {
                override fun onSuccess(loginResponse: Response<LoginResponse>) {
                    Log.d(classTag,"onSuccess userSignIn" )
                    if (loginResponse.isSuccessful && loginResponse.body() != null) {
                        if (loginResponse.body()!!.url_image != null) {
                            val prefsManager = PreferencesManager(context)
                            // The photo URL is converted with toString() before it is saved to
                            // preferences.
                            prefsManager.savePhotoUrl(loginResponse.body()!!.url_image.toString())
                        }
                        result.postValue(Pair(loginResponse.body()!!.userToken, userUUID!!))
                    } else {
                        result.postValue(Pair("", userUUID!!))
                    }
                }
                override fun onError(e: Throwable) {
                    Log.e(classTag,"onError userSignIn " + e.message)
                    // A transport error produces the same ("", uuid) pair as a rejected login, so
                    // observers cannot tell the two apart.
                    result.postValue(Pair("", userUUID!!))
                }
            })
        return result
    }

    @SuppressLint("CheckResult")
    fun userSignOut(userUUID: String, token: String, serial: String) : LiveData<Boolean> {
        // Gets true for any HTTP reply, whatever its status code, and false for a transport error.
        val mutableLiveData = MutableLiveData<Boolean>()
        // Sign-out uses the UUID, token and serial passed in, not the cached fields.
        repository.userSignOut(userUUID, token, serial)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSingleObserver<Response<LogoutResponse>>() {
                override fun onSuccess(logoutRepsonse: Response<LogoutResponse>) {
                    mutableLiveData.postValue(true)
                }

                override fun onError(e: Throwable) {
                    Log.e(classTag,"onError logout " + e.message)
                    mutableLiveData.postValue(false)
                }
            })
        return mutableLiveData
    }

    @SuppressLint("CheckResult")
    fun addPhotoToUser(userToken: String, userUUID: String, requestBody: MultipartBody.Part): LiveData<String> {
        // Emits the uploaded photo URL. An empty string means a non-2xx reply, an empty URL or a
        // transport error.
        val mutableLiveData = MutableLiveData<String>()
        repository.addPhotoToUser(userToken,userUUID,requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSingleObserver<Response<AddPhotoUserResponse>>() {
                override fun onSuccess(userPhotoResponse: Response<AddPhotoUserResponse>) {
                    // The body is dereferenced only after isSuccessful is checked, because &&
                    // short-circuits.
                    if (userPhotoResponse.isSuccessful && userPhotoResponse.body()!!.url.isNotEmpty())
                        mutableLiveData.postValue(userPhotoResponse.body()!!.url)
                    else
                        mutableLiveData.postValue("")
                }

                override fun onError(e: Throwable) {
                    Log.e(classTag,e.message ?: "onError addPhotoToUser")
                    mutableLiveData.postValue("")
                }
            })

        return mutableLiveData
    }

    @SuppressLint("CheckResult")
    fun updateIndexes() {
        // The repository call's result is not used here.
        repository.updateIndexes()
    }

    @SuppressLint("CheckResult")
    fun refreshToken(serial: String, userUUID: String) {
        repository.refreshToken(serial, userUUID)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                if (response.isSuccessful){
                    // The new token is the reply body itself, and it may still be null even though
                    // refreshed is true.
                    _refreshTokenResponse.value = TokenRefreshState(
                        token = response.body(),
                        refreshed = true
                    )
                } else {
                    // A non-2xx reply is sent to Crashlytics as a non-fatal exception, with the
                    // HTTP reason phrase as its cause.
                    FirebaseCrashlytics.getInstance()
                        .recordException(Exception("Error updating token", Throwable(response.message())))
                    _refreshTokenResponse.value = TokenRefreshState(
                        token = null,
                        refreshed = false
                    )
                }

            }, { exception ->
                Log.e(UserViewModel::class.simpleName, "Error refreshing token", exception)
                // Transport failures add a breadcrumb log line and record the actual exception,
                // then publish the same failed state as a rejected refresh.
                FirebaseCrashlytics.getInstance().log("Error refreshing token")
                FirebaseCrashlytics.getInstance().recordException(exception)
                _refreshTokenResponse.value = TokenRefreshState(
                    token = null,
                    refreshed = false
                )
            })
    }

}
