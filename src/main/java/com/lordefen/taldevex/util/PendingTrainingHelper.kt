/*
 * Restores an interrupted training session on the home screen and shows the dialogs that let the
 * user decide what to do with it. The manage functions write the training type into both
 * HomeActivity.selectedTrainingType and rmTrainingImp.currentRMTrainingType and then call
 * restartTraining with the start time, summary and training held by the passed CustomTrainingImp.
 * Only after that do they invoke onFinish. The solo path takes the type from preferences. The
 * remote path builds the type from an RMTrainingModel and also hands back a JSON copy of the room
 * settings. The show functions only wire buttons to caller callbacks. createLoadingDialog returns
 * an unshown dialog.
 */
package com.lordefen.taldevex.util

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.Window

import androidx.appcompat.app.AlertDialog

import com.google.gson.Gson
import com.lordefen.taldevex.R
import com.lordefen.taldevex.databinding.DialogPendingRemoteTrainingBinding
import com.lordefen.taldevex.databinding.DialogPendingTrainingBinding
import com.lordefen.taldevex.databinding.DialogRemoteLoadingTrainingBinding
import com.lordefen.taldevex.databinding.DialogUploadingRemoteTrainingBinding
import com.lordefen.taldevex.view.home.CustomTrainingImp
import com.lordefen.taldevex.view.home.HomeActivity
import com.taldevex.app.sdk.api.dto.center.linked.RMRegisteredRoom
import com.taldevex.app.sdk.persistence.entities.training.RMTrainingModel
import com.taldevex.app.sdk.persistence.entities.training.RMTrainingPreferences
import com.taldevex.app.sdk.persistence.entities.training.RMTrainingType
import com.taldevex.app.sdk.persistence.entities.training.UseSteps

object PendingTrainingHelper {

    /**
     * For a named object simpleName is never null, so this holds "PendingTrainingHelper".
     */
    val classTag = PendingTrainingHelper::class.simpleName.toString()

    fun manageSoloTraining(activity: HomeActivity, preferences: RMTrainingPreferences, imp: CustomTrainingImp, onFinish: () -> Unit) {
        // The type restored is the last one saved in preferences, not one read from the
        // CustomTrainingImp.
        val pendingTrainingType = preferences.lastUsedRMTrainingType

        activity.selectedTrainingType = pendingTrainingType
        activity.rmTrainingImp.currentRMTrainingType = pendingTrainingType

        activity.rmTrainingImp.restartTraining(
            imp.startTime,
            imp.rmSummary,
            imp.rmTraining
        )

        // onFinish runs only after restartTraining returns, so a throw there skips it.
        onFinish()
    }

    fun manageRemoteTraining(activity: HomeActivity, trainingModel: RMTrainingModel, trainingImp: CustomTrainingImp, onFinish: (gsonTrainingType: String) -> Unit) {
        val steps = UseSteps()
        // useSteps is converted to Int here, while the RMRegisteredRoom below keeps the model's
        // own value.
        steps.enabled = trainingModel.useSteps.toInt()
        steps.stepsTypes = trainingModel.stepsOptions

        val trainingType = RMTrainingType()

        trainingType.trainingName = trainingModel.trainingType
        trainingType.trainingTypeUUID = trainingModel.trainingTypeUUID
        // Heart rate and GPS are set to 1 for every remote training, whatever the model holds.
        trainingType.useHeartRate = 1
        trainingType.useGPS = 1
        trainingType.useSteps = steps

        // This room object is used only to produce the JSON string below and is not stored on the
        // activity.
        val trainingInRoom = RMRegisteredRoom()

        trainingInRoom.configuration_uuid = trainingModel.configurationUUID
        trainingInRoom.class_delay = trainingModel.classDelay.toInt()
        trainingInRoom.training_type = trainingModel.trainingType
        trainingInRoom.training_type_uuid = trainingModel.trainingTypeUUID
        trainingInRoom.useSteps = trainingModel.useSteps
        trainingInRoom.stepsOptions = trainingModel.stepsOptions

        // The JSON carries the six room fields set above, and onFinish receives it as its
        // argument.
        val trainingTypeGson: String = Gson().toJson(trainingInRoom)

        activity.selectedTrainingType = trainingType
        activity.rmTrainingImp.currentRMTrainingType = trainingType

        activity.rmTrainingImp.restartTraining(
            trainingImp.startTime,
            trainingImp.rmSummary,
            trainingImp.rmTraining
        )

        onFinish(trainingTypeGson)
    }

    fun showRemotePendingTrainingDialog(context: Context, canContinue: Boolean, trainingType: String?,
                                        onSave: () -> Unit,
                                        onContinue: () -> Unit = { },
                                        onDelete: () -> Unit = { }
    ) {
        val inflater = LayoutInflater.from(context)

        // When the session can continue, the user picks save, continue or delete. Otherwise the
        // save runs at once and a notice with only an OK button is shown.
        if (canContinue) {
            val binding = DialogPendingRemoteTrainingBinding.inflate(inflater)

            val alertBuilder = AlertDialog.Builder(context)
            alertBuilder.setView(binding.root)
            val dialog = alertBuilder.create()

            // requestWindowFeature must be called before the dialog's content is set up, which
            // happens on show, so it comes first.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCanceledOnTouchOutside(true)
            dialog.setCancelable(true)

            // A transparent window background lets the inflated layout's own background draw the
            // dialog's shape.
            dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

            binding.apply {
                // Without a training name the plain title resource is used. Otherwise the
                // placeholder string is formatted with the name.
                title.text = if (trainingType == null) context.getText(R.string.pending_remote_training)
                else context.getString(R.string.pending_remote_training_placeholder, trainingType)

                saveTraining.setOnClickListener {
                    // Each button runs its callback before dismissing, and cancelling by back or
                    // an outside touch closes the dialog with no callback at all.
                    onSave()
                    dialog.dismiss()
                }

                continueTraining.setOnClickListener {
                    onContinue()
                    dialog.dismiss()
                }

                deleteTraining.setOnClickListener {
                    onDelete()
                    dialog.dismiss()
                }
            }

            dialog.show()
        } else {
            // onSave runs before the notice is built or shown, so the save starts even if the user
            // dismisses the dialog right away.
            onSave()

            val binding = DialogUploadingRemoteTrainingBinding.inflate(inflater)

            val alertBuilder = AlertDialog.Builder(context)
            alertBuilder.setView(binding.root)
            val dialog = alertBuilder.create()

            binding.ok.setOnClickListener { dialog.dismiss() }

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCanceledOnTouchOutside(true)
            dialog.setCancelable(true)

            dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

            dialog.show()
        }
    }

    fun showSoloPendingTrainingDialog(context: Context, trainingType: String?,
                                      canContinue: Boolean,
                                      onSave: () -> Unit,
                                      onContinue: () -> Unit,
                                      onDelete: () -> Unit,
    ) {
        val inflater = LayoutInflater.from(context)

        val binding = DialogPendingTrainingBinding.inflate(inflater)

        val alertBuilder = AlertDialog.Builder(context)
        alertBuilder.setView(binding.root)
        val dialog = alertBuilder.create()

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)

        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        binding.apply {
            title.text = if (trainingType == null) context.getText(R.string.pending_training)
            else context.getString(R.string.pending_training_placeholder, trainingType)

            saveTraining.setOnClickListener {
                onSave()
                dialog.dismiss()
            }

            continueTraining.setOnClickListener {
                onContinue()
                dialog.dismiss()
            }

            deleteTraining.setOnClickListener {
                onDelete()
                dialog.dismiss()
            }

            // Unlike the remote dialog, this one is always shown. When the session can't continue,
            // the continue button is disabled and greyed, and the explanation view is made
            // visible.
            if (!canContinue) {
                cantContinue.visibility = View.VISIBLE
                continueTraining.isEnabled = false
                continueTraining.setTextColor(context.getColor(R.color.text_disabled))
            }
        }

        dialog.show()
    }

    /**
     * Built but not shown; the caller must call show and later dismiss it, and because it is
     * cancelable the user may close it early.
     */
    fun createLoadingDialog(context: Context): AlertDialog {
        val binding = DialogRemoteLoadingTrainingBinding.inflate(LayoutInflater.from(context))

        val alertBuilder = AlertDialog.Builder(context)
        alertBuilder.setView(binding.root)
        val dialog = alertBuilder.create()

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)

        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        return dialog
    }

}
