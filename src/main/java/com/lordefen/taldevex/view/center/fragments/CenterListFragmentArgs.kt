/*
 * Carries the single userLocation navigation argument to and from a Bundle. toBundle writes it
 * under the key "userLocation", and fromBundle reads it back, falling back to the same default as
 * the constructor when that key is absent.
 */
package com.lordefen.taldevex.view.center.fragments

import android.os.Bundle
import androidx.navigation.NavArgs

data class CenterListFragmentArgs(
    val userLocation: String = "\"NO_USER_LOCATION\""
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("userLocation", this.userLocation)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CenterListFragmentArgs {
            bundle.setClassLoader(CenterListFragmentArgs::class.java.classLoader)
            val __userLocation : String?
            if (bundle.containsKey("userLocation")) {
                __userLocation = bundle.getString("userLocation")
                // A key that is present but holds null is rejected, so only a missing key gives
                // the default, whose value includes literal quote characters.
                if (__userLocation == null) {
                    throw IllegalArgumentException("Argument \"userLocation\" is marked as non-null but was passed a null value.")
                }
            } else {
                __userLocation = "\"NO_USER_LOCATION\""
            }
            return CenterListFragmentArgs(__userLocation)
        }
    }
}
