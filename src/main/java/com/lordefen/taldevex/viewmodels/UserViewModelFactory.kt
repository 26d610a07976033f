/*
 * Lets ViewModelProvider build UserViewModel, which needs a UserRepository in its constructor.
 */
package com.lordefen.taldevex.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.lordefen.taldevex.repositories.UserRepository

class UserViewModelFactory(private val repository: UserRepository) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Passes for UserViewModel or a supertype of it; any other class throws
        // IllegalArgumentException, so the cast only runs on a match.
        if (modelClass.isAssignableFrom(UserViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return UserViewModel(repository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
