/*
 * Callbacks for each outcome of PermissionUtil.checkPermission.
 */
package com.lordefen.taldevex.util

interface PermissionAskListener {

    fun onNeedPermission(permission: String, requestCode: Int)

    fun onPermissionPreviouslyDenied(permission: String, requestCode: Int)

    fun onPermissionDisabled()

    fun onPermissionGranted(permission: String)
}
