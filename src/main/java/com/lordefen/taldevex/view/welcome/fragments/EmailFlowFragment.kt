/*
 * Gathers the user's email and lets them continue with it, with Google or Facebook, or open the
 * privacy policy or terms pages. Every action goes through the hosting WelcomeActivity, so the
 * fragment must be hosted by that activity or each cast fails. On opening, it asks the view model
 * to log out of the SDK. Continuing with an email runs in this order: hide the keyboard, validate,
 * show the spinner, ask the activity for the account status, then either navigate with the
 * returned name and UUID or restore the form.
 */
package com.lordefen.taldevex.view.welcome.fragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import com.lordefen.taldevex.R
import com.lordefen.taldevex.databinding.FragmentEmailFlowBinding
import com.lordefen.taldevex.util.TextValidation
import com.lordefen.taldevex.util.hideKeyboard
import com.lordefen.taldevex.view.welcome.WelcomeActivity

class EmailFlowFragment : Fragment() {
    private var binding: FragmentEmailFlowBinding? = null
    private val classTag = EmailFlowFragment::class.simpleName.toString()
    /**
     * Throws if read before onCreateView sets binding.
     */
    private val fragmentBinding get() = binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentEmailFlowBinding.inflate(inflater, container, false)
        return fragmentBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as WelcomeActivity).userViewModel.sdkLogout()
            .observe(
                viewLifecycleOwner,
                {
                    Log.d(classTag, "previous data successfully deleted")
                }
            )
        fragmentBinding.next.setOnClickListener {
            hideKeyboard()
            // The status request is only sent when validation returns true, so an empty or
            // malformed email never reaches the activity.
            if (validateForm()) {
                showProgress()
                (activity as WelcomeActivity).handleGetStatus(fragmentBinding.email.text.toString(),
                    { userName, userUUID ->
                        toCreatePassword(userName, userUUID)
                    },
                    {
                        hideProgress()
                    })
            }
        }

        fragmentBinding.loginWithGoogle.setOnClickListener {
            hideKeyboard()
            (activity as WelcomeActivity).googleSignIn()
        }

        fragmentBinding.loginWithFacebook.setOnClickListener {
            hideKeyboard()
            (activity as WelcomeActivity).facebookSignIn()
        }

        fragmentBinding.privacyPolicy.setOnClickListener {
            hideKeyboard()
            (activity as WelcomeActivity).goToUrl(getString(R.string.privacy_policy_url))
        }

        fragmentBinding.termsAndConditions.setOnClickListener {
            hideKeyboard()
            (activity as WelcomeActivity).goToUrl(getString(R.string.terms_and_conditions_url))
        }

    }

    private fun toCreatePassword(userName: String, userUUID: String) {
        // The name and UUID travel as navigation arguments built by EmailFlowFragmentDirections.
        fragmentBinding.root.findNavController().navigate(
            EmailFlowFragmentDirections.actionEmailFlowFragmentToCreatePasswordFragment(
                userName,
                userUUID
            )
        )
    }

    private fun validateForm(): Boolean {
        // The two messages are passed in order, one for empty input and one for an invalid email,
        // together with the field's container.
        return TextValidation.emptyTextAndEmail(
            fragmentBinding.email.text.toString(),
            getString(R.string.empty_invalid),
            getString(R.string.email_invalid),
            fragmentBinding.emailContainer
        )
    }

    private fun showProgress() {
        fragmentBinding.progress.visibility = View.VISIBLE
        // GONE rather than INVISIBLE, so the form takes no space while the spinner shows.
        fragmentBinding.formContainer.visibility = View.GONE
    }

    private fun hideProgress() {
        fragmentBinding.progress.visibility = View.GONE
        fragmentBinding.formContainer.visibility = View.VISIBLE
    }

}
