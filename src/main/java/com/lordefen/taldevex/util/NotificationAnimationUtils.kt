/*
 * Positions, fades and slides a view on screen with ViewPropertyAnimator, sizing moves from the
 * display metrics. Call prepareForHideShow before show so the fade starts from alpha 0. show makes
 * the view visible when its fade starts, and hide sets it to GONE only once its fade ends. The
 * translate methods place the view off screen without animating; slideOut and slideDown then bring
 * it back to translation 0, while slideIn and slideUp move it away and hide it.
 */
package com.lordefen.taldevex.util

import android.app.Activity
import android.os.Build
import android.util.DisplayMetrics
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator

object NotificationAnimationUtils {
    fun get10PercentHeight(activity: Activity): Float {
        var height = 0f
        val displayMetrics = DisplayMetrics()
        // From API 30 on, the activity's display gives the real metrics; older versions read the
        // window manager's default display.
        if (Build.VERSION.SDK_INT >= 30) {
            activity.display?.let { display ->
                display.getRealMetrics(displayMetrics)
                // Tenth of the screen height, e.g. 2400 px gives 240. With no display attached it
                // uses 200.
                height = (displayMetrics.heightPixels / 100f) * 10f
            } ?: run { height = 200f }
        } else {
            val display = activity.windowManager.defaultDisplay
            display.getMetrics(displayMetrics)
            height = (displayMetrics.heightPixels / 100f) * 10f
        }
        // Results under 100 px are raised to 150, e.g. an 800 px screen gives 80, which becomes
        // 150.
        if (height < 100f) {
            height = 150f
        }
        return height
    }

    fun prepareForHideShow(view: View) {
        view.alpha = 0f
        view.visibility = View.GONE
    }

    fun show(view: View) {
        view.animate()
            .alpha(1f)
            .setDuration(1500)
            .setInterpolator(AccelerateInterpolator())
            .withStartAction {
                view.visibility = View.VISIBLE
            }
    }

    fun hide(view: View) {
        view.animate()
            .alpha(0f)
            .setDuration(1000)
            .setInterpolator(DecelerateInterpolator())
            .withEndAction {
                view.visibility = View.GONE
            }
    }

    fun translateToOffScreenHorizontal(activity: Activity, view: View) {
        // Kept as the offset when no display is attached on API 30 or later.
        var width = 2500f
        val displayMetrics = DisplayMetrics()
        if (Build.VERSION.SDK_INT >= 30) {
            activity.display?.let { display ->
                display.getRealMetrics(displayMetrics)
                width = displayMetrics.widthPixels.toFloat()
            }
        } else {
            val display = activity.windowManager.defaultDisplay
            display.getMetrics(displayMetrics)
            width = displayMetrics.widthPixels.toFloat()
        }
        // Moves the view right by one screen width, e.g. 1080 px, so a view starting at x = 0 ends
        // up just past the right edge.
        view.translationX = 1f * width
    }

    fun translateToOffScreenVertical(activity: Activity, view: View) {
        // Fixed 200 px upward shift, whatever the view's height.
        view.translationY = -200F
    }

    fun slideIn(view: View) {
        view.animate()
            .setDuration(500)
            .translationX(view.width.toFloat())
            .withEndAction {
                view.visibility = View.GONE
            }
    }

    fun slideOut(view: View) {
        view.animate()
            .setDuration(500)
            .translationX(0f)
            .withStartAction {
                view.visibility = View.VISIBLE
            }
    }

    fun slideUp(view: View) {
        view.animate()
            .setDuration(500)
            .translationY(view.height * -2f)
            .withEndAction {
                view.visibility = View.GONE
            }
    }

    fun slideDown(view: View) {
        view.animate()
            .setDuration(500)
            .translationY(0f)
            .withStartAction {
                view.visibility = View.VISIBLE
            }
    }
}
