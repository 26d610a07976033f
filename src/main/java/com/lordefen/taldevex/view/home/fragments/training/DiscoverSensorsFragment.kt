/*
 * Lets the user pick a Bluetooth sensor from a discovered list and saves it through
 * SensorsViewModel. On each resume it checks location, then Bluetooth, and asks HomeActivity's
 * training object to start discovery. Device lists arrive through loadList, which rebuilds the
 * adapter so that a tap calls connectToSensor. A tap shows progress and sets connecting. The
 * saveState observer then either hands the saved sensor to the previous back stack entry and pops,
 * or clears the flag, shows the list again and toasts the message.
 */
package com.lordefen.taldevex.view.home.fragments.training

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

class DiscoverSensorsFragment  : Fragment() {

    private val classTag = DiscoverSensorsFragment::class.simpleName.toString()

    /**
     * Set while a save is in flight, so that loadList does not hide the progress indicator and
     * show the list again before the save result arrives.
     */
    private var connecting = false
    /**
     * Scoped to this fragment and built from the application's sensors repository, so the hosting
     * application must be a TaldeVexApplication.
     */
    private val sensorsViewModel: SensorsViewModel by viewModels {
        SensorsViewModel.Factory((requireActivity().application as TaldeVexApplication).sensorsRepository)
    }

    /**
     * Null outside the view lifecycle; fragmentBinding throws if it is read before onCreateView or
     * after onDestroyView.
     */
    private var binding : FragmentDiscoverSensorsBinding? = null
    private val fragmentBinding : FragmentDiscoverSensorsBinding
        get() = binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentDiscoverSensorsBinding.inflate(inflater, container, false)
        return fragmentBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared because the fragment can outlive its view and should not keep the old view tree.
        binding = null
    }

    /**
     * Hides the bottom navigation, observes the save state and sets up the buttons.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as HomeActivity).binding.bottomNavigationView.visibility = View.GONE
        // Progress stays visible until the first list arrives or the save state reports None.
        showProgress()

        sensorsViewModel.saveState.observe(viewLifecycleOwner) {
            when (it) {
                is SensorsViewModel.SaveState.Finished -> {
                    if(it.success) {
                        // Retrieves the NavBackStackEntry to save the selected sensor.
                        fragmentBinding.root.findNavController().previousBackStackEntry?.savedStateHandle?.apply {
                            set("NEW_SELECTED_SENSOR", it.sensor)
                        }
                        // Goes back to the previous screen after setting data into SavedStateHandle.
                        fragmentBinding.root.findNavController().popBackStack()
                    } else {
                        // On failure the user stays on this screen with a toast and the list shown again.
                        connecting = false
                        hideProgress()
                        requireContext().toastLong(it.message)
                    }
                }
                SensorsViewModel.SaveState.None -> { hideProgress() }
            }
        }

        fragmentBinding.back.setOnClickListener { it.findNavController().popBackStack() }

        fragmentBinding.tutorial.setOnClickListener {
            val action = DiscoverSensorsFragmentDirections.actionDiscoverSensorsFragmentToTutorialFragment()
            it.findNavController().navigate(action)
        }

        fragmentBinding.buySensor.setOnClickListener {
            GlobalFunctions().goToUrl("https://shop.example/", requireContext())
        }
    }

    override fun onResume() {
        super.onResume()
        /*
        Check if the location service is enabled.
        When the service is enabled, check if bluetooth adapter is enabled too.
        Then, start the discovery.
         */
        LocationUtils.checkLocationForExecution(requireContext()) {
            // Discovery starts only from inside the location check's callback, and only while the
            // default adapter is enabled.
            if(BluetoothAdapter.getDefaultAdapter().isEnabled) {
                (requireActivity() as HomeActivity).rmTrainingImp.startDiscovery(0L)
            }
        }
    }

    fun loadList(sensors: List<BluetoothDevice>) {
        // A new adapter is built on each call, so a tap on any row sends that row's device to
        // connectToSensor.
        fragmentBinding.sensors.adapter = NewSensorAdapter(sensors) { connectToSensor(it) }
        if(!connecting) {
            hideProgress()
        }
    }

    private fun connectToSensor(sensor: BluetoothDevice) {
        Log.d(classTag, "Selected sensor: ${sensor.name} ${sensor.address}")
        showProgress()
        // Set before saveSensor runs, so a list update that arrives during the save keeps the
        // progress shown.
        connecting = true
        sensorsViewModel.saveSensor(sensor)
    }

    private fun showProgress(){
        fragmentBinding.progress.visibility = View.VISIBLE
        fragmentBinding.sensors.visibility = View.GONE
    }

    private fun hideProgress(){
        fragmentBinding.progress.visibility = View.GONE
        fragmentBinding.sensors.visibility = View.VISIBLE
    }

}
