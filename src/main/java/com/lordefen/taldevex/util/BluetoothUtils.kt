package com.lordefen.taldevex.util

import android.bluetooth.BluetoothAdapter
import android.content.Context

object BluetoothUtils {
    /**
     * The Bluetooth twin of LocationUtils.checkLocationForExecution: when Bluetooth is off the user
     * is asked to turn it on and executable is dropped, so the caller must trigger it again.
     */
    fun checkBluetoothForExecution(context: Context, executable: (() -> Unit)) {
        if (BluetoothAdapter.getDefaultAdapter()?.isEnabled == true) {
            executable()
        } else {
            GlobalFunctions().checkBluetoothEnabled(context)
        }
    }
}
