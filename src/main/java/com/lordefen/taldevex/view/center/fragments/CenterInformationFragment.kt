/*
 * Shows one center's details: name, description, rooms, address, logo, an auto-scrolling image
 * gallery, a map marker and an enroll button. The center comes either from a JSON navigation
 * argument parsed with Gson, or by matching the uuid argument against the shared ViewModel's
 * centerList. Either way loadCenterInfo fills the views, starts the gallery and the map, sets the
 * button from the status argument and hides the progress view. enroll and unroll call the
 * ViewModel and switch the button between a tap-to-enroll state and a long-press-to-cancel state.
 * The gallery timer posts to a main-thread Handler, and both are stopped in onDestroy.
 */
package com.lordefen.taldevex.view.center.fragments

import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.lordefen.taldevex.R
import com.lordefen.taldevex.application.TaldeVexApplication
import com.lordefen.taldevex.databinding.FragmentCenterInformationBinding
import com.lordefen.taldevex.util.GlobalFunctions
import com.lordefen.taldevex.view.center.adapters.CenterRoomAdapter
import com.lordefen.taldevex.view.center.adapters.SlidingImageAdapter
import com.lordefen.taldevex.view.home.HomeActivity
import com.lordefen.taldevex.viewmodels.CenterViewModel
import com.lordefen.taldevex.viewmodels.CenterViewModelFactory
import com.taldevex.app.sdk.api.dto.center.RMCenterObject
import java.util.Timer
import java.util.TimerTask
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class CenterInformationFragment : Fragment() {

    private var binding: FragmentCenterInformationBinding? = null
    /**
     * Non-null accessor for the binding; it throws if used before onCreateView has assigned
     * binding.
     */
    private val fragmentBinding get() = binding!!
    /**
     * Set in onViewCreated from one of two sources and read by loadCenterInfo, enroll, unroll and
     * the map coroutine; while it is null those skip their center-specific work.
     */
    var centerObtained: RMCenterObject? = null

    private val classTag = CenterInformationFragment::class.simpleName.toString()
    private val args: CenterInformationFragmentArgs by navArgs()
    /**
     * Lazy, so requireContext is called only on first use in createMarker, when the fragment is
     * attached.
     */
    private val mapIcon: BitmapDescriptor by lazy {
        GlobalFunctions().bitmapDescriptorFromVector(requireContext(), R.drawable.rookmotionmini)
    }
    /**
     * The ViewModel is scoped to the activity, so other fragments of the same activity share it.
     * The cast requires the application class to be TaldeVexApplication.
     */
    private val centerViewModel: CenterViewModel by activityViewModels {
        (activity?.application as TaldeVexApplication).centerRepository.let {
            CenterViewModelFactory(
                it
            )
        }
    }
    /**
     * Page index the auto-scroll runnable will request next; the page change listener also
     * overwrites it.
     */
    private var currentPage = 0
    /**
     * One Timer for the fragment's lifetime; after onDestroy cancels it, nothing more can be
     * scheduled on it.
     */
    private val swipeTimer = Timer()
    /**
     * The currently scheduled auto-scroll task, kept so a later automaticScroll call can cancel it
     * before scheduling another.
     */
    private var swipeTask: TimerTask? = null
    /**
     * TimerTask runs on the timer's own thread, so view updates go through this Handler instead.
     */
    private val handler = Handler()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentCenterInformationBinding.inflate(inflater, container, false)
        // Content stays hidden behind the progress view until loadCenterInfo calls hideProgress;
        // if no center is ever found, the progress view stays visible.
        showProgress()
        return fragmentBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as HomeActivity).binding.bottomNavigationView.visibility = View.GONE
        val centerName = args.rmCenterName
        val centerJson = args.rmCenter
        val uuid = args.uuid
        fragmentBinding.centerName.text = centerName
        fragmentBinding.back.setOnClickListener {
            findNavController().popBackStack()
        }
        // A non-empty JSON argument is used directly. Otherwise every emission of centerList is
        // scanned in full, and loadCenterInfo runs for each item whose branch_uuid equals uuid. A
        // later list update reloads the views, map and slider, and with duplicate uuids the last
        // match stays in centerObtained.
        if (!centerJson.isNullOrEmpty()) {
            val centerData = GlobalFunctions().gsonParser.fromJson(
                centerJson,
                RMCenterObject::class.java
            )
            centerObtained = centerData
            loadCenterInfo()
        } else {
            centerViewModel.centerList.observe(viewLifecycleOwner) { center ->
                center?.let {
                    for (item in it) {
                        if (item.branch_uuid == uuid) {
                            centerObtained = item
                            loadCenterInfo()
                        }
                    }
                }
            }
        }
    }

    /**
     * Stops the timer and drops any pending page-change runnables so none runs after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        swipeTimer.cancel()
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * The status argument picks the button state. "pending" shows the cancel hint and the pending
     * label, "link" shows the enrolled label, and in both a long press calls unroll. Any other
     * value, null included, shows the enroll label with a tap handler that calls enroll.
     */
    private fun loadCenterInfo() {
        val status = args.status
        centerObtained?.let { center ->
            fragmentBinding.centerName.text = center.branch_name
            fragmentBinding.centerDescription.text = center.branch_description
            fragmentBinding.rooms.adapter = CenterRoomAdapter(center.rooms)
            center.location?.let { location ->
                val address1 = if (location.address_line_1 == null || location.address_line_1 == "null") "" else location.address_line_1
                val address2 = if (location.address_line_2 == null || location.address_line_2 == "null") "" else location.address_line_2
                val address3 = if (location.address_line_3 == null || location.address_line_3 == "null") "" else location.address_line_3
                fragmentBinding.centerAddress.text = "$address1 $address2 $address3"
            }
            setCenterMultimedia(center)
            createMapFragment()

            if (status == "pending") {
                fragmentBinding.enrolledMessage.visibility = View.VISIBLE
                fragmentBinding.enrolledMessage.setText(R.string.press_to_cancel)
                fragmentBinding.enroll.setText(R.string.pending)
                fragmentBinding.enroll.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.training_four_l))
                fragmentBinding.enroll.setOnLongClickListener {
                    return@setOnLongClickListener unroll()
                }
            } else if (status == "link") {
                fragmentBinding.enrolledMessage.visibility = View.VISIBLE
                fragmentBinding.enroll.setText(R.string.enrolled)
                fragmentBinding.enroll.setText(R.string.enrolled)
                fragmentBinding.enroll.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.link_l))
                fragmentBinding.enroll.setOnLongClickListener {
                    return@setOnLongClickListener unroll()
                }
            } else {
                fragmentBinding.enrolledMessage.visibility = View.GONE
                fragmentBinding.enroll.setText(R.string.enroll)
                fragmentBinding.enroll.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.primary))
                fragmentBinding.enroll.setOnClickListener {
                    enroll()
                }
            }

            hideProgress()
        }
    }

    /**
     * On any emission of the LiveData from linkCenterRoom, with the value not inspected, the
     * button switches to the pending state: the tap handler is removed and a long press calls
     * unroll.
     */
    private fun enroll() {
        centerObtained?.let {
            centerViewModel.linkCenterRoom(it.branch_uuid).observe(viewLifecycleOwner) {
                fragmentBinding.enrolledMessage.visibility = View.VISIBLE
                fragmentBinding.enrolledMessage.setText(R.string.press_to_cancel)
                fragmentBinding.enroll.setText(R.string.pending)
                fragmentBinding.enroll.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.training_four_l))
                fragmentBinding.enroll.setOnClickListener(null)
                fragmentBinding.enroll.setOnLongClickListener {
                    return@setOnLongClickListener unroll()
                }
            }
        }
    }

    /**
     * The unlink request is sent without waiting for its result, and the button goes straight back
     * to the enroll state. Returning true consumes the long click.
     */
    private fun unroll(): Boolean {
        centerObtained?.let {
            centerViewModel.unlinkCenterRoom(it.branch_uuid)
        }
        fragmentBinding.enrolledMessage.visibility = View.GONE
        fragmentBinding.enroll.setText(R.string.enroll)
        fragmentBinding.enroll.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.primary))
        fragmentBinding.enroll.setOnLongClickListener(null)
        fragmentBinding.enroll.setOnClickListener {
            enroll()
        }
        return true
    }

    /**
     * "logo" items are loaded into headerIcon by Glide, with rook_rate as placeholder and error
     * image. "gallery" URLs are collected in list order for the slider, and other usage types are
     * ignored. A null multimedia list leaves the gallery empty.
     */
    private fun setCenterMultimedia(center: RMCenterObject) {
        val sliderImages = mutableListOf<String>()
        center.multimedia?.let { multimediaList ->
            for (multimedia in multimediaList) {
                when (multimedia.usage_type) {
                    "logo" -> {
                        Log.d("Slideradapter", "Tratando de cargar LOGO URL ${multimedia.url}")
                        Glide.with(requireContext())
                            .asBitmap()
                            .load(multimedia.url)
                            .placeholder(R.drawable.rook_rate)
                            .error(R.drawable.rook_rate)
                            .dontAnimate()
                            .fitCenter()
                            .into(fragmentBinding.headerIcon)
                    }
                    "gallery" -> sliderImages.add(multimedia.url)
                }
            }
        }

        // With at least one gallery image the pager and its indicator are shown; with none, only
        // the placeholder is shown.
        if (sliderImages.isNotEmpty()) {
            fragmentBinding.pager.visibility = View.VISIBLE
            fragmentBinding.pagerIndicator.visibility = View.VISIBLE
            fragmentBinding.pagerPlaceholder.visibility = View.GONE


            fragmentBinding.pager.adapter = SlidingImageAdapter(requireContext(), sliderImages)
            fragmentBinding.pagerIndicator.setViewPager(fragmentBinding.pager)
            // Converts a 3 dp radius to pixels, for example a density of 2.0 gives 6 px.
            val density = resources.displayMetrics.density
            fragmentBinding.pagerIndicator.radius  = 3 * density
            fragmentBinding.pagerIndicator.setOnPageChangeListener(object :
                ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                // Keeps currentPage in line with the page actually selected, including manual
                // swipes, so the auto-scroll works from there.
                override fun onPageSelected(position: Int) {
                    currentPage = position
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })

            automaticScroll(sliderImages.size)
        } else {
            fragmentBinding.pager.visibility = View.GONE
            fragmentBinding.pagerIndicator.visibility = View.GONE
            fragmentBinding.pagerPlaceholder.visibility = View.VISIBLE
        }
    }

    private fun showProgress() {
        with(fragmentBinding) {
            progress.visibility = View.VISIBLE
            centerName.visibility = View.GONE
            headerIcon.visibility = View.INVISIBLE
            actionsContainer.visibility = View.GONE
            descriptionContainer.visibility = View.GONE
            locationContainer.visibility = View.GONE
            roomsContainer.visibility = View.GONE
        }
    }

    private fun hideProgress() {
        with(fragmentBinding) {
            progress.visibility = View.GONE
            centerName.visibility = View.VISIBLE
            headerIcon.visibility = View.VISIBLE
            actionsContainer.visibility = View.VISIBLE
            descriptionContainer.visibility = View.VISIBLE
            locationContainer.visibility = View.VISIBLE
            roomsContainer.visibility = View.VISIBLE
        }
    }

    /**
     * Each tick posts a runnable to the handler. It wraps currentPage to 0 when it equals size, so
     * with size 3 a value of 3 becomes page 0. It then requests that page with a smooth scroll and
     * increments currentPage.
     */
    private fun automaticScroll(size: Int) {
        val update = Runnable {
            if (currentPage == size) {
                currentPage = 0
            }
            fragmentBinding.pager.setCurrentItem(currentPage++, true)
        }

        // Cancelling the earlier task stops two tasks from posting at once when loadCenterInfo
        // runs again.
        swipeTask?.cancel()
        val task = object : TimerTask() {
            override fun run() {
                handler.post(update)
            }
        }
        swipeTask = task
        // The first run comes after 5000 ms, then one every 5000 ms.
        swipeTimer.schedule(task, 5000, 5000)
    }

    /**
     * The cast requires the layout's R.id.map child to be a SupportMapFragment. The coroutine
     * suspends until getMapAsync delivers the map, then places the marker for centerObtained.
     */
    private fun createMapFragment() {
        var map: GoogleMap

        // Obtiene la instancia del fragmento del mapa
        val mapFragment = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment

        // launchWhenCreated ties the wait to the fragment lifecycle; lifecycleScope is cancelled
        // on destroy, which also ends the suspended wait.
        lifecycleScope.launchWhenCreated {

            // Obtiene el mapa de forma asíncrona
            map = suspendCancellableCoroutine { continuation ->
                mapFragment.getMapAsync { googleMap ->
                    continuation.resume(googleMap)
                }
            }

            val centerObj = centerObtained
            if (centerObj?.location != null) {
                // location_point is read as "lat,lng", so "19.4,-99.1" gives lat 19.4 and lng
                // -99.1. The first and last parts are used, so a single value serves as both.
                val pointSplit = centerObj.location.location_point.split(",").toTypedArray()
                if (pointSplit.isNotEmpty()) {
                    try {
                        val lat = pointSplit.first().toDouble()
                        val lng = pointSplit.last().toDouble()
                        createMarker(
                            map,
                            lat,
                            lng,
                            centerObj.branch_name,
                            centerObj.location.address_line_1 ?: ""
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Adds a marker with the center name as title, the given description as snippet and mapIcon as
     * icon. The camera jumps without animation to zoom 15 on the point, and earlier markers are
     * not removed.
     */
    fun createMarker(map: GoogleMap, lat: Double, lng: Double, name: String, description: String) {
        Log.d(classTag, "Creando Marker para $lat y $lng")
        val latLng = LatLng(lat, lng)
        val newMarker = MarkerOptions()
            .position(latLng)
            .title(name)
            .snippet(description)
            .icon(mapIcon)
        map.addMarker(newMarker)
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15f))
    }

}
