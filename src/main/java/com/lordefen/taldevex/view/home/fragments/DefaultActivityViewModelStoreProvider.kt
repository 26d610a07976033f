/*
 * Reads the attached activity's ViewModelStore lazily, on each invoke, not at construction.
 */
package com.lordefen.taldevex.view.home.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class DefaultActivityViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke() = fragment.requireActivity().viewModelStore
}
