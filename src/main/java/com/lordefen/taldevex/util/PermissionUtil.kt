/*
 * Asks for Android runtime permissions and sorts a single permission's state into one
 * PermissionAskListener callback. Requests happen only on Android M and later, since earlier
 * versions grant permissions at install. checkPermission relies on a per-permission first-time
 * flag kept by PreferencesManager to tell "never asked" apart from "denied for good". Both the
 * request calls and the rationale check cast the context to an activity.
 */
package com.lordefen.taldevex.util

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

class PermissionUtil(private val context: Context) {

    private var preferencesManager: PreferencesManager = PreferencesManager(context)

    private fun hasPermission(permission: String): Boolean =
        ContextCompat.checkSelfPermission(
            context.applicationContext, permission
        ) != PackageManager.PERMISSION_GRANTED

    /**
     * Returns true only when a request was actually sent, meaning API M or later and a non-empty
     * array. The results come back to the activity under REQUEST_CODE.
     */
    fun askForMultiplePermissions(permissions: Array<String>): Boolean {
        val shouldBeShown = shouldAskPermission()
        var requested = false

        if (shouldBeShown) {
            if (permissions.isNotEmpty()) {
                ActivityCompat.requestPermissions(context as Activity, permissions, REQUEST_CODE)
                requested = true
            } else {
                Log.d(TAG, "Not asking for permissions")
            }
        }

        return requested
    }

    /**
     * On M and later this requests the permission without checking whether it is already granted.
     */
    fun askForPermission(permission: String, requestCode: Int) {
        if (shouldAskPermission()) {
            val permissionArray = arrayOf(permission)
            ActivityCompat.requestPermissions(context as Activity, permissionArray, requestCode)
        }
    }

    private fun shouldAskPermission(context: Context, permission: String): Boolean =
        shouldAskPermission() &&
                ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED

    private fun shouldAskPermission(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M

    fun checkPermission(
        context: Context,
        permission: String,
        listener: PermissionAskListener,
        requestCode: Int
    ) {
        // If the API level is below M or the permission is already granted, the listener goes
        // straight to onPermissionGranted.
        if (shouldAskPermission(context, permission)) {

            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    context as AppCompatActivity,
                    permission
                )
            ) {
                listener.onPermissionPreviouslyDenied(permission, requestCode)
            } else {
                // With no rationale to show, the permission was either never requested or denied
                // with "don't ask again". The stored flag tells these apart, and it is cleared
                // before the callback, so a second call in this state reports
                // onPermissionDisabled.
                if (preferencesManager.isFirstTimeAsking(permission)) {
                    preferencesManager.firstTimeAsking(permission, false)
                    listener.onNeedPermission(permission, requestCode)

                } else {
                    listener.onPermissionDisabled()
                }
            }
        } else
            listener.onPermissionGranted(permission)

    }

    companion object {
        private const val TAG = "PermissionUtil"
        private const val REQUEST_CODE = 0x000F
    }
}
