/*
 * Lists nearby Bluetooth sensors and saves the one the user taps, then returns to the previous
 * screen. onResume starts discovery through the host activity when the location check lets its
 * callback run and Bluetooth is on. Results reach loadList, which rebuilds the adapter. A tap sets
 * connecting and asks the view model to save the sensor. The saveState observer then either hands
 * the sensor back to the previous back stack entry and pops, or shows a toast. A progress
 * indicator and the list swap visibility, and binding is valid only between onCreateView and
 * onDestroyView.
 */
package com.lordefen.taldevex.view.home.fragments.remote

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.findNavController
import com.lordefen.taldevex.application.TaldeVexApplication
import com.lordefen.taldevex.databinding.FragmentDiscoverSensorsBinding
import com.lordefen.taldevex.util.GlobalFunctions
import com.lordefen.taldevex.util.LocationUtils
import com.lordefen.taldevex.util.toastLong
import com.lordefen.taldevex.view.home.HomeActivity
import com.lordefen.taldevex.view.home.adapters.NewSensorAdapter
import com.lordefen.taldevex.viewmodels.SensorsViewModel

class ScanSensorsFragment: Fragment() {
    private val classTag = this::class.java.simpleName
    private var _binding: FragmentDiscoverSensorsBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so loadList must only be called
     * while the view exists.
     */
    private val binding get() = _binding!!
    /**
     * Set once a sensor is tapped and never reset here, so later list updates keep the progress
     * indicator up while saving runs.
     */
    private var connecting = false

    /**
     * The factory takes the repository from the application object, so the cast fails on first
     * access unless the application is a TaldeVexApplication.
     */
    private val sensorsViewModel: SensorsViewModel by viewModels {
        SensorsViewModel.Factory((requireActivity().application as TaldeVexApplication).sensorsRepository)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDiscoverSensorsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not retained, since the fragment
        // can outlive its view on the back stack.
        _binding = null
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as HomeActivity).binding.bottomNavigationView.visibility = View.GONE

        // Progress stays visible until loadList delivers a list or the save state reports None.
        showProgress()
        sensorsViewModel.saveState.observe(viewLifecycleOwner){ state ->
            if (state is SensorsViewModel.SaveState.Finished) {
                if (state.success) {
                    (requireActivity() as HomeActivity).preSelectedSensor = state.sensor
                    // Passes the name to the screen below through its SavedStateHandle; the key
                    // string must match what that screen reads.
                    binding.root.findNavController().previousBackStackEntry?.savedStateHandle?.set("NEW_PRE_SELECTED_SENSOR", state.sensorName)
                    binding.root.findNavController().popBackStack()
                } else {
                    // On failure the screen stays put, and progress remains shown unless a later
                    // None state arrives.
                    requireContext().toastLong(state.message)
                }
            } else if (state == SensorsViewModel.SaveState.None) {
                hideProgress()
            }
        }

        binding.apply {
            back.setOnClickListener {
                it.findNavController().popBackStack()
            }

            tutorial.setOnClickListener{
                it.findNavController().navigate(ScanSensorsFragmentDirections.actionScanSensorsFragmentToTutorialFragment())
            }

            buySensor.setOnClickListener{
                GlobalFunctions().goToUrl("https://shop.example/", requireContext())
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from the tutorial screen starts discovery again.
        LocationUtils.checkLocationForExecution(requireContext()){
            if (BluetoothAdapter.getDefaultAdapter().isEnabled)
                (requireActivity() as HomeActivity).rmTrainingImp.startDiscovery(0)
        }
    }

    fun loadList(sensors: List<BluetoothDevice>){
        // A new adapter is built on every call, so each scan result replaces the whole list rather
        // than updating it.
        binding.sensors.adapter = NewSensorAdapter(sensors){
            connectToSensor(it)
        }

        // Once a save is under way, incoming scan results must not reveal the list over the
        // spinner.
        if (!connecting)
            hideProgress()
    }

    private fun connectToSensor(sensor: BluetoothDevice) {
        Log.d(classTag, "Selected sensor: ${sensor.name} ${sensor.address}")
        showProgress()

        // Set before saveSensor so any loadList call during the save keeps the progress indicator
        // visible.
        connecting = true
        sensorsViewModel.saveSensor(sensor)
    }

    private fun showProgress(){
        binding.apply {
            progress.visibility = View.VISIBLE
            sensors.visibility = View.GONE
        }
    }

    private fun hideProgress(){
        binding.apply {
            progress.visibility = View.GONE
            sensors.visibility = View.VISIBLE
        }
    }
}
