/*
 * Shows support centers from the activity-scoped CenterViewModel as map markers and opens a
 * center's details when its info window is tapped. onViewCreated hides the bottom navigation,
 * observes the centers list and calls getLinkedCenters. Each non-empty emission runs initMap,
 * which waits for the map, centers the camera on the user, installs the info window handler, adds
 * markers and gates the my-location layer on sensor permissions. usrLatitude and usrLongitude are
 * shared state: onResume and getUserLocation write them, and the camera, the marker snippets and
 * the search navigation argument read them.
 */
package com.lordefen.taldevex.view.center.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.ktx.awaitMap
import com.lordefen.taldevex.R
import com.lordefen.taldevex.application.TaldeVexApplication
import com.lordefen.taldevex.databinding.FragmentMapCenterBinding
import com.lordefen.taldevex.util.GPSTracker
import com.lordefen.taldevex.util.GlobalFunctions
import com.lordefen.taldevex.util.PermissionsChecker
import com.lordefen.taldevex.util.toastShort
import com.lordefen.taldevex.view.center.adapters.InfoWindowAdapter
import com.lordefen.taldevex.view.home.HomeActivity
import com.lordefen.taldevex.viewmodels.CenterViewModel
import com.lordefen.taldevex.viewmodels.CenterViewModelFactory
import com.taldevex.app.sdk.api.dto.center.RMCenterObject

class MapCenterFragment : Fragment() {
    /**
     * Used as the log tag when a center's coordinates fail to parse in initMap.
     */
    val classTag = this::class.simpleName.toString()
    /**
     * Set in onCreateView and cleared in onDestroyView, so the view is not held after it is
     * destroyed.
     */
    private var binding: FragmentMapCenterBinding? = null
    private lateinit var gps: GPSTracker
    /**
     * 0.0 means no fix yet; getCameraUpdate treats a zero in either coordinate as unknown.
     */
    private var usrLatitude = 0.0
    private var usrLongitude = 0.0

    /**
     * Lazy, so requireContext runs only when the first marker is built, after the fragment is
     * attached.
     */
    private val mapIcon: BitmapDescriptor by lazy {
        GlobalFunctions().bitmapDescriptorFromVector(requireContext(), R.drawable.rookmotionmini)
    }

    /**
     * Scoped to the activity, so it is one instance shared across the activity's fragments, built
     * from the application's centerRepository.
     */
    private val centerViewModel: CenterViewModel by activityViewModels {
        CenterViewModelFactory((requireActivity().application as TaldeVexApplication).centerRepository)
    }

    /**
     * Throws a NullPointerException if used before onCreateView or after onDestroyView.
     */
    private val fragmentBinding get() = binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentMapCenterBinding.inflate(inflater, container, false)
        // Created here so that gps is initialized before any observer callback can reach
        // getUserLocation.
        gps = GPSTracker(requireActivity())
        // The spinner stays until hideProgress runs in initMap or the empty-list branch hides it.
        showProgress()
        return fragmentBinding.root
    }

    override fun onResume() {
        super.onResume()
        // Recreated on every resume to re-read the position; the stored coordinates change only
        // when both checks pass, otherwise the previous values remain.
        gps = GPSTracker(requireActivity())
        if (gps.canGetNetAndGps()) {
            if (gps.canGetLocation()) {
                usrLatitude = gps.latitude
                usrLongitude = gps.longitude
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = (activity as HomeActivity)
        activity.binding.bottomNavigationView.visibility = View.GONE

        centerViewModel.centers.observe(viewLifecycleOwner) {
            // A null or empty list shows the refresh button and the "no centers" view instead of
            // the map.
            if (it.isNullOrEmpty()) {
                fragmentBinding.refresh.show()
                fragmentBinding.currentLocation.hide()
                fragmentBinding.progress.visibility = View.GONE
                fragmentBinding.noCenters.visibility = View.VISIBLE
            } else {
                fragmentBinding.refresh.hide()
                initMap(it)
            }
        }

        fragmentBinding.back.setOnClickListener {
            it.findNavController().popBackStack()
        }

        fragmentBinding.search.setOnClickListener {
            // Passes the position as "lat,lon", for example "19.4,-99.1", or "0.0,0.0" when no fix
            // was obtained.
            if (centerViewModel.areCentersLoaded()) {
                val usrLocation = "$usrLatitude,$usrLongitude"
                it.findNavController()
                    .navigate(MapCenterFragmentDirections.actionMapCenterFragmentToCenterListFragment(usrLocation))
            } else {
                requireContext().toastShort(getString(R.string.wait_center_loaded))
            }
        }

        fragmentBinding.refresh.setOnClickListener {
            showProgress()
            // Only triggers the load; the result reaches the screen through the centers observer
            // above.
            centerViewModel.getCenters()
        }

        fragmentBinding.currentLocation.hide()
        centerViewModel.getLinkedCenters()
    }

    @SuppressLint("MissingPermission", "PotentialBehaviorOverride")
    private fun initMap(centers: List<RMCenterObject>) {
        // The cast throws if the layout has no SupportMapFragment with the id map.
        val mapFragment =
            childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment

        // Tied to the view's lifecycle, so the coroutine is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            val googleMap = mapFragment.awaitMap()


            // Runs before the markers are created so that their snippets include the freshly read
            // user position.
            getUserLocation(googleMap)
            initInfoWindow(googleMap)

            centers.forEach { center ->
                if (center.location != null) {
                    // location_point is expected as "lat,lon"; "19.4,-99.1" gives 19.4 and -99.1.
                    // A value without a comma yields one element used for both coordinates, and
                    // non-numeric text throws, which is logged and skips only that center.
                    val latLon = center.location.location_point.split(",")
                    // A null parser leaves json null, and the marker then gets an empty string in
                    // its place.
                    val json = GlobalFunctions().gsonParser?.toJson(center)

                    if (latLon.isNotEmpty()) {
                        try {
                            createMarker(
                                googleMap,
                                latLon.first().toDouble(),
                                latLon.last().toDouble(),
                                center.branch_name,
                                json ?: ""
                            )
                        } catch (e: Exception) {
                            Log.e(classTag, "Error loading location", e)
                        }
                    }
                }
            }

            PermissionsChecker.checkPermissionsForExecution(
                { PermissionsChecker.hasSensorPermissions(requireContext()) },
                {
                    PermissionsChecker.showSensorPermissionsDialog(requireActivity())
                    fragmentBinding.refresh.show()
                },
                {
                    // Enabling the my-location layer needs the location permission, which is why
                    // MissingPermission is suppressed on this method.
                    googleMap.isMyLocationEnabled = true
                    fragmentBinding.currentLocation.apply {
                        setOnClickListener {
                            // Reads the stored coordinates at click time, so it uses the latest
                            // value written by onResume or getUserLocation.
                            googleMap.moveCamera(getCameraUpdate())
                        }
                    }.show()
                }
            )
            // Reached after every marker is added, whichever permission block ran.
            hideProgress()
        }

    }

    private fun getCameraUpdate(): CameraUpdate {
        println("----------${usrLatitude}------${usrLongitude}---")
        // With a fix, the camera zooms to level 14 on the user; otherwise it shows a fixed
        // fallback point at zoom 0, the widest view.
        return if (usrLatitude != 0.0 && usrLongitude != 0.0) {
            newLatLngZoom(LatLng(usrLatitude, usrLongitude), 14.0F)
        } else {
            newLatLngZoom(LatLng(19.423996, -99.134757), 0F)
        }
    }

    private fun getUserLocation(googleMap: GoogleMap) {
        // Without network and GPS, the camera is not moved; the refresh button and the settings
        // alert are shown instead.
        if (gps.canGetNetAndGps()) {
            if (gps.canGetLocation()) {
                usrLatitude = gps.latitude
                usrLongitude = gps.longitude

                googleMap.moveCamera(getCameraUpdate())
            }
        } else {
            fragmentBinding.refresh.show()
            gps.showSettingsAlert()
        }
    }


    private fun initInfoWindow(googleMap: GoogleMap) {
        googleMap.setInfoWindowAdapter(InfoWindowAdapter(requireContext()))
        // The marker title is the branch name, so the center is found again by name. Navigation
        // happens only if a match exists, and the status defaults to "NONE" when no linked center
        // is found.
        googleMap.setOnInfoWindowClickListener { marker ->
            val branchName = marker.title
            val branch =
                branchName.let { centerViewModel.findCenterByBranchName(branchName ?: "") }
            val branchJson = GlobalFunctions().gsonParser?.toJson(branch)
            val registeredCenter = centerViewModel.findLinkedCenter(branch)
            branch?.let {
                fragmentBinding.root.findNavController().navigate(
                    MapCenterFragmentDirections.actionMapCenterFragmentToCenterInformationFragment(
                        it.branch_name,
                        branchJson,
                        "",
                        registeredCenter?.chain?.branch?.status ?: "NONE"
                    )
                )
            }
        }
    }

    private fun createMarker(
        googleMap: GoogleMap,
        latitude: Double,
        longitude: Double,
        branchName: String,
        branchJson: String
    ) {
        val location = LatLng(latitude, longitude)
        // The coordinates are captured when the marker is created, giving a snippet such as
        // {...}|19.4,-99.1.
        val userPoint = "$usrLatitude,$usrLongitude"
        // The snippet carries the center JSON and the user's position for the info window
        val snippetPoint = "$branchJson|$userPoint"
        googleMap.addMarker(
            MarkerOptions()
                .position(location)
                .title(branchName)
                .snippet(snippetPoint)
                .icon(mapIcon)
        )
    }

    private fun showProgress() {
        // Shows the spinner and hides the map container until loading finishes.
        fragmentBinding.progress.visibility = View.VISIBLE
        fragmentBinding.mapContainer.visibility = View.GONE
        fragmentBinding.noCenters.visibility = View.GONE
    }

    private fun hideProgress() {
        // Shows the map container and hides the spinner; both helpers also hide the no-centers
        // view.
        fragmentBinding.progress.visibility = View.GONE
        fragmentBinding.mapContainer.visibility = View.VISIBLE
        fragmentBinding.noCenters.visibility = View.GONE
    }
}
