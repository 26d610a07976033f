package com.lordefen.taldevex.network

import android.app.Application
import com.lordefen.taldevex.BuildConfig
import com.lordefen.taldevex.network.dto.requests.AddPasswordRequest
import com.lordefen.taldevex.network.dto.requests.ForgoPasswordBody
import com.lordefen.taldevex.network.dto.requests.LoginRequest
import com.lordefen.taldevex.util.DeviceName
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubServer

/**
 * The app's auth API as RetrofitClient builds it, against the backend's stand-in on the address BuildConfig.BASE_URL
 * names. UserRepository can't be built here (it takes the SDK's RM and RMSettings, which stop at the expiry check),
 * so the calls send the headers it sends: rmSettings' keys as TaldeVexApplication sets them from BuildConfig.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthApiTest {

    private lateinit var server: StubServer
    private val api = RetrofitClient.AUTH_API
    private val auth = BuildConfig.SDK_AUTHORIZATION_KEY
    private val level = BuildConfig.SDK_LEVEL_TOKEN
    private val serial = "android-id-1"
    private val model = DeviceName.getDeviceName()

    @Before
    fun start() { server = StubServer.startAt(BuildConfig.BASE_URL) }

    @After
    fun stop() { server.stop() }

    private fun status(email: String) = api.getUserStatus(auth, level, userEmail = email).blockingGet()

    /** WelcomeActivity → CreatePasswordFragment/SetPasswordFragment → SignInActivity → ProfileFragment's sign-out. */
    @Test
    fun signInPath() {
        // an unknown e-mail: 404 sends WelcomeActivity to sign-up
        assertEquals(404, status("nobody@example.com").code())

        // a known e-mail never created nor signed in by its user: both times read "null" → create a password
        val known = status(StubServer.PRE_REGISTERED_EMAIL).body()!!
        assertEquals("null", known.userCreatedOn.toString())
        assertEquals("null", known.lastLoginAt.toString())
        assertEquals("Guest", known.pseudonym)
        val uuid = known.userUUID

        // set a password: 2xx with its result, then 409 (already set); both screens go on to sign in
        val add = { api.addPasswordToUser(auth, level, keyDevice = serial, model = model, userUUID = uuid,
            request = AddPasswordRequest("s3cret-pass", "s3cret-pass")).blockingGet() }
        add().let { assertTrue(it.code() in 200..300); assertTrue(it.body()!!.result.isNotEmpty()) }
        assertEquals(409, add().code())

        // a wrong password: no body, so UserViewModel.userSignIn posts an empty token
        val login = { password: String -> api.userSignIn(auth, level, keyDevice = serial, model = model, userUUID = uuid,
            request = LoginRequest(password)).blockingGet() }
        login("wrong-pass").let { assertFalse(it.isSuccessful); assertNull(it.body()) }
        // the right one: the token and the photo URL the screens keep
        val session = login("s3cret-pass").body()!!
        assertTrue(session.userToken.isNotEmpty())
        assertEquals(uuid, session.userUUID)
        assertNotNull(session.url_image)

        // signed in once: the same e-mail now goes to sign-in
        status(StubServer.PRE_REGISTERED_EMAIL).body()!!.let {
            assertNotEquals("null", it.userCreatedOn.toString())
            assertNotEquals("null", it.lastLoginAt.toString())
        }

        // log out with the user's token
        assertEquals(200, api.userSignOut(auth, level, session.userToken, keyDevice = serial, model = model,
            userUUID = uuid).blockingGet().code())
    }

    /** SignInActivity shows result on success, the raw error body otherwise. */
    @Test
    fun forgotPassword() {
        val sent = api.forgotPassword(auth, level, body = ForgoPasswordBody(StubServer.PRE_REGISTERED_EMAIL)).blockingGet()
        assertTrue(sent.isSuccessful)
        assertTrue(sent.body()!!.result.contains(StubServer.PRE_REGISTERED_EMAIL))

        val unknown = api.forgotPassword(auth, level, body = ForgoPasswordBody("nobody@example.com")).blockingGet()
        assertFalse(unknown.isSuccessful)
        assertTrue(unknown.errorBody()!!.string().contains("not found"))
    }
}
