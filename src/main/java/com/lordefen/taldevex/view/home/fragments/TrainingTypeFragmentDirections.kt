/*
 * Builds the navigation requests for the two actions that leave the training-type screen. Each
 * companion factory wraps its parameters in a private data class. When the navigator asks, that
 * class returns the action id and packs the values into a Bundle under fixed string keys. The
 * receiving destination must read those same keys.
 */
package com.lordefen.taldevex.view.home.fragments

import android.os.Bundle
import androidx.navigation.NavDirections
import com.lordefen.taldevex.R

/**
 * The private constructor means no instance is ever made; callers use only the companion
 * factories.
 */
class TrainingTypeFragmentDirections private constructor() {
  /**
   * Being a data class, two requests with equal rmJsonRoom and pending values compare equal.
   */
  private data class ActionTrainingTypeToTraining(
    val rmJsonRoom: String,
    val pending: Boolean
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_training_type_to_training

    override fun getArguments(): Bundle
      {
        // A fresh Bundle is built on every call, so changing one result never affects a later
        // navigation.
        val result = Bundle()
        result.putString("rmJsonRoom", this.rmJsonRoom)
        result.putBoolean("pending", this.pending)
        return result
      }
  }

  private data class ActionTrainingTypeDestinationToWaitForTrainingFragment(
    val name: String,
    val trainingType: String,
    val rmJsonRoom: String,
    val trainingTypeUuid: String,
    val branchName: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_training_type_destination_to_waitForTrainingFragment

    override fun getArguments(): Bundle
      {
        val result = Bundle()
        result.putString("name", this.name)
        // Two keys here are snake_case and differ from their property names, so the destination
        // must read "training_type" and "training_type_uuid" exactly.
        result.putString("training_type", this.trainingType)
        result.putString("rmJsonRoom", this.rmJsonRoom)
        result.putString("training_type_uuid", this.trainingTypeUuid)
        result.putString("branchName", this.branchName)
        return result
      }
  }

  companion object {
    /**
     * Returns the NavDirections interface, so callers cannot reach the private class or its
     * fields.
     */
    fun actionTrainingTypeToTraining(rmJsonRoom: String, pending: Boolean): NavDirections =
        ActionTrainingTypeToTraining(rmJsonRoom, pending)

    fun actionTrainingTypeDestinationToWaitForTrainingFragment(
      name: String,
      trainingType: String,
      rmJsonRoom: String,
      trainingTypeUuid: String,
      branchName: String
    ): NavDirections = ActionTrainingTypeDestinationToWaitForTrainingFragment(
      name,
      trainingType,
      rmJsonRoom,
      trainingTypeUuid,
      branchName
    )
  }
}
