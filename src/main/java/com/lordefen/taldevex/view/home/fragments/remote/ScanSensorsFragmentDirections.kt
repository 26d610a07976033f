/*
 * Builds the argument-free navigation action from the sensor scan screen to the tutorial screen;
 * the class itself cannot be instantiated.
 */
package com.lordefen.taldevex.view.home.fragments.remote

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.lordefen.taldevex.R

class ScanSensorsFragmentDirections private constructor() {
    companion object {
        fun actionScanSensorsFragmentToTutorialFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_scanSensorsFragment_to_tutorialFragment)
    }
}
