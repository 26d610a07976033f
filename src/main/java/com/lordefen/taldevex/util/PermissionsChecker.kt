package com.lordefen.taldevex.util

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.lordefen.taldevex.R

/**
 * Here the "sensor permission" always means fine location. The flow tells a first request, a
 * repeat request after a denial, and a lasting denial apart.
 */
object PermissionsChecker {

    private const val locationPermission = Manifest.permission.ACCESS_FINE_LOCATION
    /**
     * Callers match this code in onRequestPermissionsResult to spot the answer to this request.
     */
    const val sensorPermissionsRequestCode = 99

    /**
     * Check if the app has the "sensor permission".
     * @param context Context
     * @return Boolean: true if the "sensor permission" is granted and false if not.
     * */
    fun hasSensorPermissions(context: Context): Boolean {
        val error = ContextCompat.checkSelfPermission(context, locationPermission)
        return error == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Request the "sensor permission" if needed.
     * @param activity Activity
     * */
    fun requestSensorPermissions(activity: Activity) {
        val isFirstTimeAsking: Boolean
        // This is true only after an earlier denial that still lets the system ask again. It is
        // false both before the first request and after a lasting denial. The stored flag below
        // tells those two false cases apart.
        val showRationale = ActivityCompat.shouldShowRequestPermissionRationale(
            activity,
            locationPermission
        )
        when {
            showRationale -> {
                // The user has denied the permission at least once. Display a message saying that the permission was denied and giving them the option to try again.
                askPermissions(activity, sensorPermissionsRequestCode, locationPermission)
                showNoPermissionsMessage(activity)
            }
            else -> {
                val manager = PreferencesManager(activity)
                // Defaults to true when this permission has never been recorded.
                isFirstTimeAsking = manager.isFirstTimeAsking(locationPermission)
                when {
                    isFirstTimeAsking -> {
                        // First time asking. The user hasn't denied the permission yet.
                        manager.firstTimeAsking(locationPermission, false)
                        askPermissions(activity, sensorPermissionsRequestCode, locationPermission)
                    }
                    else -> {
                        // No system prompt can appear here, so only a message points the user to
                        // the setting.
                        showPermissionsMessage(activity, R.string.permission_disabled_text)
                    }
                }
            }
        }
    }

    /**
     * Ask the "sensor permission" to the user.
     * @param activity Activity
     * @param requestCode Int: Handle for the request.
     * @param permission String: String representing the selected permission (e.g. [Manifest.permission.ACCESS_FINE_LOCATION]).
     * */
    private fun askPermissions(activity: Activity, requestCode: Int, permission: String) {
        ActivityCompat.requestPermissions(activity, arrayOf(permission), requestCode)
    }

    /**
     * Show a dialog to let the user know why your app needs a certain permission.
     * @param activity Activity
     * */
    fun showSensorPermissionsDialog(activity: Activity) {
        val alertDialog = AlertDialog.Builder(activity)
        alertDialog
            .setMessage(R.string.location_permission_required_message)
            .setPositiveButton(R.string.ok) { _, _ ->
                requestSensorPermissions(activity)
            }.show()
    }

    /**
     * Show a message to the user saying that he denied the permission, giving him the option to try again.
     * @param activity Activity
     * */
    private fun showNoPermissionsMessage(activity: Activity) = showPermissionsMessage(activity, R.string.give_permissions_try_again)

    private fun showPermissionsMessage(activity: Activity, permissions: Int) {
        val msg = activity.getString(permissions)
        activity.toastLong(msg)
    }

    /**
     * Check if the app has the permission for sensors before executing a function.
     * @param checker () -> Boolean: The function that will determine if the app has permissions.
     * @param dialog () -> Unit: The function that will display a dialog to explain why the user should give permissions, if needed.
     * @param executable () -> Unit: The function that will be executed if the app has permissions.
     * */
    inline fun checkPermissionsForExecution(
        checker: () -> Boolean,
        dialog: () -> Unit,
        executable: () -> Unit
    ) {
        // checker runs once, and exactly one of executable or dialog follows. Because the function
        // is inline, a return inside these lambdas can exit the calling function.
        when {
            checker() -> executable()
            else -> dialog()
        }

    }

}
