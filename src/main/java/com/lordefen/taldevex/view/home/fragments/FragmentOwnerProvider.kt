/*
 * Wraps a fragment as a producer lambda that always returns that same instance.
 */
package com.lordefen.taldevex.view.home.fragments

import androidx.fragment.app.Fragment

class FragmentOwnerProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
