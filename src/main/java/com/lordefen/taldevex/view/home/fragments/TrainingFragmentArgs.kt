/*
 * Typed navigation arguments for the training screen: toBundle writes both values under fixed
 * keys, and fromBundle reads them back, rejecting bundles that lack either key.
 */
package com.lordefen.taldevex.view.home.fragments

import android.os.Bundle
import androidx.navigation.NavArgs

data class TrainingFragmentArgs(
        val rmJsonRoom: String,
        val pending: Boolean
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("rmJsonRoom", this.rmJsonRoom)
        result.putBoolean("pending", this.pending)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TrainingFragmentArgs {
            // The loader is set before any read so that values unparcelled from the bundle resolve
            // with the app's classes.
            bundle.classLoader = TrainingFragmentArgs::class.java.classLoader
            val __rmJsonRoom : String?
            if (bundle.containsKey("rmJsonRoom")) {
                __rmJsonRoom = bundle.getString("rmJsonRoom")
                // A key that is present but mapped to null is rejected as well.
                if (__rmJsonRoom == null) {
                    throw IllegalArgumentException("Argument \"rmJsonRoom\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"rmJsonRoom\" is missing and does not have an android:defaultValue")
            }
            val __pending : Boolean
            // The presence check matters because getBoolean returns false for a missing key; for
            // example, a bundle holding only rmJsonRoom fails here instead of producing pending =
            // false.
            if (bundle.containsKey("pending")) {
                __pending = bundle.getBoolean("pending")
            } else {
                throw IllegalArgumentException("Required argument \"pending\" is missing and does not have an android:defaultValue")
            }

            return TrainingFragmentArgs(__rmJsonRoom, __pending)
        }
    }
}
