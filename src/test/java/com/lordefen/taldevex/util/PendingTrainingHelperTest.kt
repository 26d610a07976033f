/*
 * Shows PendingTrainingHelper's solo and remote dialogs over a Robolectric activity and records
 * which of the three callbacks (save, continue, delete) run, in the shared calls list. Views are
 * read from ShadowDialog's latest dialog, so every lookup refers to the most recent show call. tap
 * clicks a button and expects the dialog to close afterwards. That is why the looping tests show a
 * new dialog before each tap.
 */
package com.lordefen.taldevex.util

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.lordefen.taldevex.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** The unfinished-training dialogs: what each shows, and which callback each button runs. */
@RunWith(RobolectricTestRunner::class)
class PendingTrainingHelperTest {

    /**
     * setup() takes the activity through create, start and resume, so dialogs can be shown over
     * it.
     */
    private val context = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    /**
     * Each callback appends its name, so one list comparison checks both which callbacks ran and
     * in what order.
     */
    private val calls = mutableListOf<String>()

    /**
     * requireViewById throws when the id is absent from the dialog, so a missing button fails the
     * test instead of yielding null. Idling the main looper lets posted work such as the dismissal
     * run before isShowing is checked.
     */
    private fun tap(id: Int) {
        val dialog = ShadowDialog.getLatestDialog()
        dialog.requireViewById<View>(id).performClick()
        ShadowLooper.idleMainLooper()
        assertFalse(dialog.isShowing)
    }

    /**
     * Typed as TextView so the same helper reads titles, labels and the buttons' enabled state.
     */
    private fun text(id: Int) = ShadowDialog.getLatestDialog().requireViewById<TextView>(id)

    @Test
    fun soloTrainingWithinFiveHoursCanGoOn() {
        // true means the training can still go on: the "can't continue" note is hidden and the
        // continue button is enabled.
        PendingTrainingHelper.showSoloPendingTrainingDialog(context, "Yoga", true,
            { calls += "save" }, { calls += "continue" }, { calls += "delete" })

        assertEquals("You have an unfinished Yoga training", text(R.id.title).text.toString())
        assertEquals(View.GONE, text(R.id.cant_continue).visibility)
        assertTrue(text(R.id.continue_training).isEnabled)
        tap(R.id.continue_training)
        assertEquals(listOf("continue"), calls)
    }

    @Test
    fun soloTrainingPastFiveHoursIsOnlySavedOrDeleted() {
        for (button in listOf(R.id.save_training, R.id.delete_training)) {
            // A null name makes the title fall back to R.string.pending_training; with false,
            // continue is disabled, so only save and delete are tapped, each on its own dialog.
            PendingTrainingHelper.showSoloPendingTrainingDialog(context, null, false,
                { calls += "save" }, { calls += "continue" }, { calls += "delete" })
            assertEquals(context.getString(R.string.pending_training), text(R.id.title).text.toString())
            assertEquals(View.VISIBLE, text(R.id.cant_continue).visibility)
            assertFalse(text(R.id.continue_training).isEnabled)
            tap(button)
        }
        assertEquals(listOf("save", "delete"), calls)
    }

    @Test
    fun classThatCanGoOnOffersEachChoice() {
        for (button in listOf(R.id.save_training, R.id.continue_training, R.id.delete_training)) {
            // A fresh dialog for each button in turn, so calls must list the callbacks in the
            // loop's order.
            PendingTrainingHelper.showRemotePendingTrainingDialog(context, true, "Spinning",
                { calls += "save" }, { calls += "continue" }, { calls += "delete" })
            assertEquals("You have an unfinished Spinning class", text(R.id.title).text.toString())
            tap(button)
        }
        assertEquals(listOf("save", "continue", "delete"), calls)
    }

    /** When the class can't go on, the training is saved at once; the dialog only tells so. */
    @Test
    fun classThatCantGoOnIsSavedAtOnce() {
        // With false, save is expected to run during the show call itself, before any tap; tapping
        // ok only closes the dialog and adds nothing.
        PendingTrainingHelper.showRemotePendingTrainingDialog(context, false, null,
            { calls += "save" }, { calls += "continue" }, { calls += "delete" })

        assertEquals(listOf("save"), calls)
        tap(R.id.ok)
        assertEquals(listOf("save"), calls)
    }
}
