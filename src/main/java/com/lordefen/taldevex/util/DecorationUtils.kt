/*
 * Sets an Activity's status bar to a color resource, doing nothing when the Activity has no
 * window.
 */
package com.lordefen.taldevex.util

import android.app.Activity
import androidx.core.content.ContextCompat

object DecorationUtils {
    fun Activity.setStatusBarColor(colorResourceId: Int) {
        window?.let { window ->
            window.statusBarColor = ContextCompat.getColor(this, colorResourceId)
        }
    }
}
