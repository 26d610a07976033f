/*
 * Backs a search picker that switches between training types and remote rooms, exposing each
 * filtered list as LiveData. Callers load data through setTrainingTypes and setRemoteRooms, then
 * filter sends each keyword to whichever list showTrainingTypes currently selects. Each filter
 * pass collects the case-insensitive substring matches and publishes them on the main thread,
 * while the full source lists stay untouched. setRemoteRooms also records each room's branch,
 * which findBranchFromConfigId reads back.
 */
package com.lordefen.taldevex.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.taldevex.app.sdk.api.dto.center.linked.RMRegisteredCenter
import com.taldevex.app.sdk.api.dto.center.linked.RMRegisteredRoom
import com.taldevex.app.sdk.persistence.entities.training.RMTrainingType

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TrainingSelectionViewModel : ViewModel() {

    private val _showTrainingTypes = MutableLiveData(true)
    private val _trainingTypes = MutableLiveData<List<RMTrainingType>>()
    private val _filteredTrainingTypes = MutableLiveData<List<RMTrainingType>>(listOf())
    private val _remoteRooms = MutableLiveData<List<RMRegisteredRoom>>()
    private val _filteredRemoteRooms = MutableLiveData<List<RMRegisteredRoom>>(listOf())
    private var _roomsWithBranch: Map<String, String> = mapOf()

    val showTrainingTypes: LiveData<Boolean> = _showTrainingTypes
    val filteredTrainingTypes: LiveData<List<RMTrainingType>> = _filteredTrainingTypes

    val filteredRemoteRooms: LiveData<List<RMRegisteredRoom>> = _filteredRemoteRooms

    fun changeSelection(showTrainingTypes: Boolean) {
        _showTrainingTypes.value = showTrainingTypes
    }

    fun filter(keyword: String) {
        // A null flag skips filtering; since the flag starts as true, keywords filter training
        // types until changeSelection is called.
        _showTrainingTypes.value?.let {
            if (it) {
                filterTrainingTypes(keyword)
            } else {
                filterRemoteRooms(keyword)
            }
        }
    }

    fun setTrainingTypes(trainingTypes: List<RMTrainingType>) {
        _trainingTypes.value = trainingTypes
        // Resetting the filtered list to the full list shows every type until the next filter
        // call.
        _filteredTrainingTypes.value = trainingTypes
    }

    private fun filterTrainingTypes(keyword: String) {
        if (_trainingTypes.value != null) {
            viewModelScope.launch {
                val tempTypes = mutableListOf<RMTrainingType>()
                _trainingTypes.value?.forEach {
                    // Case-insensitive substring match, so "yo" matches "Yoga", and an empty
                    // keyword keeps every type.
                    if (it.trainingName.contains(keyword, true)) {
                        tempTypes.add(it)
                    }
                }
                withContext(Dispatchers.Main) {
                    _filteredTrainingTypes.value = tempTypes
                }
            }
        }
    }

    fun setRemoteRooms(rooms: List<RMRegisteredCenter>) {
        val roomsList = mutableListOf<RMRegisteredRoom>()
        val roomsToBranchMap = mutableMapOf<String, String>()
        // Rooms are gathered on the Default dispatcher, and the results are published back on Main
        // because LiveData.value must be set on the main thread.
        viewModelScope.launch(Dispatchers.Default) {
            rooms.forEach { center ->
                center.chain.branch.rooms.forEach {
                    // Only configured rooms are listed; their name is shown as "branch - room - training type"
                    if (it.configuration_uuid != null) {
                        // This renames the caller's room objects in place, and filterRemoteRooms
                        // matches on this combined name: branch "North", room "A" and type "Spin"
                        // give "North - A - Spin", so a keyword can also hit the branch or type.
                        it.name =
                            center.chain.branch.name + " - " + it.name + " - " + it.training_type
                        roomsList.add(it)
                        // A configuration id seen twice keeps the branch from its last occurrence.
                        roomsToBranchMap[it.configuration_uuid] = center.chain.branch.name
                    }
                }
            }
            withContext(Dispatchers.Main) {
                _remoteRooms.value = roomsList
                _filteredRemoteRooms.value = roomsList
                // The branch map is replaced only when the coroutine finishes, so lookups made
                // earlier see the previous map.
                _roomsWithBranch = roomsToBranchMap
            }
        }
    }

    private fun filterRemoteRooms(keyword: String) {
        if (_remoteRooms.value != null) {
            viewModelScope.launch {
                val tempRooms = mutableListOf<RMRegisteredRoom>()
                _remoteRooms.value?.forEach {
                    if (it.name.contains(keyword, true)) {
                        tempRooms.add(it)
                    }
                }
                withContext(Dispatchers.Main) {
                    _filteredRemoteRooms.value = tempRooms
                }
            }
        }
    }

    fun findBranchFromConfigId(configId: String): String {
        // An unknown id returns an empty string rather than null.
        return _roomsWithBranch[configId] ?: ""
    }
}
