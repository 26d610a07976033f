package com.lordefen.taldevex.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.taldevex.app.sdk.api.dto.center.RMCenterObject
import com.taldevex.app.sdk.api.dto.center.linked.RMRegisteredCenter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CenterListViewModel : ViewModel() {
    private val _onlyCenter = MutableLiveData<List<RMCenterObject>>()
    private val _centers = MutableLiveData<Map<RMCenterObject, String>>()
    private val _filteredCenters = MutableLiveData<Map<RMCenterObject, String>>()

    val centers: LiveData<Map<RMCenterObject, String>>
        get() = _centers

    val filteredCenters: LiveData<Map<RMCenterObject, String>>
        get() = _filteredCenters

    /**
     * 연동된 센터 정보를 기반으로 각 센터의 연동 상태를 설정합니다.
     * 연동되지 않은 센터는 "NONE", 상태가 없는 연동 센터는 "pending"으로 처리합니다.
     * @param centers 선별되지 않은 센터 리스트
     * @param linkedCenters 연동된 센터 리스트
     * @param usrLocation 사용자의 위치 명칭
     * */
    fun filterCentersWithLinked(
        centers: List<RMCenterObject>,
        linkedCenters: List<RMRegisteredCenter>,
        usrLocation: String
    ) {
        val filteredMap = mutableMapOf<RMCenterObject, String>()
        viewModelScope.launch(Dispatchers.Default) {
            // Matching is by branch uuid, and the first linked entry wins. Unlinked centers get
            // "NONE". Linked ones without a status get "pending".
            for (center in centers) {
                val linked = linkedCenters.firstOrNull {
                    it.chain.branch.uuid == center.branch_uuid
                }
                if (linked == null) {
                    filteredMap[center] = "NONE"
                    continue
                }
                filteredMap[center] = (linked.chain.branch.status ?: "pending")
            }
            // Main Thread의 업데이트를 보장하기 위해 Coroutine을 진행합니다.
            withContext(Dispatchers.Main) {
                // Both maps start as the same unfiltered result, so the full list shows until
                // search runs.
                _onlyCenter.value = centers
                _centers.value = filteredMap
                _filteredCenters.value = filteredMap
            }
        }
    }

    /**
     * 센터 명칭을 기반으로 원하는 센터를 검색합니다.
     * */
    fun search(keyword: String) {
        // search always filters from _centers, so each keyword applies to the full list, not the
        // previous result. It does nothing until filterCentersWithLinked has delivered.
        viewModelScope.launch {
            _centers.value?.let {
                // Matching is case-insensitive, and an empty keyword keeps every center.
                val filteredCenters = it.filterKeys { center ->
                    center.branch_name.contains(keyword, ignoreCase = true)
                }
                _filteredCenters.value = filteredCenters
            }
        }
    }
}
