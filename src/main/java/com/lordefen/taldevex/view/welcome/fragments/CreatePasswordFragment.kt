/*
 * Lets a user choose a password, checks locally that both entries match and are at least eight
 * characters, then asks CreatePasswordViewModel to create it for the user UUID from the navigation
 * arguments and the device serial. When passwordState reports a 2xx or 409 code, signIn runs a
 * chain of nested LiveData observers: sign in, save the returned token, fetch user information,
 * store the user, then open HomeActivity. Each step starts only when the previous one emits, and
 * all observers are tied to the view lifecycle. The progress indicator replaces the create button
 * while requests run, and hideProgress swaps them back on the error branches and in goToHome.
 */
package com.lordefen.taldevex.view.welcome.fragments

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.lordefen.taldevex.R
import com.lordefen.taldevex.application.TaldeVexApplication
import com.lordefen.taldevex.databinding.FragmentCreatePasswordBinding
import com.lordefen.taldevex.util.getDeviceSerial
import com.lordefen.taldevex.util.hideKeyboard
import com.lordefen.taldevex.util.toastLong
import com.lordefen.taldevex.view.home.HomeActivity
import com.lordefen.taldevex.view.welcome.WelcomeActivity
import com.lordefen.taldevex.viewmodels.CreatePasswordViewModel
import com.lordefen.taldevex.viewmodels.UserViewModel
import com.lordefen.taldevex.viewmodels.UserViewModelFactory
import com.taldevex.app.sdk.persistence.entities.user.RMUser

/**
 * Fragment for user to create a new password
 */
class CreatePasswordFragment : Fragment() {

    /**
     * Scoped to this fragment, unlike userViewModel below, and built from the application's
     * userRepository.
     */
    private val viewModel by viewModels<CreatePasswordViewModel> {
        val userRepository = (requireActivity().application as TaldeVexApplication).userRepository
        CreatePasswordViewModel.Factory(userRepository)
    }

    /**
     * Scoped to the activity, so the same instance is shared with its other fragments. Both
     * factories need the application to be a TaldeVexApplication.
     */
    private val userViewModel by activityViewModels<UserViewModel> {
        val userRepository = (requireActivity().application as TaldeVexApplication).userRepository
        UserViewModelFactory(userRepository)
    }

    private var _binding: FragmentCreatePasswordBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null there.
     */
    private val binding get() = _binding!!
    private val args: CreatePasswordFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCreatePasswordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped here to stop holding
        // references to the destroyed view hierarchy.
        _binding = null
    }

    @SuppressLint("HardwareIds")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observed with viewLifecycleOwner so the callback stops with the view. Any other code,
        // for example 500 or 401, shows the connection-problems toast and restores the button.
        viewModel.passwordState.observe(viewLifecycleOwner) {
            // 409 means the password already exists, so signing in can proceed
            if (it.code in 200 until 300 || it.code == 409) {
                signIn()
            } else {
                requireContext().toastLong(getString(R.string.internet_connection_problems_message))
                hideProgress()
            }
        }

        with(binding) {
            greeting.text = getString(R.string.welcome_user, args.userName)

            createPassword.setOnClickListener {
                // On failed validation no request is sent and the button stays visible;
                // validatePasswords has already set the field errors.
                if (validatePasswords()) {
                    showProgress()
                    val passwordText = password.text.toString()
                    val confirmPasswordText = confirmPassword.text.toString()
                    val userUUID = args.userUUID
                    // Same device serial that signIn reads again, so creation and sign-in refer to
                    // the same device.
                    val deviceUUID = requireContext().contentResolver.getDeviceSerial()
                    viewModel.createPassword(
                        passwordText,
                        confirmPasswordText,
                        userUUID,
                        deviceUUID
                    )
                }
            }

            privacyPolicy.setOnClickListener {
                hideKeyboard()
                (activity as WelcomeActivity).goToUrl(getString(R.string.privacy_policy_url))
            }

            termsAndConditions.setOnClickListener {
                hideKeyboard()
                (activity as WelcomeActivity).goToUrl(getString(R.string.terms_and_conditions_url))
            }
        }
    }

    @SuppressLint("HardwareIds")
    private fun signIn() {
        val deviceUUID = requireContext().contentResolver.getDeviceSerial()
        // The password is read back from the field, so sign-in uses whatever the field holds when
        // passwordState emits.
        val password = binding.password.text.toString()
        userViewModel.userSignIn(
            deviceUUID,
            password,
            requireContext()
        ).observe(viewLifecycleOwner) { result ->
            if (result != null) {
                // result.first is saved as the token and later passed to toUser; result.second
                // goes to getUserInformation. A null or empty saved token is reported as an
                // incorrect password.
                userViewModel.saveToken(result.first).observe(viewLifecycleOwner) { token ->
                    if (token != null && token.isNotEmpty()) {
                        userViewModel.getUserInformation(
                            requireContext(),
                            token,
                            result.second
                        ).observe(viewLifecycleOwner) { response ->
                            val user: RMUser = response.toUser(result.first)
                            // Any emission from storeUserInDB leads to goToHome; the emitted value
                            // is not inspected.
                            userViewModel.storeUserInDB(user).observe(viewLifecycleOwner) {
                                goToHome()
                            }
                        }
                    } else {
                        requireContext().toastLong(getString(R.string.incorrect_password_message))
                        hideProgress()
                    }
                }
            } else {
                // A null sign-in result only restores the button; no message is shown.
                hideProgress()
            }
        }
    }

    private fun goToHome() {
        hideProgress()
        startActivity(Intent(requireContext(), HomeActivity::class.java))
        // Closes this activity and those below it in the task with the same affinity, so going
        // back from HomeActivity does not return to the welcome screens.
        requireActivity().finishAffinity()
    }

    /**
     * Returns true only if both fields are equal and at least 8 characters long. The mismatch is
     * checked first: "abc" against "abd" shows only the mismatch error on both fields, while "abc"
     * against "abc" clears the errors and then sets the length error on both.
     */
    private fun validatePasswords(): Boolean {
        val password = binding.password.text.toString()
        val confirmPassword = binding.confirmPassword.text.toString()
        var validated = true
        if (password != confirmPassword) {
            with(binding) {
                passwordContainer.error = getString(R.string.passwords_not_match)
                passwordContainer.isErrorEnabled = true

                confirmPasswordContainer.error = getString(R.string.passwords_not_match)
                confirmPasswordContainer.isErrorEnabled = true
            }
            validated = false
        } else {
            // Errors are cleared before the length check so an earlier mismatch message does not
            // remain once the entries match.
            with(binding) {
                passwordContainer.error = null
                passwordContainer.isErrorEnabled = false

                confirmPasswordContainer.error = null
                confirmPasswordContainer.isErrorEnabled = false
            }
            if (password.length < 8) {
                with(binding) {
                    passwordContainer.error = getString(R.string.password_wrong_length)
                    passwordContainer.isErrorEnabled = true

                    confirmPasswordContainer.error = getString(R.string.password_wrong_length)
                    confirmPasswordContainer.isErrorEnabled = true
                }
                validated = false
            }
        }

        return validated
    }

    /**
     * Hiding the button keeps it from being tapped again while a request is running.
     */
    private fun showProgress() {
        binding.progress.visibility = View.VISIBLE
        binding.createPassword.visibility = View.GONE
    }

    private fun hideProgress() {
        binding.progress.visibility = View.GONE
        binding.createPassword.visibility = View.VISIBLE
    }
}
