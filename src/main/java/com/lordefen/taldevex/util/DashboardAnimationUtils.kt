/*
 * Animates dashboard numbers counting up from zero to a target and fills a circular progress
 * indicator. Each text function runs a 1.5-second ValueAnimator with a decelerating curve and
 * rewrites the TextView on every frame, either as a bare number, as a four-decimal float, or
 * inside a string resource. progress instead drives the indicator's progress property through an
 * ObjectAnimator. Every call starts a new animator and returns at once, and no text animator is
 * cancelled, so a second call on the same TextView runs alongside the first.
 */
package com.lordefen.taldevex.util

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.animation.DecelerateInterpolator
import android.content.Context
import android.widget.TextView
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.lordefen.taldevex.R

object DashboardAnimationUtils {
    private const val textDuration = 1500L
    /**
     * One decelerating instance is reused by all five text animators; progress builds its own.
     */
    private val textInterpolator = DecelerateInterpolator()

    fun genericText(finalValue: Int, textView: TextView) {
        // A negative finalValue counts down from 0, and each frame shows the plain Int with no
        // formatting.
        val animator = ValueAnimator.ofInt(0, finalValue)
        animator.apply {
            duration = textDuration
            interpolator = textInterpolator
            addUpdateListener {
                val value = it.animatedValue
                textView.text = value.toString()
            }
            start()
        }
    }

    fun rookPoints(finalValue: Float, textView: TextView) {
        val animator = ValueAnimator.ofFloat(0f, finalValue)
        animator.apply {
            duration = textDuration
            interpolator = textInterpolator
            addUpdateListener {
                val value = it.animatedValue.toString()
                // Formats with the default locale, so a target of 2.5 ends as "2.5000" and the
                // separator may print as a comma.
                val formattedValue = "%.4f".format(it.animatedValue)
                textView.text = formattedValue
            }
            start()
        }
    }

    fun caloriesText(context: Context, finalValue: Int, textView: TextView) {
        val animator = ValueAnimator.ofInt(0, finalValue)
        animator.apply {
            duration = textDuration
            interpolator = textInterpolator
            addUpdateListener {
                val value = it.animatedValue.toString()
                // The current count is passed to the string resource as text on every frame, so
                // the unit stays fixed while only the number changes.
                textView.text = context.getString(R.string.count_kcal, value)
            }
            start()
        }
    }

    fun heartRateText(context: Context, finalValue: Int, textView: TextView) {
        val animator = ValueAnimator.ofInt(0, finalValue)
        animator.apply {
            duration = textDuration
            interpolator = textInterpolator
            addUpdateListener {
                val value = it.animatedValue.toString()
                textView.text = context.getString(R.string.count_bpm, value)
            }
            start()
        }
    }

    fun timeText(context: Context,finalValue: Int, textView: TextView) {
        val animator = ValueAnimator.ofInt(0, finalValue)
        animator.apply {
            duration = textDuration
            interpolator = textInterpolator
            addUpdateListener {
                val value = it.animatedValue.toString()
                textView.text = context.getString(R.string.time_min, value)
            }
            start()
        }
    }

    fun progress(progress: CircularProgressIndicator, current: Int, goal: Int) {
        // The target is a whole percentage truncated by integer division, e.g. current 30 and goal
        // 120 give 3000 / 120 = 25; goal must be non-zero, since Int division by zero throws.
        val animator = ObjectAnimator.ofInt(progress, "progress", 0, current * 100 / goal)
        animator.duration = textDuration
        // Starting this animator cancels any running ObjectAnimator on the same indicator and
        // property, so repeated calls do not fight over the value.
        animator.setAutoCancel(true)
        animator.interpolator = DecelerateInterpolator()
        animator.start()
    }
}
