package com.lordefen.taldevex.view.home.fragments.remote

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.lordefen.taldevex.R
import com.lordefen.taldevex.util.Dialogs
import com.taldevex.app.sdk.RMResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The class errors as the SDK reports them. The waiting room's own view needs HomeActivity and
 * the SDK, which stops at its expiry check; the fragment is attached (created, no view) and handed the
 * answers the SDK's send loop would give it.
 */
@RunWith(RobolectricTestRunner::class)
class RemoteClassErrorsTest {

    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).create().get()

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun shown(): Dialog = ShadowDialog.getLatestDialog().also { assertTrue(it.isShowing) }

    private fun click(dialog: Dialog, id: Int) {
        dialog.findViewById<View>(id)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)
    }

    /** 410 finished, 403 banned, 404 not found, 300 the code and message; OK closes; other codes show nothing. */
    @Test
    fun waitingRoomShowsTheDialogForEachErrorCode() {
        val fragment = WaitForTrainingFragment()
        activity.supportFragmentManager.beginTransaction().add(fragment, "wait").commitNow()
        val expected = mapOf(
            "410" to activity.getString(R.string.remote_class_finished_ok_message),
            "403" to activity.getString(R.string.remote_banned_message),
            "404" to activity.getString(R.string.remote_class_not_found_message),
            "300" to "300 - Moved"
        )
        for ((code, message) in expected) {
            fragment.manageRemoteError(RMResponse(code, "Moved", false))
            val dialog = shown()
            assertTrue(code, texts(dialog.window!!.decorView).contains(message))
            click(dialog, R.id.ok)
        }
        val last = ShadowDialog.getLatestDialog()
        fragment.manageRemoteError(RMResponse("500", "Server error", false))
        assertSame(last, ShadowDialog.getLatestDialog())
    }

    /** A class that ended during training: each button runs only its own action; a full class (422) says so. */
    @Test
    fun classFinishedDialogRunsOnlyTheChosenAction() {
        for (button in listOf(R.id.finish_training, R.id.continue_training)) {
            val chosen = mutableListOf<String>()
            Dialogs.remoteClassFinished(activity, { chosen += "finish" }, { chosen += "continue" })
            click(shown(), button)
            assertEquals(listOf(if (button == R.id.finish_training) "finish" else "continue"), chosen)
        }
        Dialogs.remoteClassFull(activity)
        val full = shown()
        assertTrue(texts(full.window!!.decorView).contains(activity.getString(R.string.remote_class_full_message)))
        click(full, R.id.ok)
    }
}
