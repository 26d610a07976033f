/*
 * Builds the navigation action from the dashboard to the training destination. The companion
 * factory returns a private NavDirections whose action id and argument Bundle carry the two values
 * under fixed keys.
 */
package com.lordefen.taldevex.view.home.fragments

import android.os.Bundle
import androidx.navigation.NavDirections
import com.lordefen.taldevex.R

class DashboardFragmentDirections private constructor() {
  /**
   * As a data class, two actions built with equal arguments compare equal.
   */
  private data class  ActionDashboardDestinationToTrainingDestination(
    val rmJsonRoom: String,
    val pending: Boolean
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_dashboard_destination_to_training_destination

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("rmJsonRoom", this.rmJsonRoom)
      result.putBoolean("pending", this.pending)
      return result
    }
  }

  companion object {
     fun actionDashboardDestinationToTrainingDestination(rmJsonRoom: String, pending: Boolean): NavDirections = ActionDashboardDestinationToTrainingDestination(rmJsonRoom, pending)
  }
}
