/*
 * Supplies the navigation actions that lead out of the profile screen, one factory per
 * destination. Each returns an ActionOnlyNavDirections that carries only an action id from the
 * navigation graph and passes no arguments. The private constructor means callers use only the
 * companion functions.
 */
package com.lordefen.taldevex.view.home.fragments.profile

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.lordefen.taldevex.R

class ProfileFragmentDirections private constructor() {
    companion object {
        fun actionProfileDestinationToEditProfileDestination(): NavDirections =
            ActionOnlyNavDirections(R.id.action_profile_destination_to_edit_profile_destination)

        fun actionProfileDestinationToAboutViewFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_profile_destination_to_aboutViewFragment)

        fun actionProfileDestinationToLinkedCentersFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_profile_destination_to_linkedCentersFragment)

        fun actionProfileDestinationToMyDevicesFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_profile_destination_to_myDevicesFragment)

    }
}
