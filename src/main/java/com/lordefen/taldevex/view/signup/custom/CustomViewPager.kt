package com.lordefen.taldevex.view.signup.custom

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

/** The Viewpager used in the signup flow. */
class CustomViewPager(context: Context, attrs: AttributeSet) : ViewPager(context, attrs) {

  /**
   * The boolean that controls whether or not the swipe gesture is enabled to swipe horizontally
   * between fragments.
   */
  private var swipeEnabled: Boolean = false

  override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
    // Returning false leaves touches to the child views, so controls inside pages still respond
    // while swiping is off.
    return if (this.swipeEnabled) {
      super.onInterceptTouchEvent(ev)
    } else {
      false
    }
  }

  override fun onTouchEvent(ev: MotionEvent): Boolean {
    // Returning false ignores drags, so with swiping off the page changes only when code sets it.
    return if (this.swipeEnabled) {
      super.onTouchEvent(ev)
    } else {
      false
    }
  }

  /**
   * Determines the availability of the viewpager to respond to the swipe gesture.
   *
   * @param value The boolean indicating whether or not the swipe gesture is enabled.
   */
  fun setSwipePagingEnabled(value: Boolean) {
    // Starts false, so swiping stays off until this is called with true.
    this.swipeEnabled = value
  }
}
