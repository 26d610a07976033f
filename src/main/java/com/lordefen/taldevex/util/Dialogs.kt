/*
 * Shows small alert dialogs: a generic error with a caller-supplied message, several fixed notices
 * about a remote class, and a two-button choice that reports back through callbacks. Each function
 * builds its dialog the same way. It inflates a view binding, uses its root as the AlertDialog
 * view, removes the title, and lets back or an outside touch close the dialog. It then clears the
 * window background, wires the buttons and shows the dialog. Nothing is returned or kept, so
 * callers cannot dismiss a dialog themselves.
 */
package com.lordefen.taldevex.util

import android.content.Context
import android.view.LayoutInflater
import android.view.Window
import androidx.appcompat.app.AlertDialog
import com.lordefen.taldevex.databinding.DialogGenericErrorBinding
import com.lordefen.taldevex.databinding.DialogRemoteBannedBinding
import com.lordefen.taldevex.databinding.DialogRemoteClassFinishedBinding
import com.lordefen.taldevex.databinding.DialogRemoteClassFinishedOkBinding
import com.lordefen.taldevex.databinding.DialogRemoteClassFullBinding
import com.lordefen.taldevex.databinding.DialogRemoteClassNotFoundBinding

object Dialogs {
    fun generic(context: Context, error: String) {
        val view: DialogGenericErrorBinding =
            DialogGenericErrorBinding.inflate(LayoutInflater.from(context))
        val builder = AlertDialog.Builder(context)
        builder.setView(view.root)
        val dialog = builder.create()
        // This must run before show, because a window feature has to be requested before the
        // dialog installs its content, which AlertDialog does when first shown.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        // Removing the default window background leaves only the inflated layout's own background
        // visible.
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        // The caller's message replaces whatever text the layout defines for this view.
        view.error.text = error
        view.ok.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Unlike generic, this and the other fixed notices below take no text. Their message comes
     * only from the inflated layout, and their single button only dismisses.
     */
    fun remoteBannedFromClass(context: Context) {
        val view: DialogRemoteBannedBinding =
            DialogRemoteBannedBinding.inflate(LayoutInflater.from(context))
        val builder = AlertDialog.Builder(context)
        builder.setView(view.root)
        val dialog = builder.create()
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        view.ok.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    fun remoteClassNotFound(context: Context) {
        val view: DialogRemoteClassNotFoundBinding =
            DialogRemoteClassNotFoundBinding.inflate(LayoutInflater.from(context))
        val builder = AlertDialog.Builder(context)
        builder.setView(view.root)
        val dialog = builder.create()
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        view.ok.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    fun remoteClassFinishedOk(context: Context) {
        val view: DialogRemoteClassFinishedOkBinding =
            DialogRemoteClassFinishedOkBinding.inflate(LayoutInflater.from(context))
        val builder = AlertDialog.Builder(context)
        builder.setView(view.root)
        val dialog = builder.create()
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        view.ok.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    fun remoteClassFull(context: Context) {
        val view: DialogRemoteClassFullBinding =
            DialogRemoteClassFullBinding.inflate(LayoutInflater.from(context))
        val builder = AlertDialog.Builder(context)
        builder.setView(view.root)
        val dialog = builder.create()
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        view.ok.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Offers to finish or continue the training. Each button tap runs exactly one callback, and
     * the callback runs before the dialog closes.
     */
    fun remoteClassFinished(context: Context, onFinish: () -> Unit, onContinue: () -> Unit) {
        val view: DialogRemoteClassFinishedBinding =
            DialogRemoteClassFinishedBinding.inflate(LayoutInflater.from(context))
        val builder = AlertDialog.Builder(context)
        builder.setView(view.root)
        val dialog = builder.create()
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCanceledOnTouchOutside(true)
        // Closing by back or an outside touch dismisses without calling onFinish or onContinue, so
        // callers see neither choice in that case.
        dialog.setCancelable(true)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        view.finishTraining.setOnClickListener {
            onFinish.invoke()
            dialog.dismiss()
        }
        view.continueTraining.setOnClickListener {
            onContinue.invoke()
            dialog.dismiss()
        }
        dialog.show()
    }
}
