/*
 * Registers two notification channels when constructed and builds the notifications posted on
 * them: an offline-mode alert on the high-importance general channel and a plain notification for
 * the training service on the default-importance service channel. Channel creation runs in init,
 * so it has finished before any builder here refers to these channel ids on Android O and later.
 * notify then posts any Notification under one fixed id.
 */
package com.lordefen.taldevex.util

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.ContextWrapper
import android.os.Build

import androidx.core.app.NotificationCompat

import com.lordefen.taldevex.R

class NotificationUtils(context: Context) : ContextWrapper(context) {

    /**
     * The builders refer to channels only by these id strings, so renaming one creates a new
     * channel and leaves the old one on the device.
     */
    private val trainingServiceId = "com.lordefen.taldevex.SERVICE"
    private val trainingServiceName = "Training Service"
    private val notificationsId = "com.lordefen.taldevex.GENERAL"
    private val notificationsName = "Rook Messages"

    init {
        createServiceChannel()
        createGeneralChannel()
    }

    private fun getManager(): NotificationManager =
        this.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    private fun createServiceChannel() {
        // Notification channels exist only from Android O, so below that nothing is registered.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)) {
            val channel =
                NotificationChannel(
                    trainingServiceId,
                    trainingServiceName,
                    NotificationManager.IMPORTANCE_DEFAULT
                )
            channel.enableVibration(true)
            channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            // Re-creating a channel with an existing id does not reset its importance, so changes
            // made here don't reach devices that already have the channel.
            getManager().createNotificationChannel(channel)
        }
    }

    private fun createGeneralChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel =
                NotificationChannel(
                    notificationsId,
                    notificationsName,
                    NotificationManager.IMPORTANCE_HIGH
                )
            channel.enableLights(true)
            channel.enableVibration(true)
            channel.importance = NotificationManager.IMPORTANCE_HIGH
            channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            getManager().createNotificationChannel(channel)
        }
    }

    /**
     * The deprecated priority and defaults calls only matter below Android O; from O on, the
     * general channel's high importance decides how the alert appears.
     */
    @Suppress("DEPRECATION")
    fun offlineNotification(byServerError: Boolean): Notification {
        val offlineModeInboxStyle =
            NotificationCompat.InboxStyle()
                .setBigContentTitle(getString(R.string.offline_mode))

        // The first inbox line repeats the collapsed content text below, so the expanded and
        // collapsed views name the same cause, and the limited-mode line always comes after it.
        if (byServerError)
            offlineModeInboxStyle.addLine(getString(R.string.offline_mode_server_error))
        else
            offlineModeInboxStyle.addLine(getString(R.string.offline_mode_no_network))

        offlineModeInboxStyle.addLine(getString(R.string.offline_mode_limited))

        val builderOffline =
            NotificationCompat.Builder(this, notificationsId)
                .setContentTitle(getString(R.string.offline_mode))
                .setContentText(
                    if (byServerError) getString(R.string.offline_mode_server_error)
                    else getString(R.string.offline_mode_no_network)
                )
                .setStyle(offlineModeInboxStyle)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setAutoCancel(true)
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .build()

        return builderOffline
    }

    fun trainingServiceNotification(): Notification =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            Notification.Builder(this, trainingServiceId)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.in_training))
                .setSmallIcon(R.mipmap.ic_launcher)
                .build()
        else
            NotificationCompat.Builder(this, trainingServiceId)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.in_training))
                .setSmallIcon(R.mipmap.ic_launcher)
                .build()

    /**
     * The id is always 0, so each call replaces the notification this class posted before instead
     * of adding another one.
     */
    fun notify(notification: Notification) {
        getManager().notify(0, notification)
    }

}
