/*
 * Builds the navigation actions that leave the wait-for-training screen. One goes to the training
 * destination carrying rmJsonRoom and a pending flag, and one goes without arguments to the
 * choose-sensor screen. The private data class pairs the action ID with its argument bundle, so
 * the navigation controller reads both through NavDirections.
 */
package com.lordefen.taldevex.view.home.fragments.remote

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.lordefen.taldevex.R

class WaitForTrainingFragmentDirections private constructor() {
    companion object {
        fun actionWaitForTrainingFragmentToTrainingDestination(rmJsonRoom: String, pending: Boolean): NavDirections = ActionWaitForTrainingFragmentToTrainingDestination(rmJsonRoom, pending)

        fun actionWaitForTrainingFragmentToChooseSensorFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_waitForTrainingFragment_to_chooseSensorFragment)
    }

    private data class ActionWaitForTrainingFragmentToTrainingDestination(
        val rmJsonRoom: String,
        val pending: Boolean
    ) : NavDirections {
        override fun getActionId(): Int
            = R.id.action_waitForTrainingFragment_to_training_destination

        /**
         * The keys "rmJsonRoom" and "pending" must match the argument names declared for the
         * training destination.
         */
        override fun getArguments(): Bundle
            {
                val result = Bundle()
                result.putString("rmJsonRoom", this.rmJsonRoom)
                result.putBoolean("pending", this.pending)
                return result
            }
    }
}
