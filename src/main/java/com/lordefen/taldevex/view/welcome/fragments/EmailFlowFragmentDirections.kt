/*
 * Builds the navigation request from the email screen to the create-password screen, packing the
 * user's name and UUID into the argument Bundle. The private constructor and private data class
 * leave the companion factory as the only entry point, returning plain NavDirections.
 */
package com.lordefen.taldevex.view.welcome.fragments

import android.os.Bundle
import androidx.navigation.NavDirections
import com.lordefen.taldevex.R

class EmailFlowFragmentDirections private constructor() {
  private data class ActionEmailFlowFragmentToCreatePasswordFragment(
    val userName: String,
    val userUUID: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_emailFlowFragment_to_createPasswordFragment

    override fun getArguments(): Bundle
      {
        // A new Bundle is built on each call, keyed by argument name.
        val result = Bundle()
        result.putString("userName", this.userName)
        result.putString("userUUID", this.userUUID)
        return result
      }
  }

  companion object {
    fun actionEmailFlowFragmentToCreatePasswordFragment(userName: String, userUUID: String):
        NavDirections =
        ActionEmailFlowFragmentToCreatePasswordFragment(userName, userUUID)
  }
}
