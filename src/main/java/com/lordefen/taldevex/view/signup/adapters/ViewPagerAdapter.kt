package com.lordefen.taldevex.view.signup.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * The pager adapter that contains the fragments for the viewpager on the sign up
 * screen.
 *
 * @param fragmentManager The fragment manager.
 */
class ViewPagerAdapter(fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

  /**
   * Pages appear in the order they were added, and nothing removes them, so each page keeps its
   * position.
   */
  private val fragmentList: ArrayList<Fragment> = ArrayList()

  override fun getCount(): Int {
    return fragmentList.size
  }

  override fun getItem(position: Int): Fragment {
    // A position outside 0 until getCount() throws IndexOutOfBoundsException.
    return fragmentList[position]
  }

  /**
   * Adds a specific page to the viewpager.
   *
   * @param fragment The page
   */
  fun addFragment(fragment: Fragment) {
    fragmentList.add(fragment)
  }
}
