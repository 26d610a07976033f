/*
 * Supplies the navigation action from the sensor discovery screen to the tutorial screen; the
 * private constructor leaves only the companion factory.
 */
package com.lordefen.taldevex.view.home.fragments.training

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.lordefen.taldevex.R

class DiscoverSensorsFragmentDirections private constructor() {
  companion object {
    fun actionDiscoverSensorsFragmentToTutorialFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_discoverSensorsFragment_to_tutorialFragment)
  }
}
