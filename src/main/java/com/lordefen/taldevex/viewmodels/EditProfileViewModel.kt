/*
 * Holds whether the profile editor shows metric units, as read-only LiveData that only changeUnits
 * updates.
 */
package com.lordefen.taldevex.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class EditProfileViewModel: ViewModel() {
    private val _isMetric = MutableLiveData<Boolean>()
    val isMetric: LiveData<Boolean> = _isMetric

    fun changeUnits(metric: Boolean) {
        _isMetric.value = metric
    }
}
