/*
 * Returns the hosting activity's ViewModelStore when invoked; requireActivity throws
 * IllegalStateException if the fragment is unattached.
 */
package com.lordefen.taldevex.view.home.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke() = fragment.requireActivity().viewModelStore
}
