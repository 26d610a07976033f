/*
 * Shows the tutorial screen, with a back button and a button that opens the sensor shop page in
 * the browser.
 */
package com.lordefen.taldevex.view.home.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.lordefen.taldevex.databinding.FragmentTutorialBinding
import com.lordefen.taldevex.util.GlobalFunctions
import com.lordefen.taldevex.util.viewLifecycle

class TutorialFragment : Fragment() {
  /**
   * The viewLifecycle delegate holds the binding instead of a nullable field; it is assigned in
   * onCreateView, which runs before onViewCreated reads it.
   */
  private var binding: FragmentTutorialBinding by viewLifecycle()

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Popping the back stack returns to whichever destination opened the tutorial.
    binding.back.setOnClickListener { findNavController().popBackStack() }
    // requireContext is read inside the click, while the fragment is attached and shown.
    binding.buySensor.setOnClickListener { GlobalFunctions().goToUrl(
      "https://shop.example/",
      requireContext()
    ) }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = FragmentTutorialBinding.inflate(inflater, container, false)
    return binding.root
  }
}
