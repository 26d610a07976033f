/*
 * Builds the navigation action from the center list to the center information screen. The
 * companion factory wraps four strings in a private NavDirections, and the NavController reads
 * that object's action id and argument Bundle when navigating.
 */
package com.lordefen.taldevex.view.center.fragments

import android.os.Bundle
import androidx.navigation.NavDirections
import com.lordefen.taldevex.R

class CenterListFragmentDirections private constructor() {
    private data class ActionCenterListFragmentToCenterInformationFragment(
        val rmCenterName: String = "\"NO_NAME\"",
        val rmCenter: String? = "\"\"",
        val uuid: String = "\"\"",
        val status: String
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_centerListFragment_to_centerInformationFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("rmCenterName", this.rmCenterName)
            // rmCenter is the only nullable argument; a null value is stored as a null entry under
            // its key.
            result.putString("rmCenter", this.rmCenter)
            result.putString("uuid", this.uuid)
            result.putString("status", this.status)
            return result
        }
    }

    companion object {
        /**
         * status has no default, so every caller must pass it; the defaults of the other three
         * strings include literal quote characters.
         */
        fun actionCenterListFragmentToCenterInformationFragment(
            rmCenterName: String = "\"NO_NAME\"",
            rmCenter: String? = "\"\"",
            uuid: String = "\"\"",
            status: String
        ): NavDirections =
            CenterListFragmentDirections.ActionCenterListFragmentToCenterInformationFragment(rmCenterName, rmCenter, uuid, status)

    }
}
