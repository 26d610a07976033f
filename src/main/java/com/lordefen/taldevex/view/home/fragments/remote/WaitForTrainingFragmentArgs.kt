/*
 * Holds the five string arguments of the wait-for-training screen and converts them to and from a
 * Bundle. toBundle writes each field under its key. fromBundle reads the fields back in the same
 * order and throws IllegalArgumentException at the first key that is absent or holds null. Two
 * keys, training_type and training_type_uuid, differ from their property names, so both methods
 * must keep identical key strings.
 */
package com.lordefen.taldevex.view.home.fragments.remote

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Every field is non-null, so there is no default or empty state, and a missing value is an error
 * rather than a fallback.
 */
data class WaitForTrainingFragmentArgs(
    val name: String,
    val trainingType: String,
    val rmJsonRoom: String,
    val trainingTypeUuid: String,
    val branchName: String
) : NavArgs {
    /**
     * Key strings here must match those fromBundle reads; for example, trainingType is stored
     * under "training_type", not "trainingType".
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("name", this.name)
        result.putString("training_type", this.trainingType)
        result.putString("rmJsonRoom", this.rmJsonRoom)
        result.putString("training_type_uuid", this.trainingTypeUuid)
        result.putString("branchName", this.branchName)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WaitForTrainingFragmentArgs {
            // Sets the class loader before any read so the bundle unparcels its contents with this
            // app's classes.
            bundle.classLoader = WaitForTrainingFragmentArgs::class.java.classLoader
            // Checks run in field order: name, training_type, rmJsonRoom, training_type_uuid,
            // branchName. Only the first failure is reported; a bundle lacking both "name" and
            // "branchName" fails with the "name" message.
            if (!bundle.containsKey("name")) {
                throw IllegalArgumentException("Required argument \"name\" is missing and does not have an android:defaultValue")
            } else {
                // containsKey alone is not enough, because a key stored with an explicit null
                // passes that check and is rejected here instead.
                val name = bundle.getString("name")
                if (name == null) {
                    throw IllegalArgumentException("Argument \"name\" is marked as non-null but was passed a null value.")
                } else if (!bundle.containsKey("training_type")) {
                    throw IllegalArgumentException("Required argument \"training_type\" is missing and does not have an android:defaultValue")
                } else {
                    val trainingType = bundle.getString("training_type")
                    if (trainingType == null) {
                        throw IllegalArgumentException("Argument \"training_type\" is marked as non-null but was passed a null value.")
                    } else if (!bundle.containsKey("rmJsonRoom")) {
                        throw IllegalArgumentException("Required argument \"rmJsonRoom\" is missing and does not have an android:defaultValue")
                    } else {
                        val rmJsonRoom = bundle.getString("rmJsonRoom")
                        if (rmJsonRoom == null) {
                            throw IllegalArgumentException("Argument \"rmJsonRoom\" is marked as non-null but was passed a null value.")
                        } else if (!bundle.containsKey("training_type_uuid")) {
                            throw IllegalArgumentException("Required argument \"training_type_uuid\" is missing and does not have an android:defaultValue")
                        } else {
                            val trainingTypeUuid = bundle.getString("training_type_uuid")
                            if (trainingTypeUuid == null) {
                                throw IllegalArgumentException("Argument \"training_type_uuid\" is marked as non-null but was passed a null value.")
                            } else if (!bundle.containsKey("branchName")) {
                                throw IllegalArgumentException("Required argument \"branchName\" is missing and does not have an android:defaultValue")
                            } else {
                                val branchName = bundle.getString("branchName")
                                if (branchName == null) {
                                    throw IllegalArgumentException("Argument \"branchName\" is marked as non-null but was passed a null value.")
                                } else {
                                    // Reached only when all five keys are present and non-null.
                                    return WaitForTrainingFragmentArgs(name, trainingType, rmJsonRoom, trainingTypeUuid, branchName)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
