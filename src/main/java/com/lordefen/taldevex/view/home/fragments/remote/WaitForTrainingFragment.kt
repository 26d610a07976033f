/*
 * Runs the waiting screen before a training starts: a countdown, an optional remote class join,
 * and a repeating real-time data send. onCreateView reads the room JSON argument, fills the send
 * body with the user's identity and starts the send loop. onViewCreated then observes the join
 * result, listens for a sensor picked on another screen, starts the countdown and asks to join the
 * class. When the countdown passes zero, goToTraining builds the training type and navigates on.
 * Error codes from the join or the send loop show a dialog and pop back. seconds is shared by the
 * countdown, the join result and the sensor button.
 */
package com.lordefen.taldevex.view.home.fragments.remote

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import com.google.gson.Gson
import com.lordefen.taldevex.R
import com.lordefen.taldevex.application.TaldeVexApplication
import com.lordefen.taldevex.databinding.FragmentWaitForTrainingBinding
import com.lordefen.taldevex.util.BluetoothUtils
import com.lordefen.taldevex.util.Dialogs
import com.lordefen.taldevex.util.LocationUtils
import com.lordefen.taldevex.util.PermissionsChecker
import com.lordefen.taldevex.util.toastLong
import com.lordefen.taldevex.view.home.HomeActivity
import com.lordefen.taldevex.viewmodels.RealTimeViewModel
import com.taldevex.app.sdk.RMResponse
import com.taldevex.app.sdk.api.dto.center.linked.RMRegisteredRoom
import com.taldevex.app.sdk.api.dto.realtime.SendRealTimeDataBody
import com.taldevex.app.sdk.persistence.entities.training.RMTrainingType
import com.taldevex.app.sdk.persistence.entities.training.UseSteps
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job

class WaitForTrainingFragment : Fragment() {
    val classTag = WaitForTrainingFragment::class.java.simpleName

    private var _binding: FragmentWaitForTrainingBinding? = null
    /**
     * Throws once onDestroyView has nulled _binding, which is why navigation below first checks
     * _binding.
     */
    private val fragmentBinding get() = _binding!!

    private val args: WaitForTrainingFragmentArgs by navArgs()
    private val realTimeViewModel: RealTimeViewModel by viewModels {
        RealTimeViewModel.Factory((requireActivity().application as TaldeVexApplication).realTimeRepository)
    }

    /**
     * Set to true only when a non-empty serial number comes back from the sensor chooser, and it
     * is never reset. goToTraining uses it only to show a reminder toast.
     */
    private var withSensor = false

    /**
     * Assigned only when a room JSON argument is present. isRemote guards its use in
     * connectUserToClass and finishRemoteClass.
     */
    private lateinit var remoteRoom: RMRegisteredRoom
    private var isRemote = false
    private val remoteBody = SendRealTimeDataBody()

    private var timerJob: Job? = null
    /**
     * Starts at 600, which is ten minutes. A granted join overwrites it with the server's
     * remaining wait, so the countdown already running picks up the new value on its next pass.
     */
    var seconds = 10 * 60

    private var remoteJob: Job? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentWaitForTrainingBinding.inflate(inflater, container, false)

        // Only a non-empty room JSON switches to remote mode. Missing user fields are sent as
        // empty strings.
        if (args.rmJsonRoom.isNotEmpty()) {

            val user = (requireActivity() as HomeActivity).rmUser

            remoteBody.userUUID = user?.userUUID ?: ""
            remoteBody.pseudonym = user?.getRMUserAttributes()?.pseudonym ?: ""
            remoteBody.email = user?.email ?: ""

            remoteRoom = Gson().fromJson(args.rmJsonRoom, RMRegisteredRoom::class.java)
            isRemote = true
            realTimeViewModel.setClassId(remoteRoom.configuration_uuid)
        }

        // Starts the send loop whether or not remote mode was set.
        remoteJob = startSendingRealTimeDataJob()

        return fragmentBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Both jobs are cancelled before _binding is nulled, because the countdown loop writes to
        // the binding on every pass.
        remoteJob?.cancel()
        timerJob?.cancel()
        remoteJob = null
        timerJob = null
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (requireActivity() as HomeActivity).binding.bottomNavigationView.visibility = View.GONE

        setUpBackListeners()

        // observe connectUserToClass response
        realTimeViewModel.accessState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is RealTimeViewModel.AccessState.Finished -> {
                    if (state.canAccess) {
                        // For example, a remaining wait of 125 makes the next pass show 00:02:05.
                        seconds = state.rmAddUserRemoteResponse!!.remainingWaitingSeconds.toInt()
                        realTimeViewModel.resetState()
                    } else {
                        // Codes are compared as strings. Any code other than 410 or 403 falls to
                        // the class-full dialog.
                        when (state.code) {
                            "410" -> {
                                // class ended;
                                Dialogs.remoteClassFinishedOk(requireContext())
                                if (_binding != null) {
                                    fragmentBinding.root.findNavController().popBackStack()
                                }
                            }

                            "403" -> {
                                // banned
                                Dialogs.remoteBannedFromClass(requireContext())
                                if (_binding != null) {
                                    fragmentBinding.root.findNavController().popBackStack()
                                }
                            }

                            else -> {
                                // class full, other errors
                                Dialogs.remoteClassFull(requireContext())
                                if (_binding != null) {
                                    fragmentBinding.root.findNavController().popBackStack()
                                }
                            }
                        }
                    }
                }

                else -> {}
            }
        }

        fragmentBinding.name.text = args.name

        fragmentBinding.chooseSensor.setOnClickListener {
            chooseSensor()
        }

        timerJob = startTimerJob()

        if (isRemote)
            realTimeViewModel.connectUserToClass(remoteRoom.configuration_uuid)
    }

    public fun disconnectFromRoom() {
        realTimeViewModel.disconnectUserFromClass("")
    }

    /**
     * Reads the sensor chooser's result from the saved state of this screen's back stack entry,
     * under the key PRE_SELECTED_SENSOR. It is observed on the view lifecycle, so it fires after
     * returning here.
     */
    private fun setUpBackListeners() {
        fragmentBinding.root.findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<String>(
            "PRE_SELECTED_SENSOR"
        )
            ?.observe(viewLifecycleOwner) { serialNumber ->
                fragmentBinding.sensorName.text = serialNumber
                if (serialNumber.isNotEmpty())
                    withSensor = true
            }
    }

    /**
     * Worked example: 3725 gives 1 hour, 125 % 60... more precisely (3725 % 3600) / 60 = 2 minutes
     * and 3725 % 60 = 5 seconds, so the result is "01:02:05".
     */
    private fun convertSeconds(secondsRemaining: Int): String {
        val hours = secondsRemaining / 3600
        val minutes = (secondsRemaining % 3600) / 60
        val remainingSeconds = secondsRemaining % 60
        return String.format("%02d:%02d:%02d", hours, minutes, remainingSeconds)
    }

    /**
     * Checks run in this order: sensor permissions, then location, then Bluetooth, and only then
     * navigation. The seconds > 10 test matches the button being disabled in the countdown loop.
     */
    private fun chooseSensor() {
        PermissionsChecker.checkPermissionsForExecution(
            { PermissionsChecker.hasSensorPermissions(requireContext()) },
            { PermissionsChecker.showSensorPermissionsDialog(requireActivity()) },
            {
                LocationUtils.checkLocationForExecution(requireContext()) {
                    BluetoothUtils.checkBluetoothForExecution(requireContext()) {
                        if (seconds > 10)
                            fragmentBinding.root.findNavController().navigate(
                                WaitForTrainingFragmentDirections.actionWaitForTrainingFragmentToChooseSensorFragment()
                            )
                    }
                }
            }
        )
    }

    /**
     * A room useSteps of 0 means no step settings are attached. Heart rate and GPS are always set
     * to 1.
     */
    private fun goToTraining() {
        val activity = requireActivity() as HomeActivity?
        val useSteps = if (remoteRoom.useSteps == 0) {
            null
        } else {
            UseSteps().also {
                it.enabled = remoteRoom.useSteps as Int
                it.stepsTypes = remoteRoom.stepsOptions
            }
        }

        val trainingType = RMTrainingType().also {
            it.trainingName = args.trainingType
            it.trainingTypeUUID = args.trainingTypeUuid
            it.useHeartRate = 1
            it.useGPS = 1
            it.useSteps = useSteps
        }

        if (activity != null) {
            activity.selectedTrainingType = trainingType
            activity.rmTrainingImp.setCurrentRMTrainingType(trainingType)

            // A missing sensor only triggers a reminder; navigation to the training still happens.
            if (!withSensor) {
                requireContext().toastLong(
                    getString(R.string.not_forget_choose_sensor)
                )
            }

            if (_binding != null) {
                fragmentBinding.root.findNavController().navigate(
                    WaitForTrainingFragmentDirections.actionWaitForTrainingFragmentToTrainingDestination(
                        args.rmJsonRoom,
                        false
                    )
                )
            }
        } else {
            requireContext().toastLong(
                getString(R.string.class_could_not_start)
            )
            if (_binding != null) {
                fragmentBinding.root.findNavController().popBackStack()
            }
        }
    }

    private fun finishRemoteClass() {
        // A disconnect is sent only in remote mode. Cancelling the send loop stops further error
        // responses from reaching manageRemoteError.
        if (isRemote) {
            realTimeViewModel.disconnectUserFromClass(remoteRoom.configuration_uuid)
        }
        remoteJob?.cancel()
        remoteJob = null
    }

    /**
     * From 600, the first pass shows 00:10:00. The last pass shows 00:00:00 and leaves seconds at
     * -1, so 601 passes run before goToTraining. The button is disabled on the pass that shows
     * 00:00:11, because seconds has already dropped to 10 by the check.
     */
    private fun startTimerJob(): Job {
        return lifecycleScope.launch {
            while (seconds > -1) {
                fragmentBinding.timeRemaining.text = convertSeconds(seconds)
                seconds--
                if (seconds <= 10) {
                    fragmentBinding.chooseSensor.isEnabled = false
                }
                delay(1000)
            }
            goToTraining()
        }
    }

    /**
     * Waits 3 seconds, then sends the body every 3 seconds until cancelled. Failed responses go to
     * manageRemoteError.
     */
    private fun startSendingRealTimeDataJob(): Job {
        return lifecycleScope.launch {
            delay(3000)
            while (true) {
                realTimeViewModel.sendRealTimeData(remoteBody) { response, _ ->
                    Log.i(classTag, "Real time data sent with response code ${response.code}")
                    if (!response.isSuccess) {
                        manageRemoteError(response)
                    }
                }
                delay(3000)
            }
        }
    }

    /**
     * Only 410, 403, 404 and 300 are handled; any other failure code is ignored and sending
     * continues. Each handled code calls finishRemoteClass while isRemote is still true, so the
     * disconnect is sent. 410 leaves isRemote set, while the other three clear it.
     */
    fun manageRemoteError(response: RMResponse) {
        when (response.code) {
            "410" -> {
                // finished training
                Dialogs.remoteClassFinishedOk(requireContext())

                finishRemoteClass()

                if (_binding != null) {
                    fragmentBinding.root.findNavController().popBackStack()
                }
            }

            "403" -> {
                Dialogs.remoteBannedFromClass(requireContext())
                finishRemoteClass()

                isRemote = false

                if (_binding != null) {
                    fragmentBinding.root.findNavController().popBackStack()
                }
            }

            "404" -> {
                Dialogs.remoteClassNotFound(requireContext())
                finishRemoteClass()

                isRemote = false

                if (_binding != null) {
                    fragmentBinding.root.findNavController().popBackStack()
                }
            }

            "300" -> {
                Dialogs.generic(requireContext(), response.code + " - " + response.message)
                finishRemoteClass()

                isRemote = false

                if (_binding != null) {
                    fragmentBinding.root.findNavController().popBackStack()
                }
            }
        }
    }
}
