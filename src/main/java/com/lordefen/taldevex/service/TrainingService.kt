/*
 * Foreground service that shows the training notification while it runs; callers start and stop it
 * through the companion's two helpers, which both target this class.
 */
package com.lordefen.taldevex.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import androidx.core.content.ContextCompat
import com.lordefen.taldevex.util.NotificationUtils

/**
 * Foreground service that keeps the app alive while a training runs, showing the in-training
 * notification until it is stopped.
 */
class TrainingService : Service() {

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A service launched through startForegroundService must call startForeground promptly, so
        // it is repeated on every start command.
        startForeground(NOTIFICATION_ID, NotificationUtils(this).trainingServiceNotification())
        // If the process is killed, the service is not recreated until started again.
        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? = null

    companion object {
        private const val NOTIFICATION_ID = 1

        fun startService(context: Context) {
            ContextCompat.startForegroundService(context, Intent(context, TrainingService::class.java))
        }

        fun stopService(context: Context) {
            context.stopService(Intent(context, TrainingService::class.java))
        }
    }
}
