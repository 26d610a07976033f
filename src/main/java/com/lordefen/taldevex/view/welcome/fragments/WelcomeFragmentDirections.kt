/*
 * Wraps the welcome-to-email action id as argument-free NavDirections, with construction limited
 * to the companion factory.
 */
package com.lordefen.taldevex.view.welcome.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.lordefen.taldevex.R

class WelcomeFragmentDirections private constructor() {
  companion object {
    fun actionWelcomeFragmentToEmailFlowFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_welcomeFragment_to_emailFlowFragment)
  }
}
