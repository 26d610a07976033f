/*
 * Runs a password sign-in screen that shows the stored user's email when one exists, then sends
 * the user to the home, sign-up or welcome screen. initView sets up the password length gate, the
 * stored-user observer and the button listeners. The sign-in and reset buttons call disableActions
 * before starting a request, and enableActions is called from their result observers. Sign-in
 * chains LiveData results: the sign-in pair's first element is saved as a token, the token and the
 * second element fetch user information, and that user is stored before navigation.
 */
package com.lordefen.taldevex.view.signin

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.lordefen.taldevex.R
import com.lordefen.taldevex.application.TaldeVexApplication
import com.lordefen.taldevex.databinding.ActivitySignInBinding
import com.lordefen.taldevex.util.GlobalFunctions
import com.lordefen.taldevex.util.hideKeyboard
import com.lordefen.taldevex.util.toastLong
import com.lordefen.taldevex.view.home.HomeActivity
import com.lordefen.taldevex.view.signup.SignUpActivity
import com.lordefen.taldevex.view.welcome.WelcomeActivity
import com.lordefen.taldevex.viewmodels.UserViewModel
import com.lordefen.taldevex.viewmodels.UserViewModelFactory

class SignInActivity : AppCompatActivity() {

    private lateinit var binding: ActivitySignInBinding
    /**
     * The factory is built from the application's repository, so the cast requires the app to run
     * as TaldeVexApplication.
     */
    private val userViewModel: UserViewModel by viewModels {
        (application as TaldeVexApplication).userRepository.let { UserViewModelFactory(it) }
    }

    companion object{
        private const val TAG = "SignInActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySignInBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    private fun initView() {
        // Starts disabled because the password field is empty until the watcher below runs.
        binding.signInButton.isEnabled = false
        binding.passwordEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }
            override fun afterTextChanged(editable: Editable?) {
                // A 7-character password keeps the button disabled; 8 or more enables it, and
                // clearing the field disables it again.
                binding.signInButton.isEnabled =
                    !editable.isNullOrEmpty() && editable!!.length >= 8
            }
        })

        // With a stored user, its email and UUID are copied into the view model and the email
        // field is locked. Without one, the field stays editable and the title uses the launching
        // intent's "EMAIL" extra, if present.
        userViewModel.user.observe(this) {user->
            if (user != null) {
                userViewModel.userEmail = user.email
                userViewModel.userUUID = user.userUUID
                Log.d(TAG, "user found ${user.email} ${user.userUUID}")
                binding.emailEditText.setText(user.email)
                binding.emailEditText.isEnabled = false
                binding.welcomeTitle.text = getString(R.string.welcome_user,user.rmUserAttributes.name)
            }else{
                val extras = intent.extras
                extras?.getString("EMAIL")?.let { binding.welcomeTitle.text = getString(R.string.welcome_user, it) }
            }
        }

        binding.signInButton.setOnClickListener {
            hideKeyboard()
            // Blocks touches until an observer calls enableActions, so a second request cannot
            // start while one is running.
            disableActions()
            handleUserSignIn()
        }

        binding.forgotPasswordButton.setOnClickListener {
            hideKeyboard()
            disableActions()
            handleResendPasswordEmail()
        }

        binding.back.setOnClickListener {
            hideKeyboard()
            onBackPressed()
        }

        binding.privacyPolicyButton.setOnClickListener {
            hideKeyboard()
            GlobalFunctions().goToUrl(getString(R.string.privacy_policy_url), this)
        }

        binding.termsAndConditionsButton.setOnClickListener {
            hideKeyboard()
            GlobalFunctions().goToUrl(getString(R.string.terms_and_conditions_url), this)
        }
    }

    private fun handleResendPasswordEmail() {
        // Uses whatever is in the email field, which is the locked stored email when a user
        // exists.
        // One observer per request, and not the state an earlier request left behind.
        userViewModel.forgotPasswordState.removeObservers(this)
        val previousState = userViewModel.forgotPasswordState.value
        userViewModel.forgotPassword(binding.emailEditText.text.toString())
        userViewModel.forgotPasswordState.observe(this){
            // Compares by identity, so only a newly posted state object counts, even if its
            // content equals the old one.
            if (it === previousState) return@observe
            if(it.success)
                this.toastLong(getString(R.string.password_email_resend_message))
            else
                this.toastLong(it.message)
            enableActions()
        }
    }

    private fun handleUserSignIn() {
        // ANDROID_ID is sent as the device identifier together with the typed password.
        val deviceId = Settings.Secure.getString(this.contentResolver, android.provider.Settings.Secure.ANDROID_ID)
        userViewModel.userSignIn(deviceId, binding.passwordEditText.text.toString(),this)
            .observe(this) {
                // The pair's first element is both saved as the token and passed to toUser; the
                // second element goes to the user-information request.
                if(it != null) {
                    userViewModel.saveToken(it.first).observe(this) { token ->
                        if(!token.isNullOrEmpty()){
                            userViewModel.getUserInformation(this,token,it.second).observe(this){userInfoResp->
                                val user = userInfoResp.toUser(it.first)
                                userViewModel.storeUserInDB(user).observe(this){
                                    // A user with no physiological variables is sent to sign-up
                                    // with destination "Social" to finish the profile; any other
                                    // user goes home.
                                    if(userInfoResp.physiologicalVariables == null){
                                        goToSignUpActivity("Social")
                                    }else{
                                        goToHomeActivity()
                                    }
                                }
                            }
                        } else{
                            Toast.makeText(this, R.string.incorrect_password_message, Toast.LENGTH_LONG).show()
                        }
                        // Runs as soon as the token result arrives, whether or not the
                        // user-information and storage steps have finished.
                        enableActions()
                    }
                }
            }
    }

    private fun goToHomeActivity() {
        startActivity(Intent(this, HomeActivity::class.java))
        // Closes every activity in the task, so Back from home cannot return to sign-in.
        finishAffinity()
    }

    fun goToSignUpActivity(from:String) {
        val intent = Intent(this, SignUpActivity::class.java)
        intent.putExtra("destination",from)

        startActivity(intent)
        finish()
    }

    override fun onBackPressed() {
        // Back always opens the welcome screen and closes this one, instead of returning to the
        // previous screen.
        startActivity(Intent(this, WelcomeActivity::class.java))
        finish()
    }

    // Shows the progress bar and blocks touches while a request is running
    private fun disableActions(){
        binding.progressBar.visibility = View.VISIBLE
        this.window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )
    }

    private fun enableActions(){
        // Reverses disableActions by hiding the progress bar and clearing the not-touchable flag.
        binding.progressBar.visibility = View.GONE
        this.window.clearFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }
}
