/*
 * Shows the About screen with the signed-in user's email, the version text and links to support,
 * terms and privacy pages. It also hides the host's bottom navigation bar. Two flags kept on the
 * fragment let repeated long-presses on the title open the debug screen.
 */
package com.lordefen.taldevex.view.home.fragments.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.findNavController
import com.lordefen.taldevex.R
import com.lordefen.taldevex.application.TaldeVexApplication
import com.lordefen.taldevex.databinding.FragmentAboutBinding
import com.lordefen.taldevex.util.GlobalFunctions
import com.lordefen.taldevex.util.toastShort
import com.lordefen.taldevex.view.home.HomeActivity
import com.lordefen.taldevex.viewmodels.UserViewModel
import com.lordefen.taldevex.viewmodels.UserViewModelFactory

class AboutFragment : Fragment() {
  private var _binding: FragmentAboutBinding? = null

  /**
   * Valid only between onCreateView and onDestroyView; reading it outside that span throws a
   * NullPointerException.
   */
  private val binding get() = _binding!!

  private val userViewModel: UserViewModel by viewModels {
    // The cast assumes the host application is TaldeVexApplication. Any other application type
    // throws here on first access.
    UserViewModelFactory((activity?.application as TaldeVexApplication).userRepository)
  }

  /**
   * These plain fields are not saved to the Bundle, so a newly created fragment instance starts
   * with both flags false.
   */
  private var debugStep1 = false
  private var debugStep2 = false

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    _binding = FragmentAboutBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Drops the binding once the view is gone so the fragment does not keep the destroyed view
    // tree alive.
    _binding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    (activity as HomeActivity).binding.bottomNavigationView.visibility = View.GONE

    // The observer is tied to the view's lifecycle, so updates stop once the view is destroyed; a
    // null user leaves the email text unchanged.
    userViewModel.user.observe(viewLifecycleOwner) {
      it?.apply {
        binding.email.text = email
      }
    }

    binding.back.setOnClickListener {
      it.findNavController().popBackStack()
    }

    // Long-pressing the title several times unlocks the debug screen
    binding.title.setOnLongClickListener {
      // Trace: the first press sets step1 and shows "1". The second sets step2 and shows "2". The
      // third navigates and shows "2" again, because step1 is still true.
      if (debugStep2) {
        it.findNavController()
          .navigate(
            AboutFragmentDirections.actionAboutViewFragmentToDebugFragment()
          )
      }
      if (debugStep1) {
        debugStep2 = true
        requireContext().toastShort("2")
      }

      // This check comes after the step1 block, so one press advances only one step. In the
      // opposite order, the first press would set both flags.
      if (!debugStep1) {
        debugStep1 = true
        requireContext().toastShort("1")
      }

      true
    }

    binding.version.text = "2.167.211206"

    binding.support.setOnClickListener {
      GlobalFunctions().apply {
        goToUrl("https://intercom.help/example-support/es/", requireContext())
      }
    }

    binding.termsAndConditions.setOnClickListener {
      GlobalFunctions().apply {
        goToUrl(getString(R.string.terms_and_conditions_url), requireContext())
      }
    }

    binding.privacyPolicy.setOnClickListener {
      GlobalFunctions().apply {
        goToUrl(getString(R.string.privacy_policy_url), requireContext())
      }
    }
  }
}
