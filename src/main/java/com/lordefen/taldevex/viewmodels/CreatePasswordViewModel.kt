/*
 * Sends a new password for a user and reports the outcome as a PasswordState holding a status code
 * and a text result. The repository request runs on the IO scheduler and its result arrives on the
 * main thread, which is why LiveData value can be set directly. Each subscription is kept in a
 * CompositeDisposable that onCleared clears, so results stop arriving once the ViewModel is
 * discarded. Factory lets ViewModelProvider build it with a repository.
 */
package com.lordefen.taldevex.viewmodels

import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.lordefen.taldevex.network.dto.requests.AddPasswordRequest
import com.lordefen.taldevex.repositories.UserRepository

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

class CreatePasswordViewModel(private val repository: UserRepository) : ViewModel() {

    private val _passwordState = MutableLiveData<PasswordState>()
    val passwordState: LiveData<PasswordState> get() = _passwordState

    private val disposables = CompositeDisposable()

    /**
     * Each call adds a new subscription without cancelling earlier ones, so several results may
     * arrive in the order the requests finish.
     */
    fun createPassword(password: String, password2: String, userUUID: String, serial: String) {
        disposables.add(repository.addPasswordToUser(
            serial,
            userUUID,
            AddPasswordRequest(password, password2)
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    if (response.isSuccessful) {
                        // Success: code is the HTTP status, such as 200, and result is the body's
                        // result, or "" when the body or its result is null.
                        _passwordState.value = PasswordState(
                            code = response.code(),
                            result = response.body()?.result ?: ""
                        )
                    } else {
                        // Error response: code is the HTTP status and result is the error body
                        // text, or "" when there is no error body.
                        _passwordState.value = PasswordState(
                            code = response.code(),
                            result = response.errorBody()?.string() ?: ""
                        )
                    }
                },
                { throwable ->
                    _passwordState.value = PasswordState(
                        code = 500,
                        result = "Error creating password"
                    )
                    // The throwable is logged in full, while observers only see the fixed code 500
                    // and message set above.
                    Log.e(CreatePasswordViewModel::class.java.simpleName, "Error creating password", throwable)
                }))
    }

    override fun onCleared() {
        // Disposes every held subscription so no result is posted to the LiveData after the
        // ViewModel is gone.
        disposables.clear()
        super.onCleared()
    }

    data class PasswordState(val code: Int, val result: String)

    class Factory(private val repository: UserRepository) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // isAssignableFrom also accepts a request for a supertype such as ViewModel itself;
            // any other class throws.
            if (modelClass.isAssignableFrom(CreatePasswordViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return CreatePasswordViewModel(repository) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
