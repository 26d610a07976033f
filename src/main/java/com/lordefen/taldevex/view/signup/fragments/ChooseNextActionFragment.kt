/*
 * Shows a greeting and three choices once sign-up is finished, and each choice asks the hosting
 * SignUpActivity to open the home screen at a different destination string. The greeting comes
 * from the user LiveData of a UserViewModel shared with the host activity, and it is observed from
 * onResume. It uses the user's name when attributes exist and a generic welcome otherwise. The
 * host must be a SignUpActivity, because every click handler casts to it.
 */
package com.lordefen.taldevex.view.signup.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels

import com.lordefen.taldevex.R
import com.lordefen.taldevex.application.TaldeVexApplication
import com.lordefen.taldevex.databinding.FragmentChooseNextActionBinding
import com.lordefen.taldevex.util.viewLifecycle
import com.lordefen.taldevex.view.signup.SignUpActivity
import com.lordefen.taldevex.viewmodels.UserViewModel
import com.lordefen.taldevex.viewmodels.UserViewModelFactory
import com.taldevex.app.sdk.persistence.entities.user.RMUser

/**
 * The Fragment used to present the options to the user after their account is created.
 *
 */
class ChooseNextActionFragment : Fragment() {

  private var binding: FragmentChooseNextActionBinding by viewLifecycle()

  /**
   * Scoped to the activity, so other fragments of the same activity that use activityViewModels
   * get this same instance and user state; the factory supplies the application's userRepository.
   */
  private val userViewModel: UserViewModel by activityViewModels {
    UserViewModelFactory((requireActivity().application as TaldeVexApplication).userRepository)
  }

  companion object {
    private const val TAG = "ChooseNextActionFragment"
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? {
    // attachToRoot is false because the fragment manager attaches the returned view to the
    // container itself.
    binding = FragmentChooseNextActionBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Each button passes a fixed destination key: "join-center", "Training" or "Dashboard".
    binding.joinCenter.setOnClickListener {
      (activity as SignUpActivity).goToHomeActivity("join-center")
    }
    binding.trainNow.setOnClickListener { (activity as SignUpActivity).goToHomeActivity("Training") }
    binding.appTour.setOnClickListener {
      (activity as SignUpActivity).goToHomeActivity("Dashboard")
    }
  }

  override fun onResume() {
    super.onResume()
    userViewModel.user.observe(viewLifecycleOwner) { user: RMUser ->
      if (user.rmUserAttributes != null) {
        // The name plus a trailing space fills the hello_person format argument.
        binding.greeting.text =
            getString(R.string.hello_person, user.rmUserAttributes?.name + " ")
      } else {
        binding.greeting.setText(R.string.welcome)
      }
    }
  }
}
