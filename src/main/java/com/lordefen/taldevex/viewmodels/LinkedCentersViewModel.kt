/*
 * Keeps the full list of registered centers and a filtered copy that observers watch. setCenters
 * resets both lists, and search narrows only the copy by a case-insensitive match on the branch
 * name, so an empty keyword restores every center.
 */
package com.lordefen.taldevex.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.taldevex.app.sdk.api.dto.center.linked.RMRegisteredCenter
import kotlinx.coroutines.launch

class LinkedCentersViewModel : ViewModel() {
    private val _centers = MutableLiveData<List<RMRegisteredCenter>>()
    private val _filteredCenters = MutableLiveData<List<RMRegisteredCenter>>()
    val filteredCenters: LiveData<List<RMRegisteredCenter>> = _filteredCenters

    fun setCenters(linkedCenters: List<RMRegisteredCenter>) {
        _centers.value = linkedCenters
        _filteredCenters.value = linkedCenters
    }

    fun search(keyword: String) {
        viewModelScope.launch {
            // Before setCenters has run, the full list is null and a search leaves the filtered
            // list unchanged.
            _centers.value?.let { centers ->
                _filteredCenters.value = centers.filter { it.chain.branch.name.contains(keyword, true) }
            }
        }
    }
}
