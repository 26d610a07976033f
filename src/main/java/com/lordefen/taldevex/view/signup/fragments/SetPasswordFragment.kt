package com.lordefen.taldevex.view.signup.fragments

import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.lordefen.taldevex.R
import com.lordefen.taldevex.application.TaldeVexApplication
import com.lordefen.taldevex.databinding.FragmentSetPasswordBinding
import com.lordefen.taldevex.util.hideKeyboard
import com.lordefen.taldevex.view.signup.SignUpActivity
import com.lordefen.taldevex.viewmodels.UserViewModel
import com.lordefen.taldevex.viewmodels.UserViewModelFactory

class SetPasswordFragment : Fragment() {
    private var binding: FragmentSetPasswordBinding? = null
    /**
     * Throws if used before onCreateView assigns binding.
     */
    private inline val fragmentBinding get() = binding!!
    private lateinit var fragmentView: View

    private val userViewModel: UserViewModel by activityViewModels {
        val application = activity?.application as TaldeVexApplication
        UserViewModelFactory(application.userRepository)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentSetPasswordBinding.inflate(inflater, container, false)
        fragmentView = fragmentBinding.root
        return fragmentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        /**
         * Disabling [NEXT] button so the user CAN NOT click it initially
         * */
        fragmentBinding.nextButton.isEnabled = false


        /**
         * Adding some listeners to [EditText]
         * */
        fragmentBinding.passwordEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                fragmentBinding.nextButton.isEnabled = checkEqualPasswords()
            }

        })

        fragmentBinding.repeatedPasswordEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                fragmentBinding.nextButton.isEnabled = checkEqualPasswords()
            }
        })


        fragmentBinding.nextButton.setOnClickListener {
            hideKeyboard()
            disableActions()
            handleSignUp()

        }



        userViewModel.user.observe(viewLifecycleOwner) {
            if (it != null) {
                Log.d(TAG, "User Found")
                userViewModel.userEmail = it.email
                fragmentBinding.emailEditText.setText(it.email)
                // Locks the email once a stored user is found, so it matches what addUser will
                // send.
                fragmentBinding.emailEditText.isEnabled = false
            }
        }
    }

    /**
     * Manage user sign up: creates the user and then sets its password
     * */
    private fun handleSignUp() {
        // addUser receives userViewModel.userEmail, filled from the stored user, not the email
        // field's current text.
        var passwordRequested = false
        userViewModel.addUser(userViewModel.userEmail).observe(viewLifecycleOwner) {
            if (it) {
                // Password setup waits until the observed user carries a non-empty UUID, which is
                // stored before the password request.
                userViewModel.user.observe(viewLifecycleOwner) { user ->
                    if (!passwordRequested && !user.userUUID.isNullOrEmpty()) {
                        passwordRequested = true
                        userViewModel.userUUID = user.userUUID
                        setPasswordToUser()
                    }
                }
            } else {
                Toast.makeText(context, R.string.internet_connection_problems_message, Toast.LENGTH_LONG).show()
                enableActions()
            }
        }
    }

    /**
     * Sets the password to the user once it has been created
     * */
    private fun setPasswordToUser() {
        // The password is sent untrimmed, exactly as typed identically in both fields.
        val pass = fragmentBinding.passwordEditText.text.toString()
        // The same ANDROID_ID is read again at sign-in, so both requests identify the same device.
        val androidId = android.provider.Settings.Secure.getString(context?.contentResolver, android.provider.Settings.Secure.ANDROID_ID)

        userViewModel.addPasswordToUser(androidId, pass, pass)
        // One observer for the answer, so a retry does not sign in (and step on) twice, and not
        // the code an earlier attempt left behind (delivered at once to a new observer).
        userViewModel.passwordResponseCode.removeObservers(viewLifecycleOwner)
        var heldAnswer = userViewModel.passwordResponseCode.value != null
        userViewModel.passwordResponseCode.observe(viewLifecycleOwner) {
            if (heldAnswer) { heldAnswer = false; return@observe }
            // Any code from 200 through 299 inclusive, or 409 (password already set), moves on to
            // sign-in; every other code shows the connection message and restores input.
            if (it in 200..299 || it == 409) {
                /**
                 * The password has been added to the user successfully OR it has been already set
                 * */
                doUserSignIn()
            } else {
                Toast.makeText(context, R.string.internet_connection_problems_message, Toast.LENGTH_LONG).show()
                enableActions()
            }
        }
    }

    /**
     * This method manages user sign in given password and Android ID
     * */
    private fun doUserSignIn() {
        val androidId = android.provider.Settings.Secure.getString(context?.contentResolver, android.provider.Settings.Secure.ANDROID_ID)

        userViewModel.userSignIn(androidId, fragmentBinding.passwordEditText.text.toString(), requireContext()).observe(viewLifecycleOwner) { pair ->
            if (pair != null) {
                userViewModel.saveToken(pair.first).observe(viewLifecycleOwner) {
                    enableActions()
                    // The token counts as saved only when the result is non-null and its text is
                    // non-empty.
                    if (it != null && it.toString().isNotEmpty()) {
                        (activity as SignUpActivity).goToNextStep()
                    } else {
                        Toast.makeText(context, R.string.internet_connection_problems_message, Toast.LENGTH_LONG).show()
                    }
                }
            } else {
                Toast.makeText(context, R.string.internet_connection_problems_message, Toast.LENGTH_LONG).show()
                // Touch is restored here when sign-in fails, otherwise once saveToken reports back.
                enableActions()
            }
        }
    }

    private fun disableActions() {
        fragmentBinding.progressBar.visibility = View.VISIBLE
        // FLAG_NOT_TOUCHABLE blocks every touch on the window while requests run, so Next cannot
        // be pressed twice; each failure path must call enableActions or the screen stays
        // unresponsive.
        activity?.window?.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    private fun enableActions() {
        fragmentBinding.progressBar.visibility = View.GONE
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    /**
     * Next is enabled only when both trimmed fields have at least 8 characters and both fields are identical.
     */
    private fun checkEqualPasswords(): Boolean {
        if (fragmentBinding.passwordEditText.text == null) {
            return false
        }
        if (fragmentBinding.repeatedPasswordEditText.text == null) {
            return false
        }
        val pass = fragmentBinding.passwordEditText.text.toString().trim()
        val repeatPass = fragmentBinding.repeatedPasswordEditText.text.toString().trim()

        // A field shorter than 8 characters after trimming gets the cancel colour as a warning.
        fragmentBinding.passwordEditText.setBackgroundColor(
            requireContext().resources.getColor(
                if
                    (pass.isNotEmpty() && pass.length >= 8) R.color.white
                else R.color.cancel
            )
        )

        fragmentBinding.repeatedPasswordEditText.setBackgroundColor(
            requireContext().resources.getColor(
                if
                    (repeatPass.isEmpty() || repeatPass.length < 8) R.color.cancel
                else R.color.white
            )
        )

        return (pass.isNotEmpty()
                && pass.length >= 8
                && repeatPass.isNotEmpty()
                && repeatPass.length >= 8
                && fragmentBinding.passwordEditText.text.toString() == fragmentBinding.repeatedPasswordEditText.text.toString())
    }


    companion object {
        private const val TAG = "SetPasswordFragment"
    }
}
