/*
 * Shows two device lists: a fixed set of suggested sensors and the sensors that belong to the
 * user. When the view is created, it hides the home activity's bottom navigation and fills the
 * suggested list at once. It then observes the activity-shared UserViewModel's userSensors and
 * refills the user's list each time a non-empty value arrives. Both lists use MyDeviceAdapter,
 * with the boolean argument true for suggested entries and false for owned ones.
 */
package com.lordefen.taldevex.view.home.fragments.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.findNavController
import com.lordefen.taldevex.application.TaldeVexApplication
import com.lordefen.taldevex.databinding.FragmentMyDevicesFragmetBinding
import com.lordefen.taldevex.view.home.HomeActivity
import com.lordefen.taldevex.view.home.adapters.MyDeviceAdapter
import com.lordefen.taldevex.viewmodels.UserViewModel
import com.lordefen.taldevex.viewmodels.UserViewModelFactory
import com.taldevex.app.sdk.persistence.entities.sensor.RMSensor

class MyDevicesFragment : Fragment() {

    private val userViewModel: UserViewModel by activityViewModels {
        // Shares the activity's UserViewModel. The cast requires the application to be a
        // TaldeVexApplication.
        UserViewModelFactory((activity?.application as TaldeVexApplication).userRepository)
    }

    private var binding: FragmentMyDevicesFragmetBinding? = null

    /**
     * Throws if read before onCreateView or after onDestroyView has cleared binding.
     */
    private val fragmentBinding get() = binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentMyDevicesFragmetBinding.inflate(inflater, container, false)

        return fragmentBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //Hide Navigation View
        (this.activity as HomeActivity).binding.bottomNavigationView.visibility = View.GONE

        binding = FragmentMyDevicesFragmetBinding.bind(view)

        //Fill Devices Adapter
        fillSellDevicesAdapter()

        // Observing with viewLifecycleOwner stops updates once the view is destroyed. A null or
        // empty list leaves the current adapter in place, so the user's list is never cleared from
        // here.
        userViewModel.userSensors.observe(viewLifecycleOwner) { userSensors ->
            if (userSensors != null && userSensors.isNotEmpty()) {
                fillMyDevicesAdapter(userSensors)
            }
        }

        //On Back Button Clicked
        fragmentBinding.back.setOnClickListener {
            it.findNavController().popBackStack()
        }
    }

    /**
     * fillMyDevicesAdapter
     *
     * This method is used to fill the adapter for the MyDevices Fragment
     *
     */
    private fun fillMyDevicesAdapter(userSensorList: List<RMSensor>) {
        // A new adapter replaces the previous one on every non-empty emission, rather than
        // updating it in place.
        fragmentBinding.rvMyDevices.adapter = MyDeviceAdapter(userSensorList,false)
        fragmentBinding.rvMyDevices.setHasFixedSize(true)
    }

    /**
     * fillSellDevicesAdapter
     *
     * This method is used to fill the adapter for the suggested devices list
     *
     */
    private fun fillSellDevicesAdapter() {
        val list:ArrayList<RMSensor> = ArrayList<RMSensor>()
        // Only the sensor name is set on these two entries; all their other fields keep whatever
        // RMSensor's constructor gives them.
        list.add(RMSensor().apply { sensorName = "RookA2" })
        list.add(RMSensor().apply { sensorName = "RookC2" })
        fragmentBinding.rvSuggestedDevices.adapter = MyDeviceAdapter(list, true)
        fragmentBinding.rvSuggestedDevices.setHasFixedSize(true)
    }

}
