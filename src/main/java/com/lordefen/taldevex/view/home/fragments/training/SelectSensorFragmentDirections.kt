/*
 * Supplies the navigation actions that leave the sensor selection screen, each an argument-less
 * NavDirections wrapping one action id; the private constructor leaves the companion functions as
 * the only way to get them.
 */
package com.lordefen.taldevex.view.home.fragments.training

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.lordefen.taldevex.R

class SelectSensorFragmentDirections private constructor() {
  companion object {
    fun actionSelectSensorFragmentToDiscoverSensorsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_selectSensorFragment_to_discoverSensorsFragment)

    fun actionSelectSensorFragmentToTutorialFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_selectSensorFragment_to_tutorialFragment)
  }
}
