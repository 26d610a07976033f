/*
 * Converts body measurements between metric and imperial units with fixed factors; each function
 * is a pure calculation.
 */
package com.lordefen.taldevex.util

import android.util.Log
import kotlin.math.floor

object UnitsConverter {

    private val classTag: String = UnitsConverter::class.java.simpleName

    fun fromCMtoFTIN(cm: Float): Array<Float> {

        return try {
            // For 180 cm: 180/30.48 is 5.9, floored to 5 ft; inches are 70.87 minus 60, giving
            // 10.87 in.
            val ft = floor(cm / 30.48f)
            val inch = cm / 2.54f - 12.0f * ft

            arrayOf(ft, inch)
        } catch (e: Exception) {
            Log.e(classTag, "Error converting fromCMtoFTIN", e)
            arrayOf(0f, 0f)
        }

    }

    fun fromFTINtoCM(ft: Float, inches: Float): Float {

        return ft * 30.48f + inches * 2.54f
    }

    fun fromKGtoLB(kg: Float): Float {

        return kg * 2.205f
    }

    fun fromLBtoKG(lb: Float): Float {

        return lb / 2.205f
    }
}
