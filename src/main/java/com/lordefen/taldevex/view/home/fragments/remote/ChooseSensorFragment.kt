/*
 * Lists the user's saved sensors and hands the chosen one back to the previous screen. View setup
 * hides the activity's bottom bar and shows progress. It then observes the view model's sensor
 * list and save state, and requests the sensors. Tapping a sensor that has a Bluetooth device
 * saves it; a successful save writes its name into the previous back-stack entry under
 * "PRE_SELECTED_SENSOR" and pops. A value returned by a later screen under
 * "NEW_PRE_SELECTED_SENSOR" is forwarded the same way, and Bluetooth discovery starts on resume or
 * after a permission grant.
 */
package com.lordefen.taldevex.view.home.fragments.remote

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.findNavController
import com.lordefen.taldevex.R
import com.lordefen.taldevex.application.TaldeVexApplication
import com.lordefen.taldevex.databinding.FragmentSelectSensorBinding
import com.lordefen.taldevex.util.GlobalFunctions
import com.lordefen.taldevex.util.LocationUtils
import com.lordefen.taldevex.util.PermissionsChecker
import com.lordefen.taldevex.util.toastLong
import com.lordefen.taldevex.view.home.HomeActivity
import com.lordefen.taldevex.view.home.adapters.SensorAdapter
import com.lordefen.taldevex.view.home.custom.CustomUserSensor
import com.lordefen.taldevex.viewmodels.SensorsViewModel

class ChooseSensorFragment : Fragment() {

    /**
     * Used only as the log tag when cancelling discovery fails.
     */
    private val classTag = ChooseSensorFragment::class.simpleName.toString()

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws, which is why hideProgress checks this field first.
     */
    private var _binding: FragmentSelectSensorBinding? = null
    private val binding get() = _binding!!

    /**
     * Built lazily on first access, so the fragment must be attached and the application must be a
     * TaldeVexApplication or the cast fails.
     */
    private val sensorsViewModel: SensorsViewModel by viewModels {
        val repository = (requireActivity().application as TaldeVexApplication).sensorsRepository

        SensorsViewModel.Factory(repository)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        _binding = FragmentSelectSensorBinding.inflate(inflater, container, false)

        val context = requireContext()
        // The dialog only explains the need; the permission request runs when OK is tapped and
        // goes through the activity.
        if (!PermissionsChecker.hasSensorPermissions(context)) {
            AlertDialog.Builder(requireContext())
                .setMessage(R.string.location_permission_required_message)
                .setPositiveButton(R.string.ok) { _, _ ->
                    PermissionsChecker.requestSensorPermissions(requireActivity())
                }
                .show()
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view hierarchy once the view is gone; observers bound to viewLifecycleOwner
        // stop at the same point.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Hide the main activity bottom navigation bar
        (activity as HomeActivity).binding.bottomNavigationView.visibility = View.GONE
        showProgress()
        // Needs the view attached, because it looks up the NavController from binding.root.
        setUpBackListeners()

        val globalFunctions = GlobalFunctions()
        globalFunctions.checkBluetoothEnabled(requireContext())

        // Listener for the user's sensors list
        sensorsViewModel.sensors.observe(viewLifecycleOwner) { sensors ->
            if (!sensors.isNullOrEmpty()) loadSensors(sensors)
            // Runs for null and empty lists too, so the spinner never stays up; in those cases the
            // adapter is left as it was.
            hideProgress()
        }

        // Listener for the result of saving the last used sensor
        sensorsViewModel.saveState.observe(viewLifecycleOwner){ event ->
            when (event) {
                is SensorsViewModel.SaveState.Finished -> {
                    // On failure only a toast is shown, and the progress bar is left as it is.
                    if (event.success) {
                        binding.root.findNavController().previousBackStackEntry?.savedStateHandle
                            ?.set("PRE_SELECTED_SENSOR", event.sensorName)
                        // Pops back to the screen that just received the sensor name.
                        binding.root.findNavController().popBackStack()
                    } else requireContext().toastLong(event.message)
                }
                // None hides the progress without navigating.
                SensorsViewModel.SaveState.None -> hideProgress()
            }
        }

        // Click listeners
        binding.back.setOnClickListener { it.findNavController().popBackStack() }
        binding.addSensor.setOnClickListener {
            try {
                (activity as HomeActivity).rmTrainingImp.cancelDiscovery()
            } catch(ex: Exception) {
                // The error is only logged, so navigation to scanning still happens.
                Log.e(classTag, "There was an error", ex)
            }
            it.findNavController()
                .navigate(ChooseSensorFragmentDirections.actionChooseSensorFragmentToScanSensorsFragment())
        }
        binding.tutorial.setOnClickListener{
            it.findNavController().navigate(ChooseSensorFragmentDirections.actionChooseSensorFragmentToTutorialFragment())
        }
        binding.buySensor.setOnClickListener{
            val globalFunctions = GlobalFunctions()
            globalFunctions.goToUrl("https://ecommerce.example/", requireContext())
        }

        // Retrieves the user's sensors
        sensorsViewModel.loadSensors()
    }

    override fun onResume() {
        super.onResume()

        val context = requireContext()

        LocationUtils.checkLocationForExecution(context){
            // Discovery starts only after the location check passes and Bluetooth is on.
            if (BluetoothAdapter.getDefaultAdapter().isEnabled) {
                (requireActivity() as HomeActivity).rmTrainingImp.startDiscovery(0)
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first result is checked; an empty array, as from a cancelled request, starts
        // nothing.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            val context = requireContext()
            LocationUtils.checkLocationForExecution(context){
                if (BluetoothAdapter.getDefaultAdapter().isEnabled) {
                    (requireActivity() as HomeActivity).rmTrainingImp.startDiscovery(0)
                }
            }
        }
    }

    /**
     * Receives the sensor chosen in the next screen and passes it back to the previous one
     */
    private fun setUpBackListeners() {
        // Watches this screen's own entry, so a value set by the next screen fires this observer
        // when the user returns here.
        binding.root.findNavController().currentBackStackEntry?.savedStateHandle
            ?.getLiveData<String>("NEW_PRE_SELECTED_SENSOR")?.also {
                it.observe(viewLifecycleOwner) { sensorMac ->
                    binding.root.findNavController().previousBackStackEntry?.savedStateHandle
                        ?.set("PRE_SELECTED_SENSOR", sensorMac)
                    // Pops this screen as well, so the result skips straight to the screen that
                    // opened the chooser.
                    binding.root.findNavController().popBackStack()
                }
            }
    }

    /**
     * This method loads the user's sensors
     * @param [sensors] the user's sensors to show
     */
    private fun loadSensors(sensors: List<CustomUserSensor>) {
        // A new adapter is built on every list emission; tapping a sensor whose bluetoothDevice is
        // null does nothing.
        binding.sensors.adapter = SensorAdapter(sensors){ sensor ->
            if (sensor.bluetoothDevice != null) {
                sensorsViewModel.saveLastUsedSensor(sensor)
                showProgress()
            }
        }
        // Called after each non-empty list is shown.
        sensorsViewModel.combineSensors()
    }

    /**
     * Passes the discovered near sensors to the view model
     * @param [sensors] discovered BluetoothDevice list
     */
    fun filterDiscoveredSensorsWithUserSensors(sensors: List<BluetoothDevice>) {
        // Public so the holder of this fragment can pass in devices found by discovery.
        sensorsViewModel.setNearSensors(sensors)
    }

    private fun showProgress() { binding.progress.visibility = View.VISIBLE }
    /**
     * Does nothing once the binding has been cleared.
     */
    private fun hideProgress() { if (_binding != null) binding.progress.visibility = View.GONE }
}
