/*
 * Vibrates the device once for vibrationMillis (500 ms), choosing the platform API by SDK level.
 */
package com.lordefen.taldevex.util

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator

object HardwareUtils {
    private const val vibrationMillis = 500L

    /**
     * One short vibration; needs the VIBRATE permission.
     */
    fun vibrate(context: Context) {
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // VibrationEffect exists from API 26 (O); older devices use the deprecated millisecond
        // overload with the same duration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(vibrationMillis, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            @Suppress("DEPRECATION")
            vibrator.vibrate(vibrationMillis)
        }
    }
}
