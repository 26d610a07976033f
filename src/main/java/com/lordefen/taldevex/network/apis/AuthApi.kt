/*
 * Declares Retrofit endpoints for sign-in, logout, password setup and reset, photo upload, status
 * lookup, token refresh and verification email resend. Each call returns an RxJava Single wrapping
 * a Retrofit Response, so HTTP error statuses arrive as normal emissions that callers must check,
 * while transport failures go to onError. Defaulted headers (Accept, Accept-Language, and where
 * present product and version) can be omitted, so callers pass only tokens, device key, model and
 * path or body values.
 */
package com.lordefen.taldevex.network.apis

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
import io.reactivex.rxjava3.core.Single
import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

/**
 * Retrofit generates the implementation, and each relative path resolves against the base URL set
 * on the Retrofit instance.
 */
interface AuthApi {

    /**
     * Posts the email and user_tok pair; unlike userSignIn it has no user path segment, so no UUID
     * is needed beforehand.
     */
    @POST("auth/signin")
    fun socialUserSignIn(
        @Header("Authorization") authToken: String,
        @Header("token-level") levelToken: String,
        @Header("Accept") acceptation: String = "application/json",
        @Header("Accept-Language") language: String = "en",
        @Header("key-device") keyDevice: String,
        @Header("product") product: String = "android",
        @Header("model") model: String,
        @Header("version") version: String = "2.167.211206",
        @Body request: SignInSocialRequest
    ): Single<Response<LoginResponse>>

    /**
     * Password login for a known user: userUUID fills {USER_UUID} and the body carries only the
     * password. Both sign-in calls yield LoginResponse, so callers can handle them alike.
     */
    @POST("auth/user/{USER_UUID}/login")
    fun userSignIn(
        @Header("Authorization") authToken: String,
        @Header("token-level") levelToken: String,
        @Header("Accept") acceptation: String = "application/json",
        @Header("Accept-Language") language: String = "en",
        @Header("key-device") keyDevice: String,
        @Header("product") product: String = "android",
        @Header("model") model: String,
        @Header("version") version: String = "2.167.211206",
        @Path("USER_UUID") userUUID: String,
        @Body request: LoginRequest
    ): Single<Response<LoginResponse>>

    /**
     * The only auth/ call that adds a token-user header; it posts no body, so the path and headers
     * alone identify the session.
     */
    @POST("auth/user/{USER_UUID}/logout")
    fun userSignOut(
        @Header("Authorization") authToken: String,
        @Header("token-level") levelToken: String,
        @Header("token-user") userToken: String,
        @Header("Accept") acceptation: String = "application/json",
        @Header("Accept-Language") language: String = "en",
        @Header("key-device") keyDevice: String,
        @Header("product") product: String = "android",
        @Header("model") model: String,
        @Header("version") version: String = "2.167.211206",
        @Path("USER_UUID") userUUID: String,
    ): Single<Response<LogoutResponse>>

    /**
     * AddPasswordRequest sends the password twice, under password and password_confirmation.
     */
    @POST("auth/user/{USER_UUID}/password")
    fun addPasswordToUser(
        @Header("Authorization") authToken: String,
        @Header("token-level") levelToken: String,
        @Header("Accept") acceptation: String = "application/json",
        @Header("Accept-Language") language: String = "en",
        @Header("key-device") keyDevice: String,
        @Header("product") product: String = "android",
        @Header("model") model: String,
        @Header("version") version: String = "2.167.211206",
        @Path("USER_UUID") userUUID: String,
        @Body request: AddPasswordRequest
    ): Single<Response<AddPasswordResponse>>

    @Multipart
    @POST("users/{USER_UUID}/image")
    fun addPhotoToUser(
        @Header("Authorization") authToken: String,
        @Header("token-level") levelToken: String,
        @Header("token-user") userToken: String,
        @Header("Accept") acceptation: String = "application/json",
        @Header("Accept-Language") language: String = "en",
        @Path("USER_UUID") userUUID: String,
        @Part requestBody: MultipartBody.Part
    ): Single<Response<AddPhotoUserResponse>>

    /**
     * The email is the path segment; Retrofit URL-encodes it by default, so characters such as @
     * stay within the segment.
     */
    @GET("users/{USER_EMAIL}/status")
    fun getUserStatus(
        @Header("Authorization") token: String,
        @Header("token-level") levelToken: String,
        @Header("Accept") acceptation: String = "application/json",
        @Header("Accept-Language") language: String = "en",
        @Path("USER_EMAIL") userEmail: String,
    ): Single<Response<UserStatusResponse>>

    /**
     * Posts no body; the user is identified by userUUID, with the same device headers as sign-in.
     */
    @POST("auth/user/{USER_UUID}/refresh")
    fun refreshToken(
        @Header("Authorization") authorization: String,
        @Header("token-level") tokenLevel: String,
        @Header("Accept") acceptation: String = "application/json",
        @Header("Accept-Language") acceptLanguage: String = "en",
        @Header("key-device") keyDevice: String,
        @Header("product") product: String = "android",
        @Header("model") model: String,
        @Header("version") version: String = "2.167.211206",
        @Path("USER_UUID") userUUID: String,
    ): Single<Response<RefreshTokenResponse>>

    /**
     * Lives outside the auth/ and users/ prefixes and sends no device headers.
     */
    @POST("forgot-password")
    fun forgotPassword(
        @Header("Authorization") auth: String,
        @Header("token-level") levelToken: String,
        @Header("Accept-Language") language: String = "en",
        @Header("Accept") acceptation: String = "application/json",
        @Body body: ForgoPasswordBody
    ): Single<Response<ForgotPasswordResponse>>

    /**
     * The only method here without an Authorization header; it sends just token-level, Accept
     * headers and the email body.
     */
    @POST("email/verification-notification")
    fun resendPasswordEmail(
        @Header("token-level") levelToken: String,
        @Header("Accept") acceptation: String = "application/json",
        @Header("Accept-Language") language: String = "en",
        @Body emailRequest: ResendPasswordEmailRequest
    ): Single<Response<SendVerificationEmailResponse>>
}
