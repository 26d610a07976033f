/*
 * Builds the navigation requests that leave the linked-centers screen. The companion object
 * returns NavDirections: one with no arguments, and one that packs four strings into a Bundle
 * under fixed keys.
 */
package com.lordefen.taldevex.view.center.fragments

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.lordefen.taldevex.R

class LinkedCentersFragmentDirections private constructor() {
  private data class ActionLinkedCentersFragmentToCenterInformationFragment(
    public val rmCenterName: String = "\"NO_NAME\"",
    public val rmCenter: String? = "\"\"",
    public val uuid: String = "\"\"",
    public val status: String
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_linkedCentersFragment_to_centerInformationFragment

    /**
     * Each call builds a new Bundle. The keys are the literal property names, so a receiving
     * screen must read them by these exact strings. A null rmCenter is stored as null.
     */
    public override fun getArguments(): Bundle
      {
        val result = Bundle()
        result.putString("rmCenterName", this.rmCenterName)
        result.putString("rmCenter", this.rmCenter)
        result.putString("uuid", this.uuid)
        result.putString("status", this.status)
        return result
      }
  }

  public companion object {
    public fun actionLinkedCentersFragmentToMapCenterFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_linkedCentersFragment_to_mapCenterFragment)

    public fun actionLinkedCentersFragmentToCenterInformationFragment(
      rmCenterName: String = "\"NO_NAME\"",
      rmCenter: String? = "\"\"",
      uuid: String = "\"\"",
      status: String
    ): NavDirections = ActionLinkedCentersFragmentToCenterInformationFragment(
        rmCenterName,
        rmCenter,
        uuid,
        status
    )
  }
}
