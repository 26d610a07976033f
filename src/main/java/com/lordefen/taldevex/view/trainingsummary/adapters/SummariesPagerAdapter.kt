package com.lordefen.taldevex.view.trainingsummary.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * The pager adapter that holds the pages of the training summary's ViewPager2.
 *
 * @param activity The activity that hosts the pager.
 */
class SummariesPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

  /**
   * Pages appear in the order they were added.
   */
  private val fragmentList: ArrayList<Fragment> = ArrayList()

  override fun getItemCount(): Int {
    return fragmentList.size
  }

  override fun createFragment(position: Int): Fragment {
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
