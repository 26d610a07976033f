/*
 * Makes sure GPS location is on before running an action. isLocationEnabled asks LocationManager
 * about the GPS provider only and returns false if that check throws. checkLocationForExecution
 * runs the callback right away when GPS is on. Otherwise it shows a dialog that can't be dismissed
 * by tapping outside it, offering the system location settings, and also shows a long toast.
 */
package com.lordefen.taldevex.util

import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.provider.Settings
import android.util.Log
import androidx.appcompat.app.AlertDialog
import com.lordefen.taldevex.R

object LocationUtils {
    fun isLocationEnabled(context: Context): Boolean {
        var gpsEnabled = false
        try {
            val service = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            gpsEnabled = service.isProviderEnabled(LocationManager.GPS_PROVIDER)
        } catch (e: Exception) {
            Log.e(LocationUtils::class.simpleName, "Error checking location state", e)
        }
        return gpsEnabled
    }

    fun showLocationDisabledDialog(context: Context) {
        val customAlertDialog = AlertDialog.Builder(
            context
        ).setCancelable(false).setMessage(R.string.location_disabled_message)
            .setPositiveButton(R.string.yes_text) { _, _ -> context.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)) }
            .setNegativeButton(R.string.no_text) { dialog, _ ->
                dialog.cancel()
            }.create()

        customAlertDialog.setCanceledOnTouchOutside(false)
        customAlertDialog.show()
    }

    fun checkLocationForExecution(context: Context, executable: (() -> Unit)) {
        if (isLocationEnabled(context)) {
            executable()
        } else {
            showLocationDisabledDialog(context)
            context.toastLong(context.getString(R.string.enable_location_try_again))
        }
    }
}
