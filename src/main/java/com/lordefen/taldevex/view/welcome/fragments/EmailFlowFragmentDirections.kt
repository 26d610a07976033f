package com.lordefen.taldevex.view.welcome.fragments

import android.os.Bundle
import androidx.navigation.NavDirections
import com.lordefen.taldevex.R

class EmailFlowFragmentDirections private constructor() {
  /**
   * The Bundle keys "userName" and "userUUID" must match the argument names the destination reads.
   */
  private data class ActionEmailFlowFragmentToCreatePasswordFragment(
    val userName: String,
    val userUUID: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_emailFlowFragment_to_createPasswordFragment

    /**
     * A new Bundle is built on every read.
     */
    override val arguments: Bundle
      get() {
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
