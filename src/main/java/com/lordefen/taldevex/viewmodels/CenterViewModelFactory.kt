/*
 * Lets ViewModelProvider build CenterViewModel, which needs a CenterRepository in its constructor.
 */
package com.lordefen.taldevex.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.lordefen.taldevex.repositories.CenterRepository

class CenterViewModelFactory(private val repository: CenterRepository) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Passes for CenterViewModel or a supertype of it; any other class throws
        // IllegalArgumentException, so the cast only runs on a match.
        if (modelClass.isAssignableFrom(CenterViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return CenterViewModel(repository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
