/*
 * Feeds a ViewPager image slider with one page per URL. Each page inflates its own layout and
 * loads its image with Glide, and a broken-image icon is shown on failure. The page's root view
 * itself is the key the pager uses to track and remove pages.
 */
package com.lordefen.taldevex.view.center.adapters

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.lordefen.taldevex.R
import com.lordefen.taldevex.databinding.SlidingimagesLayoutBinding
import com.lordefen.taldevex.helpers.GlideApp

class SlidingImageAdapter(
    private val context: Context?,
    private val urls: List<String>
) : PagerAdapter() {

    private var binding: SlidingimagesLayoutBinding? = null

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The field is overwritten for each new page and used only within this call, so earlier
        // pages keep their own views.
        binding =  SlidingimagesLayoutBinding.inflate(LayoutInflater.from(context), container, false)
        Log.d("Slideradapter", "Tratando de cargar URL ${urls[position]}")
        GlideApp.with(context!!)
            .load(urls[position])
            .error(R.drawable.ic_broken_image)
            .dontAnimate()
            .fitCenter()
            .into(binding!!.image)
        // Index 0 places the page first among the container's children; the pager positions pages
        // by their item, not by child order.
        container.addView(binding!!.root, 0)
        return binding!!.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        Log.d("Slideradapter", "Removiendo elemento $position")
        container.removeView(`object` as View)
    }

    override fun getCount() = urls.size

    /**
     * Pages match by identity because instantiateItem returns the root view as the key.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`

}
