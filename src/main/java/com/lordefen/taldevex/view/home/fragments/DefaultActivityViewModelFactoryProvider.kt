/*
 * Yields the attached activity's default ViewModel factory, looked up anew on every invoke rather
 * than cached at construction.
 */
package com.lordefen.taldevex.view.home.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class DefaultActivityViewModelFactoryProvider(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
