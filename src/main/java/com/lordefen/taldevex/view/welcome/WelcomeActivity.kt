/*
 * Runs the entry screen where a user identifies by email, Google or Facebook before being sent to
 * sign-up, sign-in or the home screen. An email check goes through handleGetStatus, which asks the
 * view model for the account's status and picks a route from the returned code. Google and
 * Facebook logins come back through onActivityResult, and both end in userSocialSignIn, whose
 * token goes to saveUser. saveUser saves the token, fetches the profile, stores it in the local
 * database and then opens home or sign-up. Stored preferences are cleared every time the activity
 * is created.
 */
package com.lordefen.taldevex.view.welcome

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.HttpMethod
import com.facebook.login.LoginBehavior
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lordefen.taldevex.R
import com.lordefen.taldevex.application.Globals
import com.lordefen.taldevex.application.TaldeVexApplication
import com.lordefen.taldevex.databinding.ActivityWelcomeBinding
import com.lordefen.taldevex.util.PreferencesManager
import com.lordefen.taldevex.util.VersionChecker
import com.lordefen.taldevex.util.getDeviceSerial
import com.lordefen.taldevex.util.toastLong
import com.lordefen.taldevex.util.toastShort
import com.lordefen.taldevex.view.home.HomeActivity
import com.lordefen.taldevex.view.signin.SignInActivity
import com.lordefen.taldevex.view.signup.SignUpActivity
import com.lordefen.taldevex.viewmodels.UserViewModel
import com.lordefen.taldevex.viewmodels.UserViewModelFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONException

class WelcomeActivity : AppCompatActivity() {

    private lateinit var binding: ActivityWelcomeBinding

    private lateinit var navHostFragment: NavHostFragment
    private lateinit var navController: NavController
    /**
     * Built by the factory from the application's user repository, so the Application must be a
     * TaldeVexApplication or the cast throws.
     */
    val userViewModel: UserViewModel by viewModels {
        UserViewModelFactory((application as TaldeVexApplication).userRepository)
    }

    private var googleSignInClient: GoogleSignInClient? = null
    //Facebook
    private var loginManager: LoginManager? = null
    /**
     * Set in registerFacebookCallback; onActivityResult forwards Facebook results to it, so it
     * must exist before facebookSignIn is used.
     */
    private var callbackManager: CallbackManager? = null


    companion object{
        /**
         * Request code for the Google sign-in intent; onActivityResult compares against it to
         * route the result to handleSignInResult.
         */
        private const val RC_SIGN_IN = 100
        private val TAG = "WelcomeActivity"
        private val EMAIL_REGEX = "^([A-Za-z0-9._-])+@([A-Za-z0-9-_]){2,}[.]+([A-Za-z0-9-_]+)$".toRegex()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWelcomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // savedInstanceState is not checked, so this also runs when the activity is recreated.
        PreferencesManager(this).clearPreferences()
        // The cast throws if the container in the layout does not hold a NavHostFragment.
        navHostFragment = supportFragmentManager.findFragmentById(binding.mainNavHostFragment.id) as NavHostFragment
        navController = navHostFragment.navController

        // Registering in onCreate sets loginManager and callbackManager before any Facebook login
        // can start.
        registerFacebookCallback()
        // The store's answer is kept for the dashboard's update notice.
        lifecycleScope.launch(Dispatchers.IO) { Globals.availableUpdate = VersionChecker().isNewVersionAvailable() }
    }

    /**
     * Routes by the status code: 200 to 300 (300 included) with both userCreatedOn and lastLoginAt
     * null calls toCreatePassword with the pseudonym and UUID; 200 to 300 otherwise opens sign-in
     * with the email; 404 and 422 open sign-up marked "Email"; any other code calls onError and
     * shows a connection toast. Example: code 201 with a creation date set goes to sign-in. Every
     * route but the error one first calls saveUser(null) and continues only if its first flag is
     * true.
     */
    fun handleGetStatus(email: String,
                        toCreatePassword: (userName: String, userToken: String) -> Unit,
                        onError: () -> Unit){
        // One observer per request: the one left by an earlier request goes, and the state that
        // request left behind (delivered at once to a new observer) is not taken for this answer.
        userViewModel.userStatusState.removeObservers(this)
        // Read before getUserStatus is called, so it holds the value left by the earlier request.
        val previousState = userViewModel.userStatusState.value
        userViewModel.getUserStatus(email)
        userViewModel.userStatusState.observe(this){ state ->
            if (state === previousState) return@observe
            when (state.code) {
                in 200..300 -> {
                    // toString() gives "null" both for a null value and for the text "null", so
                    // either case counts as a never-used account.
                    if(state.response!!.userCreatedOn.toString() == "null" && state.response!!.lastLoginAt.toString() == "null"){
                        // If the save reports false, nothing is navigated and no message is shown.
                        userViewModel.saveUser(null).observe(this){ status ->
                            if(status.first) toCreatePassword(state.response!!.pseudonym, state.response!!.userUUID)
                        }
                    }else{
                        userViewModel.saveUser(null).observe(this){ status ->
                            if(status.first) goToSignInActivity(email)
                        }
                    }
                }
                404 -> {
                    userViewModel.saveUser(null).observe(this){ status ->
                        if(status.first) goToSignUpActivity("Email")
                    }
                }
                // Handled exactly like 404.
                422 -> {
                    userViewModel.saveUser(null).observe(this){ status ->
                        if(status.first) goToSignUpActivity("Email")
                    }
                }
                else -> {
                    // onError runs before the toast so the caller can reset its own state.
                    onError()
                    this.toastLong(this.getString(R.string.internet_connection_problems_message))
                }
            }
        }
    }

    //Google.-
    fun googleSignIn() {
        Log.d(TAG, "Starting google SignIn intent")
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestProfile()
            .requestEmail()
            .build()
        val client = GoogleSignIn.getClient(this, gso)
        // The sign-in intent is started only once revocation completes, whether it succeeded or
        // failed.
        client.revokeAccess().addOnCompleteListener {
            val signIntent = client.signInIntent
            startActivityForResult(signIntent, RC_SIGN_IN)
        }
    }

    //Facebook.-
    fun facebookSignIn(){
        // Both calls do nothing if loginManager is still null; NATIVE_WITH_FALLBACK uses the
        // Facebook app when installed and a web dialog otherwise.
        loginManager?.loginBehavior = LoginBehavior.NATIVE_WITH_FALLBACK
        loginManager?.logInWithReadPermissions(this, listOf("email", "public_profile"))
    }

    fun registerFacebookCallback() {
        loginManager = LoginManager.getInstance()
        callbackManager = CallbackManager.Factory.create()
        loginManager?.registerCallback(callbackManager!!, object : FacebookCallback<LoginResult?> {
            override fun onSuccess(loginResult: LoginResult?) {
                //Se obtiene accessToken del usuario
                if (loginResult != null) {
                    // The /me request returns only the fields set in the parameters below; the
                    // callback runs once the async request finishes.
                    val request = GraphRequest.newMeRequest(loginResult.accessToken) { `object`, response ->
                            if (`object` != null) {
                                // Without the email field the backend call is skipped, the user is
                                // told and the permissions are removed.
                                if(`object`.has("email")){
                                    try {
                                        //De aquí se obtiene el email, nombre completo y el id del usuario
                                        val name = `object`.getString("name")
                                        val email = `object`.getString("email")
                                        val id = `object`.getString("id")
                                        // The Google path gets its device serial from
                                        // getDeviceSerial instead.
                                        val serial: String = Settings.Secure.getString(this@WelcomeActivity.contentResolver, Settings.Secure.ANDROID_ID)
                                        // Permissions are removed before the backend call, so the
                                        // next Facebook login asks for them again.
                                        disconnectFromFacebook()
                                        userViewModel.userSocialSignIn(serial, email, name, id, this@WelcomeActivity)
                                            .observe(this@WelcomeActivity, { accessToken ->
                                                if( accessToken != null && accessToken.isNotEmpty()){ saveUser(accessToken)
                                                }else this@WelcomeActivity.toastLong(getString(R.string.login_unknown_error))
                                            })
                                    } catch (e: JSONException) {
                                        // Parse failures are only printed; the user sees no
                                        // message.
                                        e.printStackTrace()
                                    } catch (e: NullPointerException) {
                                        e.printStackTrace()
                                    }
                                }else{
                                    this@WelcomeActivity.toastLong(getString(R.string.facebook_email_not_found))
                                    disconnectFromFacebook()
                                }
                            }
                        }
                    val parameters = Bundle()
                    parameters.putString("fields", "id, name, email")
                    request.parameters = parameters
                    request.executeAsync()
                }
            }

            // A cancelled login is ignored.
            override fun onCancel() {}

            override fun onError(exception: FacebookException) {
                Log.e(WelcomeActivity::class.simpleName, "There was an error", exception)
            }
        })
    }

    /**
     * With no current token nothing is sent; otherwise the app's permissions are deleted and the
     * callback logs out whatever the DELETE returned.
     */
    fun disconnectFromFacebook() {
        if (AccessToken.getCurrentAccessToken() == null) return
        GraphRequest(AccessToken.getCurrentAccessToken(), "/me/permissions/", null, HttpMethod.DELETE,
            GraphRequest.Callback { LoginManager.getInstance().logOut() })
                .executeAsync()
    }

    /**
     * When email or id is missing the account is dropped without a message; a missing given name
     * falls back to "Rook".
     */
    private fun handleSignInResult(completedTask: Task<GoogleSignInAccount>) {
        completedTask.addOnCompleteListener{
            // A failed or cancelled sign-in (getResult throws ApiException) gives no account.
            val account: GoogleSignInAccount? = runCatching { it.getResult(ApiException::class.java) }.getOrNull()
            if(account != null){
                if( account.email != null && account.id != null) {
                    userViewModel.userSocialSignIn(contentResolver.getDeviceSerial(),
                        account.email!!,
                        account.givenName ?: "Rook",
                        account.id!!,
                        this).observe(this, { accessToken ->
                        if(accessToken != null && accessToken.isNotEmpty()){ saveUser(accessToken)
                        }else this.toastLong(this.getString(R.string.login_unknown_error))
                    })
                }
            }else this.toastLong(getString(R.string.login_unknown_error))
        }
    }

    /**
     * Chains four observed steps: save the token, fetch the profile with the saved user's UUID,
     * store it in the database, then route. Example: a social token is saved, the profile comes
     * back with physiologicalVariables null, it is stored, and sign-up opens marked "Social". A
     * false save shows an error toast; a null saved user or a failed store stops the chain
     * silently.
     */
    private fun saveUser(token: String){
        Log.e("tokdeb", "__ Tratando de guardar")
        userViewModel.saveUser(token).observe(this) { savedUser ->
            if(savedUser.first){
                val rmUser = savedUser.second
                if(rmUser != null){
                    userViewModel.getUserInformation(this, token, rmUser.userUUID).observe(this){ userInfo ->
                        val user = userInfo.toUser(rmUser.userToken)
                        userViewModel.storeUserInDB(user).observe(this){
                            if(it){
                                // A profile without physiological variables is sent to sign-up to
                                // complete it.
                                if(userInfo.physiologicalVariables == null) goToSignUpActivity("Social")
                                else goToHomeActivity()
                            }
                        }
                    }
                }
            }else Toast.makeText(this, R.string.login_unknown_error, Toast.LENGTH_LONG).show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //Google.-
        if (requestCode == RC_SIGN_IN) {
            try {
                // Any exception raised here is shown as a short toast and reported to Crashlytics.
                val task = GoogleSignIn.getSignedInAccountFromIntent(data)
                handleSignInResult(task)
            } catch (e: Exception){
                this.toastShort(e.message.toString())
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
        //Facebook.-
        if (requestCode == 64206) {
            // Only results with this request code are forwarded to the Facebook callback manager.
            callbackManager?.onActivityResult(requestCode, resultCode, data)
        }
    }

    fun goToSignUpActivity(from: String){
        val intent = Intent(this, SignUpActivity::class.java)
        // "destination" carries where the user came from, "Email" or "Social".
        intent.putExtra("destination", from)
        startActivity(intent)
        // finish removes this screen, so Back from sign-up does not return here.
        finish()
    }

    fun goToHomeActivity() {
        Log.d(TAG, "goToHomeActivity from WelcomeActivity")
        val intent = Intent(this, HomeActivity::class.java)
        startActivity(intent)
        // finishAffinity closes every activity of this affinity, so Back from home does not lead
        // into the login flow.
        finishAffinity()
    }

    fun goToSignInActivity(email: String) {
        val intent = Intent(this, SignInActivity::class.java)
        intent.putExtra("EMAIL", email)
        startActivity(intent)
        finish()
    }

    fun goToUrl(url: String) {
        Log.d(TAG, "Redirecting to: $url")
        val uris = Uri.parse(url)
        try {
            // Any app that handles ACTION_VIEW for the parsed URI may open it; when none exists, a
            // toast is shown.
            val intents = Intent(Intent.ACTION_VIEW, uris)
            startActivity(intents)
            Log.d(TAG, "Launching default browser")
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(this, getString(R.string.no_browser_found), Toast.LENGTH_LONG).show()
        }
    }


}
