package com.lordefen.taldevex.service

import android.app.Application
import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.util.Log
import com.lordefen.taldevex.application.TaldeVexApplication

/**
 * Uploads what the SDK holds pending (sensors, then trainings) and, once the trainings are up,
 * deletes the uploaded ones from the device. Stops itself when done.
 */
class SyncService : Service() {

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val rm = (application as TaldeVexApplication).rm
        // The trainings go up only on the first answer of the sensor upload.
        var trainingsStarted = false
        rm.uploadPendingSensors { sensors ->
            Log.d(TAG, "Pending sensors: ${sensors.message}")
            if (trainingsStarted) return@uploadPendingSensors
            trainingsStarted = true
            rm.uploadPendingTrainings({ trainings ->
                Log.d(TAG, "Pending trainings: ${trainings.message}")
                if (trainings.isSuccess) rm.deleteUploadedTrainings { deleted ->
                    Log.d(TAG, "Uploaded trainings: ${deleted.message}")
                    stopSelf(startId)
                } else stopSelf(startId)
            }, false)
        }
        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? = null

    companion object {
        private const val TAG = "SyncService"

        fun sync(application: Application) {
            application.startService(Intent(application, SyncService::class.java))
        }
    }
}
