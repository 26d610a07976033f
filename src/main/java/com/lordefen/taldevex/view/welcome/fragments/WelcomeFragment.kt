/*
 * Plays a bundled looping video behind the welcome screen and wires its buttons. Email sign-in
 * navigates within the graph, while Google, Facebook and link buttons delegate to the hosting
 * WelcomeActivity, which this fragment must run under. The view is inflated in onCreateView, bound
 * again in onViewCreated, and then initView sets up the video and listeners. onResume restarts
 * playback if it stopped.
 */
package com.lordefen.taldevex.view.welcome.fragments

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import com.lordefen.taldevex.R
import com.lordefen.taldevex.databinding.FragmentWelcomeBinding
import com.lordefen.taldevex.util.hideKeyboard
import com.lordefen.taldevex.util.viewLifecycle
import com.lordefen.taldevex.view.welcome.WelcomeActivity

/**
 * This fragment provides functionality to present welcome screen
 * and start authentication process.
 */
class WelcomeFragment : Fragment() {
    private var navController: NavController? = null
    private var binding by viewLifecycle<FragmentWelcomeBinding>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentWelcomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binds the already inflated view again, replacing the binding set in onCreateView.
        binding = FragmentWelcomeBinding.bind(view)
        navController = Navigation.findNavController(view)
        initView()
    }

    override fun onResume() {
        super.onResume()
        // The isPlaying check keeps a running video from being restarted when the fragment
        // resumes.
        if (!binding.video.isPlaying)
            binding.video.start()
    }

    fun initView() {
        val uri = Uri.parse("android.resource://" + requireContext().packageName + "/" + R.raw.loader_video)
        binding.video.setVideoURI(uri)
        // Looping is set on the MediaPlayer handed over once the video is prepared.
        binding.video.setOnPreparedListener { mp -> mp.isLooping = true }
        binding.video.start()
        binding.signIn.setOnClickListener {
            // Navigates by action id directly, without arguments.
            findNavController().navigate(R.id.action_welcomeFragment_to_emailFlowFragment)
        }
        binding.loginWithGoogle.setOnClickListener {
            hideKeyboard()
            (activity as WelcomeActivity).googleSignIn()
        }

        binding.loginWithFacebook.setOnClickListener {
            hideKeyboard()
            (activity as WelcomeActivity).facebookSignIn()
        }

        binding.privacyPolicy.setOnClickListener {
            hideKeyboard()
            (activity as WelcomeActivity).goToUrl(getString(R.string.privacy_policy_url))
        }

        binding.termsAndConditions.setOnClickListener {
            hideKeyboard()
            (activity as WelcomeActivity).goToUrl(getString(R.string.terms_and_conditions_url))
        }
    }
}
