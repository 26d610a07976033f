package com.lordefen.taldevex.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.taldevex.app.sdk.api.dto.center.RMCenterRoom
import com.taldevex.app.sdk.api.dto.center.linked.RMRegisteredCenter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CenterInformationViewModel : ViewModel() {

    sealed class RoomState {
        object Loading : RoomState()
        object Completed : RoomState()
    }

    // 교실 정보
    val roomState = MutableLiveData<RoomState>()

    // 교실 정보별 등록 여부
    val validatedRooms = MutableLiveData<Map<RMCenterRoom, Boolean>>()


    /**
     * 지정된 센터의 교실 정보를 로딩 합니다.
     * @param centers : 하나 혹은 다건의 센터 객체 목록
     * @param selectedCenterUUID : 사용자가 소속에 추가된 센터 객체 uuid
     * @param selectedCenterRooms : 사용자가 선택한 센터의 교실 목록
     * */
    fun getEnrolledRooms(
        centers: List<RMRegisteredCenter>,
        selectedCenterUUID: String,
        selectedCenterRooms: List<RMCenterRoom>
    ) {
        // Loading is set synchronously before the coroutine starts, so observers always see
        // Loading before Completed.
        roomState.value = RoomState.Loading
        viewModelScope.launch(Dispatchers.Default) {
            // 사용자가 지정한 센터의 객체를 찾습니다.
            val selectedCenter = centers.firstOrNull {
                it.chain.branch.uuid == selectedCenterUUID
            }
            // 로딩된 교실 정보를 Map 형태로 저장합니다. (Key: 교실 정보, value : 등록 여부)
            val data = mutableMapOf<RMCenterRoom, Boolean>()
            // If no center matches, every requested room is marked unregistered. An empty room
            // list yields an empty map.
            if (selectedCenter != null) {
                // 소속 정보에 체결된 교실 정보
                val registeredCenterRooms = selectedCenter.chain.branch.rooms
                for (room in selectedCenterRooms) {
                    // validate is either the matching registered room or false. Any non-false
                    // value marks the room as registered.
                    val validate =
                        registeredCenterRooms.firstOrNull { it.uuid == room.uuid } ?: false
                    data[room] = (validate != false)
                }
            } else {
                // 소속 정보를 찾을 수 없는 경우, 모든 교실에 [등록 실패] 처리합니다.
                for (room in selectedCenterRooms) {
                    data[room] = false
                }
            }
            // 최종 결과를 메인 쓰레드에서 처리 합니다.
            withContext(Dispatchers.Main) {
                validatedRooms.value = data
                roomState.value = RoomState.Completed
            }
        }
    }

    fun updateRoom(rmCenterRoom: RMCenterRoom, registered: Boolean) {
        roomState.value = RoomState.Loading
        // Before getEnrolledRooms delivers, the value is null and the update is skipped.
        // Reassigning the same map instance re-notifies observers.
        val current = validatedRooms.value as MutableMap<RMCenterRoom, Boolean>?
        if (current != null) {
            current[rmCenterRoom] = registered
            validatedRooms.value = current
        }
        roomState.value = RoomState.Completed
    }
}
