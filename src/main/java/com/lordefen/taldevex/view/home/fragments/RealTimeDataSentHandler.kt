/*
 * Callback for real-time data uploads: logs the response code under the fragment's tag and passes
 * failed responses to the fragment's remote error handling.
 */
package com.lordefen.taldevex.view.home.fragments

import android.util.Log
import com.taldevex.app.sdk.RMResponse
import com.taldevex.app.sdk.api.dto.realtime.SendRealTimeDataResponse

private class RealTimeDataSentHandler(
    private val fragment: TrainingFragment
) : (RMResponse, SendRealTimeDataResponse?) -> Unit {

    override fun invoke(rmResponse: RMResponse, realtimeResponse: SendRealTimeDataResponse?) {
        Log.i(fragment.classTag, "Real time data sent with response code ${rmResponse.code}")
        // Only the status is checked here; the SendRealTimeDataResponse body is ignored, even when
        // it is null.
        if (!rmResponse.isSuccess) {
            fragment.manageRemoteError(rmResponse)
        }
    }
}
