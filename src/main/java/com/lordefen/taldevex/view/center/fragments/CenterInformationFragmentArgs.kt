/*
 * Carries the four navigation arguments of the center information screen and converts them to and
 * from a Bundle, using keys that match the property names. toBundle writes every value as a
 * string. fromBundle reads each key back and falls back to the constructor's default when a key is
 * absent. It rejects a stored null for the non-null arguments and fails outright when status is
 * missing, since status has no default. Both methods must use the same key strings for a round
 * trip to give back equal args.
 */
package com.lordefen.taldevex.view.center.fragments

import android.os.Bundle
import androidx.navigation.NavArgs

data class CenterInformationFragmentArgs(
  val rmCenterName: String = "\"NO_NAME\"",
  val rmCenter: String? = "\"\"",
  val uuid: String = "\"\"",
  val status: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("rmCenterName", this.rmCenterName)
    result.putString("rmCenter", this.rmCenter)
    result.putString("uuid", this.uuid)
    result.putString("status", this.status)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CenterInformationFragmentArgs {
      // Sets the loader the Bundle uses to unparcel its contents before any key is read.
      bundle.setClassLoader(CenterInformationFragmentArgs::class.java.classLoader)
      val __rmCenterName : String?
      if (bundle.containsKey("rmCenterName")) {
        __rmCenterName = bundle.getString("rmCenterName")
        if (__rmCenterName == null) {
          throw IllegalArgumentException("Argument \"rmCenterName\" is marked as non-null but was passed a null value.")
        }
      } else {
        // An absent key gets the same default as the constructor, and that default includes the
        // quote characters inside the literal.
        __rmCenterName = "\"NO_NAME\""
      }
      val __rmCenter : String?
      if (bundle.containsKey("rmCenter")) {
        // rmCenter is the only nullable argument, so a stored null passes through unchecked.
        __rmCenter = bundle.getString("rmCenter")
      } else {
        __rmCenter = "\"\""
      }
      val __uuid : String?
      if (bundle.containsKey("uuid")) {
        __uuid = bundle.getString("uuid")
        if (__uuid == null) {
          throw IllegalArgumentException("Argument \"uuid\" is marked as non-null but was passed a null value.")
        }
      } else {
        __uuid = "\"\""
      }
      val __status : String?
      if (bundle.containsKey("status")) {
        __status = bundle.getString("status")
        if (__status == null) {
          throw IllegalArgumentException("Argument \"status\" is marked as non-null but was passed a null value.")
        }
      } else {
        // Since status has no default, a Bundle without it can never produce args.
        throw IllegalArgumentException("Required argument \"status\" is missing and does not have an android:defaultValue")
      }
      return CenterInformationFragmentArgs(__rmCenterName, __rmCenter, __uuid, __status)
    }
  }
}
