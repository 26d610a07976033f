/*
 * Supplies the navigation actions that leave the sensor chooser, each carrying only an action id
 * and no arguments.
 */
package com.lordefen.taldevex.view.home.fragments.remote

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.lordefen.taldevex.R

/**
 * Never instantiated; only the companion factories are used.
 */
class ChooseSensorFragmentDirections private constructor() {
  companion object {
    fun actionChooseSensorFragmentToScanSensorsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_chooseSensorFragment_to_scanSensorsFragment)

    fun actionChooseSensorFragmentToTutorialFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_chooseSensorFragment_to_tutorialFragment)
  }
}
