/*
 * Holds the two navigation arguments the password screen needs, userName and userUUID, both
 * required and non-null. The arguments are written to a Bundle and read back from one under those
 * same keys.
 */
package com.lordefen.taldevex.view.welcome.fragments

import android.os.Bundle
import androidx.navigation.NavArgs

data class CreatePasswordFragmentArgs(
  val userName: String,
  val userUUID: String,
) : NavArgs {
  @Suppress("CanBeVal")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("userName", this.userName)
    result.putString("userUUID", this.userUUID)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CreatePasswordFragmentArgs {
      // The class loader is set before any value is read from the bundle.
      bundle.setClassLoader(CreatePasswordFragmentArgs::class.java.classLoader)
      // A missing key and a key mapped to null both throw IllegalArgumentException, with different
      // messages; there is no default value.
      val __userName : String?
      if (bundle.containsKey("userName")) {
        __userName = bundle.getString("userName")
        if (__userName == null) {
          throw IllegalArgumentException("Argument \"userName\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"userName\" is missing and does not have an android:defaultValue")
      }
      // Checked the same way as userName, and only after userName has passed.
      val __userUUID : String?
      if (bundle.containsKey("userUUID")) {
        __userUUID = bundle.getString("userUUID")
        if (__userUUID == null) {
          throw IllegalArgumentException("Argument \"userUUID\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"userUUID\" is missing and does not have an android:defaultValue")
      }
      return CreatePasswordFragmentArgs(__userName, __userUUID)
    }
  }
}
