/*
 * Holds a training session's live status and drives the training screen's controls, sensor
 * auto-reconnect and the finish or cancel flows. updateTrainingStatus pushes sensor, type, active
 * and paused values into LiveData for observers. validateConditionStatus reads the host
 * HomeActivity and sets the step views, sensor icon and button visibility from it. A coroutine in
 * viewModelScope repeats Bluetooth discovery until cancelAutoConnectJob stops it, and each finish
 * or cancel path first calls that cancel when lastUsedSensorName is non-empty. Finishing stops
 * TrainingService, finishes the training through rmTrainingImp and opens the summary, while
 * cancelling also disconnects the sensor and navigates back.
 */
package com.lordefen.taldevex.viewmodels

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lordefen.taldevex.R
import com.lordefen.taldevex.databinding.FinishTrainingDialogBinding
import com.lordefen.taldevex.databinding.FragmentTrainingBinding
import com.lordefen.taldevex.service.TrainingService
import com.lordefen.taldevex.util.NotificationAnimationUtils
import com.lordefen.taldevex.util.StringToImageResource
import com.lordefen.taldevex.view.home.CustomTrainingImp
import com.lordefen.taldevex.view.home.HomeActivity
import com.taldevex.app.sdk.persistence.entities.training.RMTrainingType
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SessionViewModel : ViewModel() {

  /**
   * simpleName is nullable, so toString turns a missing name into the text "null" rather than
   * failing.
   */
  private val classTag = SessionViewModel::class.simpleName.toString()

  /**
   * Each mutable backing field is exposed only as read-only LiveData, and only
   * updateTrainingStatus writes them.
   */
  private val _trainingType = MutableLiveData<RMTrainingType>()
  val trainingType: LiveData<RMTrainingType> = _trainingType
  private val _hasSensor = MutableLiveData<Boolean>()
  val hasSensor: LiveData<Boolean> = _hasSensor
  private val _isActive = MutableLiveData<Boolean>()
  val isActive: LiveData<Boolean> = _isActive
  private val _isPaused = MutableLiveData<Boolean>()
  val isPaused: LiveData<Boolean> = _isPaused

  /**
   * A non-empty name is the test that validateConditionStatus, cancelTraining and both finish
   * paths use before cancelling auto-connect.
   */
  var lastUsedSensorName: String = ""
  var lastUsedSensorMAC: String = ""
  /**
   * Set when a job starts and cleared on cancel, so cancelDiscovery runs at most once per started
   * job.
   */
  private var isAutoConnecting = false
  private var autoConnectJob: Job? = null


  /**
   * LiveData.value must be set on the main thread. hasSensor only records whether a device was
   * passed, not whether it is still connected.
   */
  fun updateTrainingStatus(connectedSensor: BluetoothDevice?,trainingType: RMTrainingType?, isActive: Boolean, isPaused: Boolean) {
    this._hasSensor.value = connectedSensor != null
    this._trainingType.value = trainingType
    this._isActive.value = isActive
    this._isPaused.value = isPaused
  }

  fun validateConditionStatus(activity: Activity, binding: FragmentTrainingBinding) {
    Log.d(
      classTag,
      "validate staus with sensor $lastUsedSensorName"
    )
    // The activity must be a HomeActivity; the cast throws ClassCastException otherwise.
    val homeActivity = activity as HomeActivity
    val selectedTrainingType = homeActivity.selectedTrainingType
    if (selectedTrainingType != null) {
      with(selectedTrainingType) {
        val imageRY: Int

        // Step views show only when enabled equals 1. Any other value, including null, hides them
        // and turns step reading off. For example, stepsTypes "boots" picks ic_jumps and an
        // unknown type picks ic_steps.
        if (this.useSteps?.enabled == 1) {
          imageRY = when (this.useSteps?.stepsTypes) {
            "jumps" -> R.drawable.ic_jumps
            "boots" -> R.drawable.ic_jumps
            "trampoline" -> R.drawable.ic_trampoline
            null -> R.drawable.ic_steps
            else -> R.drawable.ic_steps
          }
          binding.stepsImageView.visibility = View.VISIBLE
          binding.stepsTextView.visibility = View.VISIBLE
          binding.stepsContainer.visibility = View.VISIBLE
          binding.divider2.visibility = View.VISIBLE

          binding.stepsImageView.setImageResource(imageRY)
          homeActivity.rmTrainingImp.enableStepsReading(true)
        } else {
          binding.stepsImageView.visibility = View.GONE
          binding.stepsTextView.visibility = View.GONE
          binding.stepsContainer.visibility = View.GONE
          binding.divider2.visibility = View.GONE
          homeActivity.rmTrainingImp.enableStepsReading(false)
        }


        binding.infoTrainingType.setImageResource(
          StringToImageResource.fromTrainingTypeUUID(this.trainingTypeUUID)
        )
      }
    } else {
      // With no selected type the steps views are hidden, but enableStepsReading is not called, so
      // step reading keeps its last setting.
      binding.stepsImageView.visibility = View.GONE
      binding.stepsTextView.visibility = View.GONE
      binding.stepsContainer.visibility = View.GONE
      binding.divider2.visibility = View.GONE
    }

    // When no sensor is connected this block is skipped, so the sensor icon and notifications keep
    // their current state.
    homeActivity.connectedSensor?.let {
      binding.infoSensorState.setImageResource(R.drawable.ic_sensor)
      if (lastUsedSensorName.isNotEmpty()) {
        cancelAutoConnectJob(homeActivity.rmTrainingImp)
      }
      NotificationAnimationUtils.slideUp(binding.notificationSensorError.root)
      NotificationAnimationUtils.slideUp(binding.notificationConnecting.root)
      NotificationAnimationUtils.slideUp(binding.notificationConnectingError.root)
    }
    binding.stop.visibility = View.VISIBLE
    binding.playPause.visibility = View.VISIBLE
    // The pause icon is set only for an active, unpaused training; in any other case the image is
    // left as it was.
    if (homeActivity.rmTrainingImp.isTrainingActive() && !homeActivity.rmTrainingImp.isTrainingPaused()) {
      binding.playPause.setImageResource(R.drawable.new_pause)
    }

    // This overrides the stop visibility set above: an inactive training hides stop and shows back
    // instead.
    if (homeActivity.rmTrainingImp.isTrainingActive())
      {
        binding.stop.visibility = View.VISIBLE
        binding.back.visibility = View.GONE
      }else
      {
        binding.stop.visibility = View.GONE
        binding.back.visibility = View.VISIBLE
      }
  }


  /**
   * Discovery runs only while a default adapter exists and is enabled. A failing discovery is
   * logged and the loop goes on.
   */
  private fun startAutoConnectJob(delay: Long, homeActivityImp: CustomTrainingImp) {
    isAutoConnecting = true
    if (autoConnectJob != null) {
      autoConnectJob?.cancel()
    }
      // A job left from an earlier start is replaced. The first discovery starts after `delay` ms,
      // then one every 25,000 ms; with 0 that is at 0 s, 25 s, 50 s. Each 15,000 ms scan ends
      // before the next one starts.
      autoConnectJob = viewModelScope.launch {
        delay(delay)
        // The loop ends only when the job is cancelled, which takes effect at a delay call.
        while (true) {
          BluetoothAdapter.getDefaultAdapter()?.takeIf { it.isEnabled }?.apply {
            try {
              homeActivityImp.startDiscovery(15000)
            } catch (e: Exception) {
              Log.e(SessionViewModel::class.simpleName, "Auto connect error", e)
            }
          }
          delay(25000)
        }
      }
  }

  /**
   * This is safe to call with no job running. cancelDiscovery is called only if a job was started
   * since the last cancel.
   */
  fun cancelAutoConnectJob(imp: CustomTrainingImp) {
    autoConnectJob?.cancel()
    if (isAutoConnecting) {
      isAutoConnecting = false
      BluetoothAdapter.getDefaultAdapter()?.takeIf { it.isEnabled }?.apply {
        try {
          imp.cancelDiscovery()
        } catch (e: Exception) {
          Log.e(SessionViewModel::class.simpleName, "cancel Auto connect error", e)
        }
      }
    }
  }

  /**
   * Starts scanning at once, with no initial delay.
   */
  fun autoConnectWithLastUsed(imp: CustomTrainingImp) {
    startAutoConnectJob(0, imp)
  }

  /**
   * Auto-connect is stopped and the training cancelled before the sensor is cleared, disconnected
   * and the screen left.
   */
  fun cancelTraining(activity: FragmentActivity) {
    if (lastUsedSensorName.isNotEmpty())
      cancelAutoConnectJob((activity as HomeActivity).rmTrainingImp)
    (activity as HomeActivity).rmTrainingImp.cancelTraining()
    activity.connectedSensor = null

    // Disconnect sensor
    activity.rmTrainingImp.rmSensorManager.disconnectSensor()

    // Go back
    activity.onBackPressed()
  }

  /**
   * Shows a three-button dialog. The caller's cancelJob runs before the service is stopped on both
   * the finish and cancel choices.
   */
  fun handleCancelOrFinishCurrentTraining(
    activity: FragmentActivity,
    context: Context,
    inflater: LayoutInflater,
    cancelJob: () -> Unit
  ) {
    val binding = FinishTrainingDialogBinding.inflate(inflater)
    val dialogBuilder = AlertDialog.Builder(context)
    dialogBuilder.setView(binding.root)
    val alert = dialogBuilder.create()
    alert.requestWindowFeature(Window.FEATURE_NO_TITLE)
    alert.setCanceledOnTouchOutside(true)
    alert.setCancelable(false)
    alert.window?.setBackgroundDrawableResource(android.R.color.transparent)
    alert.window?.setGravity(Gravity.CENTER)
    binding.finishBtn.setOnClickListener {

      if (lastUsedSensorName.isNotEmpty())
        cancelAutoConnectJob((activity as HomeActivity).rmTrainingImp)
      cancelJob()
      TrainingService.stopService(activity)
      (activity as HomeActivity).apply {
        rmTrainingImp.finishTraining()
        connectedSensor = null
        goToTrainingSummaryActivity("TrainingFragment", null)
      }
      alert.cancel()
    }
    // Continue only closes the dialog, and the training keeps running.
    binding.continueBtn.setOnClickListener {
      alert.cancel()
    }
    // Auto-connect is cancelled inside cancelTraining, after the service has been stopped.
    binding.cancelBtn.setOnClickListener {
      cancelJob()
      TrainingService.stopService(activity as HomeActivity)
      cancelTraining(activity)
      alert.cancel()
    }
    alert.show()
  }

  /**
   * Runs the same steps as the dialog's finish button, without asking the user.
   */
  fun finishTraining(activity: FragmentActivity, cancelJob: () -> Unit) {
    if (lastUsedSensorName.isNotEmpty())
      cancelAutoConnectJob((activity as HomeActivity).rmTrainingImp)
    cancelJob()
    TrainingService.stopService(activity)
    (activity as HomeActivity).apply {
      rmTrainingImp.finishTraining()
      connectedSensor = null
      goToTrainingSummaryActivity("TrainingFragment", null)
    }

  }
}
