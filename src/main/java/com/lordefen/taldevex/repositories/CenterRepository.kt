/*
 * Wraps the RM client's center operations for the UI layer in two styles. getCenters and
 * getLinkedCenters relay the SDK's response and result to a caller's callback. The other methods
 * return a fresh LiveData that the SDK callback fills through postValue. No state is kept between
 * calls, so each LiveData-returning call starts its own request and hands back a separate instance
 * to observe.
 */
package com.lordefen.taldevex.repositories

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.taldevex.app.sdk.RM
import com.taldevex.app.sdk.RMResponse
import com.taldevex.app.sdk.RMSettings
import com.taldevex.app.sdk.api.dto.center.RMCenterObject
import com.taldevex.app.sdk.api.dto.center.link.RMLinkBranchResponse
import com.taldevex.app.sdk.api.dto.center.linked.RMRegisteredCenter

class CenterRepository(private val rm: RM, private val rmSettings: RMSettings) {

    companion object {
        private const val TAG = "CenterRepository"
    }

    fun getCenters(onFinish: (response: RMResponse, result: List<RMCenterObject>?) -> Unit) {
        rm.getCenterList { response, result ->
            onFinish.invoke(response, result)
        }
    }

    fun getLinkedCenters(onFinish: (response: RMResponse, result: List<RMRegisteredCenter>?) -> Unit) {
        rm.getLinkedCenterList { response, result ->
            onFinish.invoke(response, result)
        }
    }

    fun getCenterList(): LiveData<List<RMCenterObject>> {
        val mutableLiveData: MutableLiveData<List<RMCenterObject>> = MutableLiveData()
        // The response is ignored, so a failed request still posts its result, which observers may
        // receive as null.
        rm.getCenterList({ response, result ->
            mutableLiveData.postValue(result)
        })
        return mutableLiveData
    }

    fun getLinkedCenterList(): LiveData<List<RMRegisteredCenter>> {
        val mutableLiveData: MutableLiveData<List<RMRegisteredCenter>> = MutableLiveData()
        rm.getLinkedCenterList({ response, linkedCenters ->
            mutableLiveData.postValue(linkedCenters)
        })
        return mutableLiveData
    }

    fun linkCenterRoom(
        branchUUID: String
    ): LiveData<RMLinkBranchResponse> {
        val mutLiveData = MutableLiveData<RMLinkBranchResponse>()
        rm.linkToCenterRoom(branchUUID, { response, rmLinkBranchResponse ->
            if(response.isSuccess) {
                mutLiveData.postValue(rmLinkBranchResponse)
            }
        })
        return mutLiveData
    }

    fun unlinkCenterRoom(
        roomUUID: String
    ): LiveData<RMResponse> {
        val mutLiveData = MutableLiveData<RMResponse>()
        // Unlike linking, the raw response is posted whatever its outcome, so observers must check
        // success themselves.
        rm.unlinkCenterRoom(roomUUID, { response ->
            mutLiveData.postValue(response)
        })
        return mutLiveData
    }

}
