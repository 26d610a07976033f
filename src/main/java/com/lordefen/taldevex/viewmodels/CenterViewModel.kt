/*
 * Holds center lists for the UI. On creation it asks the repository for all centers and publishes
 * them through centers, while linked centers load only when getLinkedCenters is called. The lookup
 * methods search the last published lists, so they return null until the matching load has
 * delivered a value. The remaining members pass repository LiveData and the link and unlink calls
 * straight through, without caching anything here.
 */
package com.lordefen.taldevex.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.lordefen.taldevex.repositories.CenterRepository
import com.taldevex.app.sdk.RMResponse
import com.taldevex.app.sdk.api.dto.center.RMCenterObject
import com.taldevex.app.sdk.api.dto.center.link.RMLinkBranchResponse
import com.taldevex.app.sdk.api.dto.center.linked.RMRegisteredCenter

import kotlinx.coroutines.launch

class CenterViewModel(private val repository: CenterRepository) : ViewModel() {
    private val _centers = MutableLiveData<List<RMCenterObject>>()
    val centers: LiveData<List<RMCenterObject>> get() = _centers

    private val _linkedCenters = MutableLiveData<List<RMRegisteredCenter>>()
    val linkedCenters: LiveData<List<RMRegisteredCenter>> get() = _linkedCenters

    init {
        getCenters()
    }

    /**
     * A failed request publishes an empty list rather than leaving the value unset, so
     * areCentersLoaded turns true after either outcome.
     */
    fun getCenters() {
        repository.getCenters { response, rmCenterObjectList ->
            if (response.isSuccess) {
                _centers.value = rmCenterObjectList
            } else {
                _centers.value = listOf()
            }
        }
    }

    /**
     * On failure nothing is published, so linkedCenters keeps its previous value, or stays unset
     * and findLinkedCenter returns null.
     */
    fun getLinkedCenters() {
        repository.getLinkedCenters { response, rmRegisteredCenterList ->
            if (response.isSuccess) {
                _linkedCenters.value = rmRegisteredCenterList
            }
        }
    }

    fun areCentersLoaded(): Boolean {
        // True after the first getCenters callback, even when that callback published an empty
        // list after a failure.
        return _centers.value != null
    }

    /**
     * Returns the first center whose branch_name equals branchName exactly, or null when none
     * matches or centers is still unset.
     */
    fun findCenterByBranchName(branchName: String): RMCenterObject? {
        var result: RMCenterObject? = null
        if (_centers.value != null) {
            // Runs at once when called on the main thread, so the result is set before returning
            viewModelScope.launch {
                for (item in _centers.value!!) {
                    if (item.branch_name == branchName) {
                        result = item
                        break
                    }
                }
            }
        }
        return result
    }

    /**
     * Returns the first linked center whose chain.branch.uuid equals center.branch_uuid, or null
     * for a null center, an unset list or no match. As in findCenterByBranchName, the search runs
     * inside launch and result is read after it.
     */
    fun findLinkedCenter(center: RMCenterObject?): RMRegisteredCenter? {
        var result: RMRegisteredCenter? = null
        if (_linkedCenters.value != null && center != null) {
            viewModelScope.launch {
                for (item in _linkedCenters.value!!) {
                    if (item.chain.branch.uuid == center.branch_uuid) {
                        result = item
                        break
                    }
                }
            }
        }
        return result
    }

    /**
     * Each read calls the repository again and returns the LiveData it gives; nothing is stored in
     * this ViewModel.
     */
    val centerList: LiveData<List<RMCenterObject>> get() {
        return repository.getCenterList()
    }

    val linkedCenterList: LiveData<List<RMRegisteredCenter>> get() {
        return repository.getLinkedCenterList()
    }

    fun linkCenterRoom(branchUUID: String): LiveData<RMLinkBranchResponse> {
        return repository.linkCenterRoom(branchUUID)
    }

    fun unlinkCenterRoom(roomUUID: String): LiveData<RMResponse> {
        return repository.unlinkCenterRoom(roomUUID)
    }
}
