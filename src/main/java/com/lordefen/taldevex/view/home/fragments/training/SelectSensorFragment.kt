/*
 * Lists the user's saved sensors and lets them pick one to connect, then hands the chosen sensor
 * back to the screen below. Sensor lists from the view model's sensors LiveData go into
 * loadSensors, which rebuilds the adapter and swipe handler. Tapping a row goes through
 * attemptToConnect to saveLastUsedSensor, and a successful Finished save state writes
 * "SELECTED_SENSOR" into the previous back stack entry and pops this screen. Devices found by the
 * hosting activity's discovery enter through filterDiscoveredSensorsWithUserSensors. The binding
 * exists only between onCreateView and onDestroyView.
 */
package com.lordefen.taldevex.view.home.fragments.training

import android.annotation.SuppressLint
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
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.lordefen.taldevex.R
import com.lordefen.taldevex.application.TaldeVexApplication
import com.lordefen.taldevex.databinding.FragmentSelectSensorBinding
import com.lordefen.taldevex.util.GlobalFunctions
import com.lordefen.taldevex.util.LocationUtils
import com.lordefen.taldevex.util.PermissionsChecker
import com.lordefen.taldevex.util.SwipeGestures
import com.lordefen.taldevex.util.toastLong
import com.lordefen.taldevex.view.home.HomeActivity
import com.lordefen.taldevex.view.home.adapters.SensorAdapterWithState
import com.lordefen.taldevex.view.home.custom.CustomUserSensor
import com.lordefen.taldevex.viewmodels.SensorsViewModel

class SelectSensorFragment : Fragment() {
    private val classTag = SelectSensorFragment::class.simpleName.toString()

    /**
     * Set to null in onDestroyView so the destroyed view hierarchy is not kept; hideProgress
     * checks it before touching the view.
     */
    private var binding: FragmentSelectSensorBinding? = null

    /**
     * Kept between reloads so loadSensors can detach the old helper first; otherwise each reload
     * would attach one more swipe handler to the same RecyclerView.
     */
    private var itemTouchHelper: ItemTouchHelper? = null

    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView.
     */
    private val fragmentBinding: FragmentSelectSensorBinding
        get() = binding!!

    /**
     * Scoped to this fragment and built by a factory that takes the application's
     * sensorsRepository.
     */
    internal val sensorsViewModel: SensorsViewModel by viewModels {
        (requireActivity().application as TaldeVexApplication).sensorsRepository.let {
            SensorsViewModel.Factory(it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSelectSensorBinding.inflate(inflater, container, false)

        // Only explains the need and asks the activity to request permissions when OK is tapped;
        // the view is returned whether or not permissions are held.
        if (!PermissionsChecker.hasSensorPermissions(requireContext())) {
            AlertDialog.Builder(requireContext())
                .setMessage(R.string.location_permission_required_message)
                .setPositiveButton(R.string.ok) { _, _ ->
                    PermissionsChecker.requestSensorPermissions(requireActivity())
                }.show()
        }
        return fragmentBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    @SuppressLint("MissingPermission")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as HomeActivity).binding.bottomNavigationView.visibility = View.GONE

        // The spinner stays up until the first sensors emission or a None save state hides it.
        showProgress()

        // Needs the nav controller from the binding root, so it can only run once the view exists.
        setUpBackListeners()

        val gl = GlobalFunctions()
        gl.checkBluetoothEnabled(requireContext())

        // A null list skips the rebuild but still hides the spinner.
        sensorsViewModel.sensors.observe(viewLifecycleOwner) {
            it?.let {
                loadSensors(it)
            }
            hideProgress()
        }

        sensorsViewModel.saveState.observe(viewLifecycleOwner) {
            // check if received state is Item Saved
            if (it is SensorsViewModel.SaveState.Finished) {
                // On success the saved sensor is stored in the previous entry's SavedStateHandle
                // under "SELECTED_SENSOR" before popping, so the screen below can read it on
                // return.
                if (it.success) {
                    fragmentBinding.root.findNavController().previousBackStackEntry?.savedStateHandle?.set(
                        "SELECTED_SENSOR",
                        it.sensor
                    )
                    fragmentBinding.root.findNavController().popBackStack()
                } else {
                    // On failure the screen stays and the spinner shown by attemptToConnect
                    // remains until a None state arrives.
                    requireContext().toastLong(it.message)
                }
            } else if (it == SensorsViewModel.SaveState.None) {
                hideProgress()
            }
        }

        fragmentBinding.back.setOnClickListener {
            it.findNavController().popBackStack()
        }

        fragmentBinding.addSensor.setOnClickListener {
            // Discovery is cancelled before moving to the discovery screen; any error is only
            // logged, so navigation still happens.
            try {
                (activity as HomeActivity).rmTrainingImp.cancelDiscovery()
            } catch (e: Exception) {
                Log.e(classTag, "There was an error", e)
            }
            it.findNavController().navigate(
                SelectSensorFragmentDirections.actionSelectSensorFragmentToDiscoverSensorsFragment()
            )
        }

        fragmentBinding.tutorial.setOnClickListener {
            it.findNavController().navigate(
                SelectSensorFragmentDirections.actionSelectSensorFragmentToTutorialFragment()
            )
        }

        fragmentBinding.buySensor.setOnClickListener {
            GlobalFunctions().goToUrl("https://store.example/", requireContext())
        }

        // The result comes back through the sensors observer registered above.
        sensorsViewModel.loadSensors()

    }

    @SuppressLint("MissingPermission")
    override fun onResume() {
        super.onResume()
        // Discovery restarts on every resume, but only if the location check runs its block and
        // Bluetooth is enabled.
        LocationUtils.checkLocationForExecution(requireContext()) {
            //if we have location permission
            if (BluetoothAdapter.getDefaultAdapter().isEnabled) {
                (requireActivity() as HomeActivity).rmTrainingImp.startDiscovery(0L)
            }
        }

    }

    @SuppressLint("MissingPermission")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first grant result is checked; an empty array or a denial does nothing.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            LocationUtils.checkLocationForExecution(requireContext()) {
                //if we have location permission
                if (BluetoothAdapter.getDefaultAdapter().isEnabled) {
                    (requireActivity() as HomeActivity).rmTrainingImp.startDiscovery(0L)
                }
            }
        }
    }

    /**
     * A device picked on a screen above this one arrives under "NEW_SELECTED_SENSOR" and is
     * forwarded unchanged as "SELECTED_SENSOR" to the screen below, then this screen is popped, so
     * the selection passes straight through.
     */
    private fun setUpBackListeners() {
        fragmentBinding.root.findNavController()
            .currentBackStackEntry?.savedStateHandle?.getLiveData<BluetoothDevice>("NEW_SELECTED_SENSOR")
            ?.observe(viewLifecycleOwner) {
                fragmentBinding.root.findNavController().previousBackStackEntry?.savedStateHandle?.set(
                    "SELECTED_SENSOR",
                    it
                )
                fragmentBinding.root.findNavController().popBackStack()
            }
    }

    private fun loadSensors(sensors: List<CustomUserSensor>) {
        val activeSensor = (requireActivity() as HomeActivity).connectedSensor

        val swipeGesture = object : SwipeGestures(requireContext()) {
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                // Only a left swipe is handled; it deletes by adapter position, so row order must
                // match the view model's list order.
                when (direction) {
                    ItemTouchHelper.LEFT -> {
                        sensorsViewModel.deleteSensor(viewHolder.adapterPosition)
                    }
                }
            }
        }

        itemTouchHelper?.attachToRecyclerView(null)
        itemTouchHelper = ItemTouchHelper(swipeGesture).also {
            it.attachToRecyclerView(fragmentBinding.sensors)
        }

        // A new adapter is built on every emission, given the currently connected sensor; tapping
        // a row calls attemptToConnect.
        fragmentBinding.sensors.adapter =
            SensorAdapterWithState(sensors, activeSensor) {
                attemptToConnect(it)
            }

        sensorsViewModel.combineSensors()
    }

    /**
     * If nothing is connected, or the connected device's address differs from the tapped sensor's
     * sensorMac, the sensor is saved as last used and the spinner shown, but only when it has a
     * bluetoothDevice; otherwise the tap does nothing. A tap on the already connected sensor only
     * shows a toast.
     */
    private fun attemptToConnect(sensor: CustomUserSensor) {
        val activeSensor = (requireActivity() as HomeActivity).connectedSensor
        if (activeSensor != null) {
            if (activeSensor.address != sensor.sensor.sensorMac) {
                if (sensor.bluetoothDevice != null) {
                    sensorsViewModel.saveLastUsedSensor(sensor)
                    showProgress()
                }
            } else {
                requireContext().toastLong(getString(R.string.sensor_already_connected))
            }
        } else {
            if (sensor.bluetoothDevice != null) {
                sensorsViewModel.saveLastUsedSensor(sensor)
                showProgress()
            }
        }
    }

    /**
     * Reloads the sensor list.
     */
    fun onSensorDisconnected() {
        sensorsViewModel.reloadList()
    }

    /**
     * Only forwards the devices to setNearSensors; the fragment does no filtering itself.
     */
    fun filterDiscoveredSensorsWithUserSensors(sensors: List<BluetoothDevice>) {
        sensorsViewModel.setNearSensors(sensors)
    }

    private fun showProgress() {
        fragmentBinding.progress.visibility = View.VISIBLE
    }


    private fun hideProgress() {
        // Guards against calls arriving after onDestroyView has cleared the binding.
        binding?.let {
            fragmentBinding.progress.visibility = View.GONE
        }
    }


}
