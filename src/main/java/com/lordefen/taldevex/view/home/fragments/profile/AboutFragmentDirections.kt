package com.lordefen.taldevex.view.home.fragments.profile

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.lordefen.taldevex.R

public class AboutFragmentDirections private constructor() {
  public companion object {
    /**
     * Returns an action with no arguments; ActionOnlyNavDirections carries only the action id to
     * the debug screen.
     */
    public fun actionAboutViewFragmentToDebugFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_aboutViewFragment_to_debugFragment)
  }
}
