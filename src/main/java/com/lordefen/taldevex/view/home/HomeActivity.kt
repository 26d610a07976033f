/*
 * Hosts the bottom-navigation home screen and relays sensor, timer and device events to whichever
 * fragment the nav host is showing. Each public event method takes the first child fragment of the
 * nav host as the current screen, checks its type, and calls the matching fragment method; other
 * screens ignore the event. The activity keeps the shared training state: the training
 * implementation, the connected sensor, the chosen training type and the user. onCreate must run
 * initView before any relay method is used, because navHostFragment, navController and
 * rmTrainingImp are lateinit and are only set there.
 */
package com.lordefen.taldevex.view.home

import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lordefen.taldevex.R
import com.lordefen.taldevex.application.TaldeVexApplication
import com.lordefen.taldevex.databinding.ActivityHomeBinding
import com.lordefen.taldevex.service.TrainingService
import com.lordefen.taldevex.util.DecorationUtils
import com.lordefen.taldevex.util.HardwareUtils
import com.lordefen.taldevex.util.PreferencesManager
import com.lordefen.taldevex.util.timeFormatter
import com.lordefen.taldevex.util.toastLong
import com.lordefen.taldevex.view.home.fragments.HistoryFragment
import com.lordefen.taldevex.view.home.fragments.TrainingFragment
import com.lordefen.taldevex.view.home.fragments.TrainingTypeFragment
import com.lordefen.taldevex.view.home.fragments.TrainingTypeFragmentDirections
import com.lordefen.taldevex.view.home.fragments.remote.ChooseSensorFragment
import com.lordefen.taldevex.view.home.fragments.remote.ScanSensorsFragment
import com.lordefen.taldevex.view.home.fragments.remote.WaitForTrainingFragment
import com.lordefen.taldevex.view.home.fragments.training.DiscoverSensorsFragment
import com.lordefen.taldevex.view.home.fragments.training.SelectSensorFragment
import com.lordefen.taldevex.view.trainingsummary.TrainingSummaryActivity
import com.lordefen.taldevex.view.welcome.WelcomeActivity
import com.lordefen.taldevex.viewmodels.UserViewModel
import com.lordefen.taldevex.viewmodels.UserViewModelFactory
import com.taldevex.app.sdk.persistence.entities.training.HeartRateDerivedData
import com.taldevex.app.sdk.persistence.entities.training.RMTrainingType
import com.taldevex.app.sdk.persistence.entities.user.RMUser
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class HomeActivity : AppCompatActivity() {
    lateinit var binding: ActivityHomeBinding

    // Navigation components
    private lateinit var navController: NavController
    private lateinit var navHostFragment: NavHostFragment

    // Properties
    private val classTag = HomeActivity::class.java.simpleName
    /**
     * Created in initView with this activity. onBackPressed replaces it with a new instance when
     * an inactive training is abandoned, so code that keeps an older reference may be holding one
     * that has been destroyed.
     */
    lateinit var rmTrainingImp: CustomTrainingImp
    /**
     * Set in onSensorConnected. Cleared on disconnect and when a training is abandoned with the
     * back button.
     */
    var connectedSensor: BluetoothDevice? = null
    /**
     * Stays null until setTrainingType runs. While it is null, the "trainingType" extra sent to
     * the summary screen is null.
     */
    var selectedTrainingType: RMTrainingType? = null
    lateinit var preferencesManager: PreferencesManager
    /**
     * Filled asynchronously in onCreate, so it is null until either the API call or the local user
     * data arrives.
     */
    var rmUser: RMUser? = null
    var preSelectedSensor: BluetoothDevice? = null

    // View Model
    private val usersViewModel: UserViewModel by viewModels {
        // The cast requires the application object to be a TaldeVexApplication. The view model is
        // created lazily on its first access.
        UserViewModelFactory((application as TaldeVexApplication).userRepository)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        preferencesManager = PreferencesManager(this)

        // If the API call succeeds, its user is stored once. If it fails, the code falls back to
        // observing the stored user LiveData, which keeps updating rmUser for as long as this
        // activity's lifecycle is active.
        usersViewModel.getUserFromApi { response, user ->
            if (response.isSuccess)
                rmUser = user
            else {
                usersViewModel.user.observe(this) {
                    rmUser = it
                }
            }
        }

        // Runs after setContentView because initView finds the nav host fragment by a view id
        // taken from the inflated binding.
        initView()
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards the permission result to the screen in the nav host, which is taken to be the
        // first entry of its child fragment list. An empty list would throw here.
        val currentFragment: Fragment = navHostFragment.childFragmentManager.fragments[0]
        currentFragment.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val currentFragment: Fragment = navHostFragment.childFragmentManager.fragments[0]
        // Same forwarding as for permission results, so the current fragment receives activity
        // results started from its screen.
        currentFragment.onActivityResult(requestCode, resultCode, data)
    }

    //region Initialization methods
    private fun initView() {
        // Training implementation initialization
        rmTrainingImp = CustomTrainingImp(this)

        // Navigation initialization
        navHostFragment =
            supportFragmentManager.findFragmentById(binding.mainNavHostFragment.id) as NavHostFragment
        navController = navHostFragment.navController
        // Once wired, selecting a bottom item navigates through navController. This is how
        // setFragmentDestination changes screens.
        binding.bottomNavigationView.setupWithNavController(navController)

        // Registered before any intent destination is applied, so that navigation also updates the
        // status bar colour.
        setUpStatusBarListener()

        // Configuration based on activity intent, from other activities
        if (intent.getStringExtra("destination") != null) {
            // When no "destination" extra is present, the graph's start destination is left as it
            // is.
            setFragmentDestination(intent.getStringExtra("destination")!!)
        }
    }

    private fun setUpStatusBarListener(){
        // Only waitForTrainingFragment gets the link_d colour. Every other destination resets the
        // bar to primary.
        navController.addOnDestinationChangedListener { controller, destination, arguments ->
            if (destination.id == R.id.waitForTrainingFragment){
                with(DecorationUtils) { setStatusBarColor(R.color.link_d) }
            } else {
                with(DecorationUtils) { setStatusBarColor(R.color.primary) }
            }
        }
    }

    /**
     * Maps an intent string to a bottom-navigation tab. The match is case-sensitive: "History"
     * opens history, but "history" matches nothing and ends on the dashboard. "join-center"
     * selects the profile tab and then pushes mapCenterFragment, so the map sits on top of the
     * profile screen.
     */
    private fun setFragmentDestination(destination: String) {
        when (destination) {
            "History" -> {
                binding.bottomNavigationView.selectedItemId = R.id.history_destination
                return
            }

            "join-center" -> {
                binding.bottomNavigationView.selectedItemId = R.id.profile_destination
                navController.navigate(R.id.mapCenterFragment)
                return
            }

            "Dashboard" -> {
                binding.bottomNavigationView.selectedItemId = R.id.dashboard_destination
                return
            }

            "Training" -> {
                binding.bottomNavigationView.selectedItemId = R.id.training_type_destination
                return
            }

            "Profile" -> {
                binding.bottomNavigationView.selectedItemId = R.id.profile_destination
                return
            }
        }
        // Reached only when no case above matched and returned.
        binding.bottomNavigationView.selectedItemId = R.id.dashboard_destination
    }

    //endregion

    //region Navigation methods
    fun goToWelcome() {
        // Finishing this activity keeps it from being on the back stack below the welcome screen.
        startActivity(Intent(this, WelcomeActivity::class.java))
        finish()
    }
    //endregion

    //region SensorActionsListener
    fun discoveredSensors(sensors: List<BluetoothDevice>) {
        // Discovery results that arrive while the nav host is not resumed are dropped. The select
        // and choose screens filter the list against the user's sensors, the discover and scan
        // screens show the full list, and the training screen validates it.
        if (navHostFragment.isResumed) {
            val currentFragment: Fragment = navHostFragment.childFragmentManager.fragments[0]
            when (currentFragment) {
                is SelectSensorFragment -> {
                    currentFragment.filterDiscoveredSensorsWithUserSensors(sensors)
                }

                is DiscoverSensorsFragment -> {
                    currentFragment.loadList(sensors)
                }

                is ChooseSensorFragment -> {
                    currentFragment.filterDiscoveredSensorsWithUserSensors(sensors)
                }

                is ScanSensorsFragment -> {
                    currentFragment.loadList(sensors)
                }

                is TrainingFragment -> {
                    currentFragment.validateSensorsDiscovered(sensors)
                }
            }
        }
    }

    /**
     * Same dispatch as discoveredSensors, but the select and choose screens get no final list when
     * discovery stops.
     */
    fun discoveryStopped(sensors: List<BluetoothDevice>) {
        if (navHostFragment.isResumed) {
            val currentFragment: Fragment = navHostFragment.childFragmentManager.fragments[0]
            when (currentFragment) {
                is DiscoverSensorsFragment -> {
                    currentFragment.loadList(sensors)
                }

                is ScanSensorsFragment -> {
                    currentFragment.loadList(sensors)
                }

                is TrainingFragment -> {
                    currentFragment.validateSensorsDiscovered(sensors)
                }
            }
        }
    }

    fun connectSensor(sensor: BluetoothDevice?) {
        if (sensor != null) {
            // Ends any existing connection, waits 3 seconds, then connects. The coroutine belongs
            // to lifecycleScope, so destroying the activity during the wait cancels the connect. A
            // null sensor does nothing.
            lifecycleScope.launch {
                rmTrainingImp.finishSensorConnection()
                delay(3000L)
                rmTrainingImp.connectSensor(sensor)
            }
        }
    }

    /**
     * Records the sensor, then reacts according to the current screen. The training screen work is
     * wrapped in runOnUiThread, so view updates run on the main thread whichever thread delivers
     * this event.
     */
    fun onSensorConnected(sensor: BluetoothDevice) {
        Log.d("connected", "Sensor connected ${sensor.name}")
        connectedSensor = sensor
        val currentFragment: Fragment = navHostFragment.childFragmentManager.fragments[0]
        when (currentFragment) {
            is TrainingFragment -> {
                Log.d("connected", "TrainingFragment received connected sensor")
                runOnUiThread {
                    currentFragment.sessionViewModel.validateConditionStatus(
                        this,
                        currentFragment.fragmentBinding
                    )
                    currentFragment.onConnectedSensor()
                }
            }

            is SelectSensorFragment -> {
                // From the select screen one pop is enough. From the discover screen two pops, 500
                // ms apart, go back two destinations.
                navController.popBackStack()
            }

            is DiscoverSensorsFragment -> {
                lifecycleScope.launch {
                    navController.popBackStack()
                    delay(500L)
                    navController.popBackStack()
                }
            }
        }
    }

    /**
     * Clears the stored sensor for every screen. Only the training screen vibrates the device and
     * is told about the loss.
     */
    fun disconnectedSensor() {
        connectedSensor = null
        val currentFragment: Fragment = navHostFragment.childFragmentManager.fragments[0]
        when (currentFragment) {
            is SelectSensorFragment -> {
                currentFragment.onSensorDisconnected()
            }

            is TrainingFragment -> {
                HardwareUtils.vibrate(this)
                currentFragment.onDisconnectedSensor()
            }
        }
    }


    /**
     * Stores the type both here and in the training implementation. From the type list it
     * navigates to training with arguments "" and false. If the training screen is already
     * showing, it re-checks that screen's condition status instead.
     */
    fun setTrainingType(trainingType: RMTrainingType) {
        selectedTrainingType = trainingType
        rmTrainingImp.setCurrentRMTrainingType(trainingType)

        val currentFragment: Fragment = navHostFragment.childFragmentManager.fragments[0]
        when (currentFragment) {
            is TrainingTypeFragment -> {
                navController.navigate(TrainingTypeFragmentDirections.actionTrainingTypeToTraining("",false))
            }

            is TrainingFragment -> {
                currentFragment.sessionViewModel.validateConditionStatus(
                    this,
                    currentFragment.fragmentBinding
                )
            }
        }
    }

    //endregion

    //region TimerTaskListener

    fun displayCurrentTime(currentSessionTime: Float) {
        // Converts the session time with timeFormatter and shows it only while the nav host is
        // resumed and the training screen is current.
        if (navHostFragment.isResumed) {
            val currentFragment: Fragment = navHostFragment.childFragmentManager.fragments[0]
            when (currentFragment) {
                is TrainingFragment -> {
                    currentFragment.onTimeReceived(timeFormatter(currentSessionTime))
                }
            }
        }
    }

    //endregion

    //region RMDevicesListeners
    fun onHeartRateDataReceived(heartRate: HeartRateDerivedData?) {
        // The first part runs only when both the nav host and the training fragment are resumed.
        // It marks that measures are arriving and re-checks conditions, and it passes the reading
        // on only while a training is active. The remote update below runs whether or not anything
        // is resumed. Its exceptions are logged and sent to Crashlytics, so they do not reach the
        // caller. A null reading is passed on unchanged.
        if (navHostFragment.isResumed) {
            val currentFragment: Fragment = navHostFragment.childFragmentManager.fragments[0]
            if (currentFragment is TrainingFragment) {
                if (currentFragment.isResumed) {
                    currentFragment.gettingMeasuresFromDevice = true
                    runOnUiThread {
                        currentFragment.sessionViewModel.validateConditionStatus(
                            this,
                            currentFragment.fragmentBinding
                        )
                    }
                    if (rmTrainingImp.isTrainingActive())
                        currentFragment.onHeartRateReceived(heartRate)
                }
            }
        }

        try {
            val currentFragment: Fragment = navHostFragment.childFragmentManager.fragments[0]
            if (currentFragment is TrainingFragment) {
                currentFragment.onHeartRateRemoteReceived(heartRate)
            }
        } catch (ex: Exception) {
            Log.e(classTag, "Error updating remote body", ex)
            FirebaseCrashlytics.getInstance().recordException(ex)
        }
    }

    /**
     * Unlike heart rate, there is no resumed check here. Steps reach the training screen only
     * while a training is active.
     */
    fun onStepsDataReceived(steps: Long) {
        val currentFragment: Fragment = navHostFragment.childFragmentManager.fragments[0]
        if (currentFragment is TrainingFragment) {
            if (rmTrainingImp.isTrainingActive())
                currentFragment.onStepsReceived(steps)
        }
    }

    /**
     * Battery level is forwarded whether or not a training is active.
     */
    fun onBatteryLevelReceived(batteryLevel: Long) {
        val currentFragment: Fragment = navHostFragment.childFragmentManager.fragments[0]
        if (currentFragment is TrainingFragment) {
            currentFragment.onBatteryLevelReceived(batteryLevel)
        }
    }

    /**
     * Forwards contact changes to the training screen only; every other screen ignores them.
     */
    fun handleBandContact(isSensorAttached: Boolean) {
        val currentFragment: Fragment = navHostFragment.childFragmentManager.fragments[0]
        if (currentFragment is TrainingFragment) {
            currentFragment.onBandContactReceived(isSensorAttached)
        }
    }

    /**
     * Passes the default type, which may be null, to the training screen only.
     */
    fun displayDefaultTraining(defaultTrainingType: RMTrainingType?) {
        val currentFragment: Fragment = navHostFragment.childFragmentManager.fragments[0]
        if (currentFragment is TrainingFragment) {
            currentFragment.onDefaultTrainingType(defaultTrainingType)
        }
    }

    //endregion
    // Send to Activity with the summary
    fun goToTrainingSummaryActivity(fragment: String, trainingUUID: String?) {

        // After a live training, this path sends the start time, the type names and the step
        // types. finishAffinity then closes this task, so going back from the summary does not
        // return to training. The history path keeps this activity below the summary. Any other
        // fragment string does nothing.
        if (fragment == "TrainingFragment") {
            val intent = Intent(this, TrainingSummaryActivity::class.java)
            intent.putExtra("startTime", rmTrainingImp.startTime)
            intent.putExtra("trainingType", selectedTrainingType?.trainingName)
            intent.putExtra("fragment", fragment)
            intent.putExtra("NAME", rmTrainingImp.currentRMTrainingType.trainingName)
            val steps = rmTrainingImp.currentRMTrainingType.useSteps
            // The "STEPS" extra is added only when the current training type defines useSteps.
            if (steps != null) {
                intent.putExtra("STEPS", steps.stepsTypes)
            }
            startActivity(intent)
            finishAffinity()

        } else if (fragment == "HistoryFragment") {
            val intent = Intent(this, TrainingSummaryActivity::class.java)
            intent.putExtra("startTime", rmTrainingImp.startTime)
            intent.putExtra("fragment", fragment)
            intent.putExtra("trainingUUID", trainingUUID)
            startActivity(intent)
        }
    }
    //region Activity overrides methods
    override fun onDestroy() {
        // The training screen's auto-connect job is cancelled before the training implementation
        // is destroyed.
        val currentFragment: Fragment = navHostFragment.childFragmentManager.fragments[0]
        if (currentFragment is TrainingFragment)
            currentFragment.sessionViewModel.cancelAutoConnectJob(rmTrainingImp)

        rmTrainingImp.onDestroy()
        super.onDestroy()
    }

    /**
     * Back handling depends on the current screen. Sensor screens stop discovery before popping,
     * and the training screen can only be left when no training is active.
     */
    override fun onBackPressed() {
        val currentFragment: Fragment = navHostFragment.childFragmentManager.fragments[0]
        when (currentFragment) {
            is WaitForTrainingFragment -> {
                // Leaves the room before popping back.
                currentFragment.disconnectFromRoom()
                navController.popBackStack()
            }

            is ChooseSensorFragment -> {
                // Discovery is stopped so that results stop arriving after this screen is gone.
                attemptToCancelDiscovery()
                navController.popBackStack()
            }

            is ScanSensorsFragment -> {
                attemptToCancelDiscovery()
                navController.popBackStack()
            }

            is SelectSensorFragment -> {
                attemptToCancelDiscovery()
                navController.popBackStack()
            }

            is DiscoverSensorsFragment -> {
                attemptToCancelDiscovery()
                navController.popBackStack()
            }

            is TrainingFragment -> {
                // Tears down the inactive training in order: disconnect the sensor, leave the
                // room, cancel discovery and training, then destroy. A fresh implementation takes
                // its place, so the next training starts clean.
                if (!rmTrainingImp.isTrainingActive()) {
                    rmTrainingImp.rmSensorManager.disconnectSensor()
                    currentFragment.disconnectFromRoom()
                    try {
                        rmTrainingImp.cancelDiscovery()
                        rmTrainingImp.cancelTraining()
                        rmTrainingImp.onDestroy()
                        rmTrainingImp = CustomTrainingImp(this)
                        connectedSensor = null
                    } catch (ex: Exception) {
                        Log.e(classTag, "Error cancelling training", ex)
                        // Even when cancelling fails, the old instance is still destroyed where
                        // possible and replaced, so the shared state is reset in both paths.
                        try {
                            rmTrainingImp.onDestroy()
                        } catch (destroyEx: Exception) {
                            Log.e(classTag, "Error destroying training", destroyEx)
                        }
                        rmTrainingImp = CustomTrainingImp(this)
                        connectedSensor = null
                    }
                    // The service is stopped after either path of the teardown.
                    TrainingService.stopService(this)
                    // The back stack is popped to the training type list, and that destination is
                    // kept (inclusive is false). A training continued from the dashboard has no
                    // training type list below it: then one step back.
                    navController.popBackStack(R.id.training_type_destination, false) || navController.popBackStack()
                } else
                    toastLong("You must stop training before cancel it")
            }

            is TrainingTypeFragment -> {
                // From the training type list, back closes this whole task instead of popping a
                // destination.
                attemptToCancelDiscovery()
                finishAffinity()
            }

            is HistoryFragment -> {
                // The history screen gets its actions re-enabled before the default back handling
                // runs.
                runOnUiThread{
                    currentFragment.enableActions()
                }
                super.onBackPressed()
            }

            else -> {
                super.onBackPressed()
            }
        }
    }

    /**
     * Any exception from cancelling discovery is logged and swallowed, so back navigation
     * continues even if there was no discovery to cancel.
     */
    fun attemptToCancelDiscovery() {
        try {
            rmTrainingImp.cancelDiscovery()
        } catch (ex: Exception) {
            Log.e(HomeActivity::class.java.simpleName, "Error canceling discovery", ex)
        }
    }
    //endregion
}
