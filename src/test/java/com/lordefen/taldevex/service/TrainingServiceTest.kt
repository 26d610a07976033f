/*
 * Drives TrainingService's start and stop helpers under Robolectric and checks the notification it
 * shows in between.
 */
package com.lordefen.taldevex.service

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import com.lordefen.taldevex.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** While a training runs, the foreground service shows the in-training notification. */
@RunWith(RobolectricTestRunner::class)
class TrainingServiceTest {

    @Test
    fun startedItPostsTheNotificationAndStoppedItRemovesIt() {
        val app = RuntimeEnvironment.getApplication()
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

        TrainingService.startService(app)
        // Robolectric only records the started intent, so the service is then built and run by
        // hand from that same intent.
        val started: Intent = shadowOf(app).nextStartedService
        assertEquals(TrainingService::class.java.name, started.component!!.className)
        // create, then startCommand with flags 0 and start id 1, runs the service's lifecycle as a
        // real start would.
        val service = Robolectric.buildService(TrainingService::class.java, started).create().startCommand(0, 1)

        // single fails unless exactly one notification is posted.
        val posted = notifications.allNotifications.single()
        assertEquals("com.lordefen.taldevex.SERVICE", posted.channelId)
        assertEquals(app.getString(R.string.in_training), shadowOf(posted).contentText)

        TrainingService.stopService(app)
        assertEquals(TrainingService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        // stopService is only recorded, so destroy runs onDestroy itself; afterwards no
        // notification may remain.
        service.destroy()
        assertEquals(0, notifications.allNotifications.size)
    }
}
