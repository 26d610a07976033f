/*
 * Builds navigation directions from the training screen; the action carries only its id, so the
 * sensor screen receives no arguments.
 */
package com.lordefen.taldevex.view.home.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.lordefen.taldevex.R

class TrainingFragmentDirections private constructor() {
    companion object {
        fun actionTrainingDestinationToSelectSensorFragment() : NavDirections =
                ActionOnlyNavDirections(R.id.action_training_destination_to_selectSensorFragment)
    }
}
