/*
 * Lets ViewModelProvider build TrainingViewModel, which needs a TrainingRepository in its
 * constructor.
 */
package com.lordefen.taldevex.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.lordefen.taldevex.repositories.TrainingRepository

class TrainingViewModelFactory(private val repository: TrainingRepository) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Passes for TrainingViewModel or a supertype of it; any other class throws
        // IllegalArgumentException, so the cast only runs on a match.
        if (modelClass.isAssignableFrom(TrainingViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return TrainingViewModel(repository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
