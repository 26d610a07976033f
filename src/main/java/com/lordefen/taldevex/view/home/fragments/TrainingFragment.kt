/*
 * Runs one training session on screen. It hides the bottom navigation and starts, pauses, resumes
 * or stops training through the activity's rmTrainingImp, starting or stopping TrainingService
 * each time. Sliding banners report connection, battery, band contact and sensor errors. Public
 * on...Received methods take sensor readings, build text and update views inside lifecycleScope.
 * When the navigation args carry a room as JSON, the fragment runs in remote mode. It fills
 * remoteBody with the user and the latest readings, and a coroutine posts that body every 3
 * seconds through RealTimeViewModel. Response codes from those posts decide whether the remote
 * class ends.
 */
package com.lordefen.taldevex.view.home.fragments

import android.bluetooth.BluetoothDevice
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import com.google.gson.Gson
import com.lordefen.taldevex.R
import com.lordefen.taldevex.application.TaldeVexApplication
import com.lordefen.taldevex.databinding.FragmentTrainingBinding
import com.lordefen.taldevex.service.TrainingService
import com.lordefen.taldevex.util.Dialogs
import com.lordefen.taldevex.util.LocationUtils
import com.lordefen.taldevex.util.NotificationAnimationUtils.slideDown
import com.lordefen.taldevex.util.NotificationAnimationUtils.slideUp
import com.lordefen.taldevex.util.NotificationAnimationUtils.translateToOffScreenVertical
import com.lordefen.taldevex.util.PermissionsChecker
import com.lordefen.taldevex.util.StringToImageResource
import com.lordefen.taldevex.util.isIgnoringBatteryOptimizations
import com.lordefen.taldevex.util.requestIgnoreBatteryOptimizations
import com.lordefen.taldevex.view.home.HomeActivity
import com.lordefen.taldevex.viewmodels.RealTimeViewModel
import com.lordefen.taldevex.viewmodels.SessionViewModel
import com.lordefen.taldevex.viewmodels.TrainingViewModel
import com.lordefen.taldevex.viewmodels.TrainingViewModelFactory
import com.taldevex.app.sdk.RMResponse
import com.taldevex.app.sdk.api.dto.center.linked.RMRegisteredRoom
import com.taldevex.app.sdk.api.dto.realtime.SendRealTimeDataBody
import com.taldevex.app.sdk.persistence.entities.training.HeartRateDerivedData
import com.taldevex.app.sdk.persistence.entities.training.RMTrainingType
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

class TrainingFragment : Fragment() {
    /**
     * Used as the tag for every Log call in this fragment.
     */
    val classTag: String = TrainingFragment::class.java.simpleName
    /**
     * Handles for the two coroutines launched by startConnection. onConnectedSensor and
     * onDestroyView cancel and clear them, so the timeout banner cannot fire after a connection or
     * after the view is gone.
     */
    private var notificationJob: Job? = null
    private var timeLeftJob: Job? = null
    /**
     * Set to true when onViewCreated or the sensor selection result asks for a connection.
     * setLastUsedPreferences reads it to show the plain connecting banner instead of
     * auto-connecting to the last used sensor.
     */
    private var connecting = false
    /**
     * Stays true until the first heart rate that is not zero arrives. While it is true, zero
     * readings keep the zero-reading banner shown. It is never set back to true.
     */
    private var connectingZero = true
    /**
     * rmJsonRoom not being empty turns on remote mode. pending decides whether the service and the
     * send loop start as soon as the view is created.
     */
    private val args: TrainingFragmentArgs by navArgs()
    val sessionViewModel: SessionViewModel by activityViewModels()
    /**
     * Shared with the activity. The factory casts the application to TaldeVexApplication to reach
     * its trainingRepository.
     */
    private val trainingViewModel: TrainingViewModel by activityViewModels {
        TrainingViewModelFactory(
            (activity?.application as TaldeVexApplication).trainingRepository
        )
    }
    private var binding: FragmentTrainingBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView. Any read outside that window throws.
     */
    val fragmentBinding: FragmentTrainingBinding get() = binding!!
    /**
     * Copied from the activity in onViewCreated. onStepsReceived uses it to choose the steps
     * label.
     */
    private var trainingType: RMTrainingType? = null
    var gettingMeasuresFromDevice = false

    //Remote variables
    private val realTimeViewModel: RealTimeViewModel by viewModels {
        // Scoped to this fragment, unlike the session and training view models. Its classStarted
        // flag therefore belongs to this fragment's owner.
        RealTimeViewModel.Factory((requireActivity().application as TaldeVexApplication).realTimeRepository)
    }
    /**
     * Initialized only when rmJsonRoom is not empty. finishRemoteClass reads it only while
     * isRemote is true, which is the same case.
     */
    private lateinit var remoteRoom: RMRegisteredRoom
    private var isRemote = false
    /**
     * Becomes true when a send loop starts. manageRemoteError uses it to decide whether to show
     * its dialogs. Pausing does not reset it.
     */
    private var isRemoteRunning = false
    private var remoteJob: Job? = null
    /**
     * A single shared body that collects user identity plus the latest effort, heart rate,
     * calories and steps. Each pass of the send loop posts this same object.
     */
    private var remoteBody = SendRealTimeDataBody()
    /**
     * True while the class-finished dialog from a 410 response is waiting for a choice.
     */
    private var isRemoteFinished = false


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentTrainingBinding.inflate(inflater, container, false)
        return fragmentBinding.root
    }

    /**
     * The jobs run in the fragment's lifecycleScope, which outlives the view. They must be
     * cancelled before binding is cleared, or their later view access would throw.
     */
    override fun onDestroyView() {
        notificationJob?.cancel()
        timeLeftJob?.cancel()
        notificationJob = null
        timeLeftJob = null
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Makes the request again on every resume for as long as the app is still subject to
        // battery optimizations.
        if (!requireContext().isIgnoringBatteryOptimizations()) {
            requireContext().requestIgnoreBatteryOptimizations()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Hide navigation bottom
        (requireActivity() as HomeActivity).binding.bottomNavigationView.visibility = View.GONE
        // Remote path. The room, the user fields and the remote setup on rmTrainingImp must all be
        // in place before training starts or the send loop posts anything.
        if(args.rmJsonRoom.isNotEmpty()) {
            val user = (requireActivity() as HomeActivity).rmUser
            val selectedSensor = (requireActivity() as HomeActivity).preSelectedSensor
            // A missing user or missing attribute leaves the matching field as an empty string and
            // does not fail.
            remoteBody.userUUID = user?.userUUID ?: ""
            remoteBody.pseudonym = user?.getRMUserAttributes()?.pseudonym ?: ""
            remoteBody.email = user?.email ?: ""
            remoteRoom = Gson().fromJson(args.rmJsonRoom, RMRegisteredRoom::class.java)
            isRemote = true
            realTimeViewModel.setClassId(remoteRoom.configuration_uuid)
            (requireActivity() as HomeActivity).rmTrainingImp.enableRemote(
                remoteRoom.uuid,
                remoteRoom.configuration_uuid,
                remoteRoom.class_delay
            )
            // connecting is set here so the preferences observer later shows the plain connecting
            // banner and does not also auto-connect to the last used sensor.
            if (selectedSensor != null) {
                connecting = true
                (requireActivity() as HomeActivity).connectSensor(selectedSensor)
            }
            // A remote training that is not pending starts with no start button press.
            // classStarted on the view model stops a second startTraining call when this view is
            // created again.
            if(!args.pending) {
                //Remote training starts without the need of pressing the start button
                if(!realTimeViewModel.classStarted) {
                    (activity as HomeActivity).rmTrainingImp.startTraining()
                    realTimeViewModel.classStarted = true
                }
            }
            TrainingService.startService(requireActivity())
            // isRemote is always true at this point. The null check stops a second send loop if
            // one is already running.
            if(isRemote && remoteJob == null) {
                remoteJob = startSendRealTimeDataJob()
            }
            fragmentBinding.playPause.setImageResource(R.drawable.new_pause)
        }
        // Pending path, for both local and remote trainings. For a remote pending training the
        // block above has already started the loop, so the remoteJob check skips a second one.
        if(args.pending) {
            TrainingService.startService(requireActivity())
            if(isRemote && remoteJob == null) {
                remoteJob = startSendRealTimeDataJob()
            }
            fragmentBinding.playPause.setImageResource(R.drawable.new_pause)
        } else {
            Log.i(classTag, "This is not a pending training")
        }
        sessionViewModel.validateConditionStatus(
            this.requireActivity(),
            fragmentBinding
        )
        // Leaves trainingType null when the activity has no selected type. Steps are then shown as
        // a bare number.
        if ((requireActivity() as HomeActivity).selectedTrainingType != null) trainingType =
            (requireActivity() as HomeActivity).selectedTrainingType
        setUpBackListeners()
        initNotifications()
        initView()
        setLastUsedPreferences()
        // Makes the window accept touches again when this screen is ready.
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    /**
     * Uses this fragment's own back stack entry, where the sensor selection screen leaves its
     * result. The observer is tied to the view lifecycle. A recreated view receives the stored
     * device again, so connectSensor runs once more.
     */
    private fun setUpBackListeners() {
        // Grab the back stack
        val savedStateHandle = fragmentBinding.root
            .findNavController()
            .currentBackStackEntry
            ?.savedStateHandle

        /*
        When a device is selected by the user, it is returned as a BluetoothDevice
        through the current back stack entry under the key "SELECTED_SENSOR"
         */
        savedStateHandle
            ?.getLiveData<BluetoothDevice>("SELECTED_SENSOR")
            ?.observe(viewLifecycleOwner) { selectedDevice ->
                // We use selected device to finally connect to it from TrainingFragment
                connecting = true
                (requireActivity() as HomeActivity).connectSensor(selectedDevice)
                Log.i(classTag, "Connecting selected...")
            }
    }

    private fun initNotifications() {
        // Each of the seven banners starts off screen. Later slideDown and slideUp calls then
        // animate from a known position, so this must run before any reading arrives.
        translateToOffScreenVertical(
            requireActivity(),
            fragmentBinding.notificationBatteryLow.root
        )
        translateToOffScreenVertical(
            requireActivity(),
            fragmentBinding.notificationBatteryCritical.root
        )
        translateToOffScreenVertical(
            requireActivity(),
            fragmentBinding.notificationSensorError.root
        )
        translateToOffScreenVertical(
            requireActivity(),
            fragmentBinding.notificationBandError.root
        )
        translateToOffScreenVertical(
            requireActivity(),
            fragmentBinding.notificationConnecting.root
        )
        translateToOffScreenVertical(
            requireActivity(),
            fragmentBinding.notificationConnectingError.root
        )
        translateToOffScreenVertical(
            requireActivity(),
            fragmentBinding.notificationConnectingZero.root
        )
    }

    private fun initView() {
        // Leaving the screen ends the remote class and cancels the training before the service
        // stops.
        fragmentBinding.back.setOnClickListener {
            finishRemoteClass()
            sessionViewModel.cancelTraining(requireActivity())
            TrainingService.stopService(requireActivity())
        }
        fragmentBinding.infoSensorState.setOnClickListener {
            goToSelectSensor()
        }
        // Acts only while training is active. A paused training ignores stop. The lambda passed
        // along ends the remote class and stops the service when the session view model calls it.
        fragmentBinding.stop.setOnClickListener {
            if ((activity as HomeActivity).rmTrainingImp.isTrainingActive) sessionViewModel.handleCancelOrFinishCurrentTraining(
                requireActivity(), requireContext(), layoutInflater, {
                    finishRemoteClass()
                    TrainingService.stopService(requireActivity())
                }
            )
        }
        // Three states. If active, it pauses. If paused and not active, it resumes. Otherwise it
        // starts a new training. Each branch keeps the remote loop, the service and the icon in
        // step.
        fragmentBinding.playPause.setOnClickListener {
            // To pause
            if ((activity as HomeActivity).rmTrainingImp.isTrainingActive) {
                (activity as HomeActivity).rmTrainingImp.pauseTraining()
                pauseRemoteClass()
                TrainingService.stopService(requireActivity())
                fragmentBinding.playPause.setImageResource(R.drawable.new_play)
            } else if (!(activity as HomeActivity).rmTrainingImp.isTrainingActive && (activity as HomeActivity).rmTrainingImp.isTrainingPaused) {
                (activity as HomeActivity).rmTrainingImp.resumeTraining()
                startRemoteClass()
                TrainingService.startService(requireActivity())
                fragmentBinding.playPause.setImageResource(R.drawable.new_pause)
            } else {
                // To play
                (activity as HomeActivity).rmTrainingImp.startTraining().also {
                    // The dialog depends on the args. A pending local training, a remote training
                    // that is not pending and a remote pending training each get their own title.
                    // A local training that is not pending shows none.
                    if(args.pending && args.rmJsonRoom.isEmpty()) {
                        AlertDialog.Builder(requireContext())
                            .setTitle("Pending training")
                            .setMessage("Started training")
                            .show()
                    }

                    if(args.rmJsonRoom.isNotEmpty() && !args.pending) {
                        AlertDialog.Builder(requireContext())
                            .setTitle("Remote training")
                            .setMessage("Started training")
                            .show()
                    }
                    if(args.rmJsonRoom.isNotEmpty() && args.pending) {
                        AlertDialog.Builder(requireContext())
                            .setTitle("Remote pending training")
                            .setMessage("Started training")
                            .show()
                    }

                }
                // Does nothing unless remote mode is on and no send loop exists, so starting or
                // resuming never runs two loops.
                startRemoteClass()
                TrainingService.startService(requireActivity())
                fragmentBinding.playPause.setImageResource(R.drawable.new_pause)
            }
            // Runs again after every toggle so the session view model sees the new state.
            sessionViewModel.validateConditionStatus(
                this.requireActivity(),
                fragmentBinding
            )
        }
    }

    /**
     * Observe and configure current preferences for last used training type and last used device,
     * then start the pending connection or auto connect with the last used sensor.
     */
    private fun setLastUsedPreferences() {
        // Runs on every preferences emission, not only once. The connection branch below can
        // therefore run again on each update.
        trainingViewModel.trainingPreferences.observe(viewLifecycleOwner) { preferences ->
            preferences?.also {
                // The last used type applies only when the activity has no type yet, so an
                // explicit choice is never overwritten.
                if ((activity as HomeActivity).selectedTrainingType == null && it.lastUsedRMTrainingType != null)
                    (activity as HomeActivity).setTrainingType(it.lastUsedRMTrainingType!!)
                if (it.lastUsedRMSensor != null) {
                    sessionViewModel.lastUsedSensorName = it.lastUsedRMSensor.sensorName
                    sessionViewModel.lastUsedSensorMAC = it.lastUsedRMSensor.sensorMac
                }

            }

            // A requested connection gets only the plain banner. Auto-connect runs only when no
            // sensor is connected and a last used MAC is known. If neither holds, no banner
            // appears.
            if (connecting) {
                startConnection(false, null)
            } else if ((requireActivity() as HomeActivity).connectedSensor == null && sessionViewModel.lastUsedSensorMAC.isNotEmpty()) {
                sessionViewModel.autoConnectWithLastUsed((requireActivity() as HomeActivity).rmTrainingImp)
                startConnection(true, sessionViewModel.lastUsedSensorName)
                Log.i(classTag, "Connecting last used...")
            }
        }

    }

    /**
     * Go to sensor selection with sensor permissions and location assured
     */
    private fun goToSelectSensor() {
        // Stops any auto-connect first so it cannot connect a sensor while the user is choosing
        // one.
        sessionViewModel.cancelAutoConnectJob((requireActivity() as HomeActivity).rmTrainingImp)
        // The three lambdas are the permission test, the permission dialog and the action. The
        // action reaches navigation only through LocationUtils.checkLocationForExecution.
        PermissionsChecker.checkPermissionsForExecution(
            {
                PermissionsChecker.hasSensorPermissions(requireContext())
            },
            {
                PermissionsChecker.showSensorPermissionsDialog(requireActivity())
            },
            {
                LocationUtils.checkLocationForExecution(
                    requireContext()
                ) {
                    fragmentBinding.root.findNavController()
                        .navigate(R.id.action_trainingFragment_to_selectSensorFragment)
                }
            }
        )
    }

    /**
     * Shows the connecting notification and, if no sensor gets connected in time, the connection error
     */
    private fun startConnection(lastUsed: Boolean, sensorName: String?) {
        // With lastUsed the message names the sensor, and a null name is shown as an empty string.
        // Otherwise a generic message is shown.
        fragmentBinding.notificationConnecting.connectingType.text = if (lastUsed)
            getString(R.string.connecting_with_last_used, sensorName ?: "") else
            getString(R.string.connecting_with_sensor)
        val connectionSecondsPerOperation = 60
        // A mutable box holding 60, handed to ConnectionCountdown together with the fragment.
        val timeLeft = Ref.IntRef().apply { element = connectionSecondsPerOperation }
        timeLeftJob = lifecycleScope.launch {
            // Count down the seconds left for the connection, on the notification's bar and number
            ConnectionCountdown(this@TrainingFragment, timeLeft).countDown()
        }
        // Waits 60 × 1000 = 60000 ms. If a sensor is connected by then, it exits and leaves the
        // banners as they are. Otherwise it swaps the connecting banner for the error banner and
        // hides the error 3 seconds later.
        notificationJob = lifecycleScope.launch {
            slideDown(fragmentBinding.notificationConnecting.root)
            delay((connectionSecondsPerOperation * 1000).toLong())
            if ((requireActivity() as HomeActivity).connectedSensor != null) return@launch
            else {
                slideDown(fragmentBinding.notificationConnectingError.root)
                slideUp(fragmentBinding.notificationConnecting.root)
                delay(3000)
                slideUp(fragmentBinding.notificationConnectingError.root)
            }
        }
    }

    private fun onEffortReceived(effort: Int) {
        // Effort zones by percent. Below 60 is zone one, 60–69 is two, 70–79 is three, 80–89 is
        // four, and 90 or more is five. For example, 75 fails the first two tests and picks zone
        // three. Negative values fall into zone one.
        when {
            effort < 60 -> fragmentBinding.trainingFragmentContainer.setBackgroundResource(R.drawable.background_gradient_zone_one)

            effort < 70 -> fragmentBinding.trainingFragmentContainer.setBackgroundResource(R.drawable.background_gradient_zone_two)

            effort < 80 -> fragmentBinding.trainingFragmentContainer.setBackgroundResource(R.drawable.background_gradient_zone_three)

            effort < 90 -> fragmentBinding.trainingFragmentContainer.setBackgroundResource(R.drawable.background_gradient_zone_four)

            else -> fragmentBinding.trainingFragmentContainer.setBackgroundResource(R.drawable.background_gradient_zone_five)
        }
    }

    /**
     * Only fills remoteBody, and only in remote mode. The next pass of the send loop carries these
     * values. Null data or fields become 1 and 1.0, and effort is truncated, so 72.9 becomes 72.
     */
    fun onHeartRateRemoteReceived(heartRateDerivedData: HeartRateDerivedData?) {
        if(isRemote) {
            remoteBody.effort = heartRateDerivedData?.effort?.toInt() ?: 1
            remoteBody.heartRate = heartRateDerivedData?.heartRate ?: (1.0F)
            remoteBody.calories = heartRateDerivedData?.calories ?: (1.0F)
        }
    }

    fun onHeartRateReceived(heartRateDerivedData: HeartRateDerivedData?) {
        // A missing reading counts as zero, so it keeps the zero-reading banner up.
        val hr = heartRateDerivedData?.heartRate ?: 0.0F
        if (connectingZero) {
            System.out.println(hr)
            println(hr == 0.0F)
            // The banner slides down only while its root is GONE, so repeated zero readings do not
            // restart the animation.
            if (hr == 0.0F && fragmentBinding.notificationConnectingZero.root.visibility == View.GONE) slideDown(
                fragmentBinding.notificationConnectingZero.root
            )
            if (hr != 0.0F) {
                connectingZero = false
                slideUp(fragmentBinding.notificationConnectingZero.root)
            }
        }
        // Text is built on the calling thread, and only the view updates go into lifecycleScope. A
        // null effort or null calories value appears as "null" in the text.
        val effort = "${heartRateDerivedData?.effort?.toInt()}%"
        val heartRate = getString(R.string.count_bpm, hr.toInt().toString())
        val calories = getString(R.string.count_kcal, heartRateDerivedData?.calories?.toInt().toString())
        lifecycleScope.launch {
            fragmentBinding.effortTextView.text = effort
            fragmentBinding.heartRateTextView.text = heartRate
            fragmentBinding.caloriesTextView.text = calories
            // The background zone changes only when data is present. A null reading updates the
            // text but keeps the last zone.
            heartRateDerivedData?.also { onEffortReceived(it.effort.toInt()) }
        }
    }

    fun onTimeReceived(time: String) {
        // Unlike the other handlers, this sets the view directly, so it must be called on the main
        // thread.
        fragmentBinding.trainingTimeTextView.text = time
    }

    fun onStepsReceived(steps: Long?) {
        // Null steps go to the remote body as 1, but the screen shows them as "null".
        remoteBody.steps = steps ?: 1L
        lifecycleScope.launch {
            trainingType?.also {
                // The types boots, jumps and trampoline use the jumps label. For example, 120
                // steps with trampoline shows "120 " followed by that label. Every other type uses
                // the steps label.
                when(it.useSteps.stepsTypes) {
                    "boots", "jumps", "trampoline" -> {
                        fragmentBinding.stepsTextView.text = "$steps " + getString(R.string.jumps)
                    }
                    else -> {
                        fragmentBinding.stepsTextView.text = "$steps " + getString(R.string.steps_chart_text)
                    }
                }
            } ?: run {
                fragmentBinding.stepsTextView.text = "$steps"
            }
        }
    }

    fun onConnectedSensor() {
        // Cancelling both jobs stops the countdown and the 60-second timeout, so the connection
        // error banner cannot appear after a connection.
        notificationJob?.cancel()
        timeLeftJob?.cancel()
        notificationJob = null
        timeLeftJob = null
        // Redraws the reading views only while the fragment is resumed.
        if (isResumed) fragmentBinding.run {
            effortTextView.invalidate()
            stepsTextView.invalidate()
            caloriesTextView.invalidate()
            heartRateTextView.invalidate()
            trainingTimeTextView.invalidate()
        }
    }

    fun onDisconnectedSensor() {
        // Shows the error icon and replaces any battery banner with the sensor error banner. The
        // battery banners are only slid up when visible.
        lifecycleScope.launch {
            fragmentBinding.infoSensorState.setImageResource(R.drawable.ic_sensor_error_rounded)
            if (fragmentBinding.notificationBatteryCritical.root.isVisible)
                slideUp(fragmentBinding.notificationBatteryCritical.root)
            if (fragmentBinding.notificationBatteryLow.root.isVisible)
                slideUp(fragmentBinding.notificationBatteryLow.root)
            slideDown(fragmentBinding.notificationSensorError.root)
        }
    }

    fun onBandContactReceived(bandContact: Boolean) {
        lifecycleScope.launch {
            // true slides the band banner down. false slides it up, but only when it is visible.
            if (bandContact) slideDown(fragmentBinding.notificationBandError.root)
            else if (fragmentBinding.notificationBandError.root.isVisible) slideUp(
                fragmentBinding.notificationBandError.root
            )
        }
    }

    fun onBatteryLevelReceived(level: Long) {
        // The level arrives on the sensor's callback thread: the views change on the main thread.
        lifecycleScope.launch { fragmentBinding.run {
            // Below 20 shows the critical banner. From 20 to 39 shows the low banner, so 35 shows
            // low. At 40 or more the normal sensor icon returns and both banners are hidden. Only
            // this branch restores the icon after onDisconnectedSensor changed it.
            when {
                level < 20 -> {
                    slideUp(notificationBatteryLow.root)
                    slideDown(notificationBatteryCritical.root)
                }
                level < 40 -> {
                    slideUp(notificationBatteryCritical.root)
                    slideDown(notificationBatteryLow.root)
                }
                else -> {
                    infoSensorState.setImageResource(R.drawable.ic_sensor)
                    if (notificationBatteryCritical.root.isVisible)
                        slideUp(notificationBatteryCritical.root)
                    if (notificationBatteryLow.root.isVisible)
                        slideUp(notificationBatteryLow.root)
                }
            }
        } }
    }

    fun onDefaultTrainingType(trainingType: RMTrainingType?) {
        lifecycleScope.launch {
            // A null type passes an empty UUID to the image lookup.
            fragmentBinding.infoTrainingType.setImageResource(
                StringToImageResource.fromTrainingTypeUUID(
                    trainingType?.trainingTypeUUID ?: ""
                )
            )
        }
    }

    /**
     * Starts a connection for every discovered device whose address matches the last used MAC.
     */
    fun validateSensorsDiscovered(discoveredSensors: List<BluetoothDevice>) {
        // Check if some of discovered is pre-selected
        discoveredSensors.forEach { device ->
            if(device.address == sessionViewModel.lastUsedSensorMAC) {
                (activity as HomeActivity).rmTrainingImp.connectSensor(device)
            }
        }
    }

    fun disconnectFromRoom() {
        // Runs whether or not remote mode is on, and does not touch remoteJob.
        realTimeViewModel.disconnectUserFromClass(configUUID = "")
    }

    private fun startRemoteClass() {
        // Idempotent: repeated calls keep a single loop.
        if (isRemote && remoteJob == null) {
            remoteJob = startSendRealTimeDataJob()
        }
    }

    private fun pauseRemoteClass() {
        // Stops posting but stays in the class. isRemote is unchanged, so startRemoteClass can
        // start a new loop on resume.
        if (remoteJob != null) {
            remoteJob?.cancel()
            remoteJob = null
        }
    }

    internal fun finishRemoteClass() {
        // Only remote mode calls the disconnect, because remoteRoom is set only then. The loop is
        // cancelled in every case.
        if (isRemote) {
            realTimeViewModel.disconnectUserFromClass(remoteRoom.configuration_uuid)
        }
        if (remoteJob != null) {
            remoteJob?.cancel()
            remoteJob = null
        }
    }

    private fun startSendRealTimeDataJob(): Job {
        isRemoteRunning = true
        // The first post goes out 3 seconds after start, then one every 3 seconds, so 10 seconds
        // in there have been posts at 3, 6 and 9 seconds. The loop ends only when cancelled or
        // when the fragment's lifecycle ends. Each failed response goes to manageRemoteError.
        val job = lifecycleScope.launch {
            delay(3000)
            while (true) {
                realTimeViewModel.sendRealTimeData(
                    remoteBody
                ) { rmResponse, _ ->
                    if (!rmResponse.isSuccess) manageRemoteError(rmResponse)
                }
                delay(3000)
            }
        }
        return job
    }

    internal fun manageRemoteError(error: RMResponse) {
        // Turning isRemote off on 403 and 404 stops later start or resume calls from creating a
        // new loop.
        when(error.code) {
            "403" -> {
                if(isRemoteRunning) {
                    Dialogs.remoteBannedFromClass(requireActivity())
                }
                finishRemoteClass()
                isRemote = false
            }
            "404" -> {
                // The not-found dialog appears only while the fragment is resumed, but the class
                // is always left.
                if(isRemoteRunning && this.isResumed) {
                    Dialogs.remoteClassNotFound(requireActivity())
                }
                finishRemoteClass()
                isRemote = false
                return
            }
            "410" -> {
                // isRemoteRunning is cleared first, so further 410 responses from posts still in
                // flight skip this dialog. One callback finishes the training and then ends the
                // remote class and the service. The other ends only the remote class and leaves
                // training running.
                if(isRemoteRunning) {
                    isRemoteRunning = false
                    isRemoteFinished = true
                    Dialogs.remoteClassFinished(requireActivity(), {
                       isRemoteFinished = false
                        sessionViewModel.finishTraining(requireActivity()) {
                            finishRemoteClass()
                            TrainingService.stopService(requireActivity())
                        }
                    }, {
                        finishRemoteClass()
                        isRemoteFinished = false
                        isRemote = false
                    })
                }
            }
            "10" -> return
            else -> {
                // Any other code shows the code and message, such as "500 - " followed by the
                // message. The loop continues.
                Dialogs.generic(requireActivity(), "${error.code} - ${error.message}")
            }
        }
    }
}
