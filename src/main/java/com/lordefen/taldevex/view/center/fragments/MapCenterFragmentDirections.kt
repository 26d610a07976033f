/*
 * Builds the navigation requests that leave the map-of-centers screen, as NavDirections returned
 * by the companion object. Each action pairs a fixed action id with a Bundle built on demand from
 * the data class fields. One action carries four center strings and the other a single
 * user-location string.
 */
package com.lordefen.taldevex.view.center.fragments

import android.os.Bundle
import androidx.navigation.NavDirections
import com.lordefen.taldevex.R

class MapCenterFragmentDirections private constructor() {
  private data class ActionMapCenterFragmentToCenterInformationFragment(
    public val rmCenterName: String = "\"NO_NAME\"",
    public val rmCenter: String? = "\"\"",
    public val uuid: String = "\"\"",
    public val status: String
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_mapCenterFragment_to_centerInformationFragment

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

  private data class ActionMapCenterFragmentToCenterListFragment(
    public val userLocation: String = "\"NO_USER_LOCATION\""
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_mapCenterFragment_to_centerListFragment

    public override fun getArguments(): Bundle
      {
        val result = Bundle()
        result.putString("userLocation", this.userLocation)
        return result
      }
  }

  public companion object {
    /**
     * Status has no default, so every caller supplies it. Omitted strings fall back to defaults
     * that include their quote characters, so an omitted name arrives as "NO_NAME" with the
     * quotes.
     */
    public fun actionMapCenterFragmentToCenterInformationFragment(
      rmCenterName: String = "\"NO_NAME\"",
      rmCenter: String? = "\"\"",
      uuid: String = "\"\"",
      status: String
    ): NavDirections = ActionMapCenterFragmentToCenterInformationFragment(
        rmCenterName,
        rmCenter,
        uuid,
        status
    )

    /**
     * Routes to the center list with one argument stored under the key userLocation.
     */
    public fun actionMapCenterFragmentToCenterListFragment(
      userLocation: String = "\"NO_USER_LOCATION\""
    ): NavDirections = ActionMapCenterFragmentToCenterListFragment(userLocation)
  }
}
