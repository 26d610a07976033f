/*
 * Tests the center view models on SDK DTOs built from minimal JSON, and checks that both center
 * layouts hold a SupportMapFragment. CenterListViewModel pairs every center with a link status and
 * publishes the map later, so the test polls for it. LinkedCentersViewModel filters at once, and
 * its search results are read straight after each call.
 */
package com.lordefen.taldevex.view.center

import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.google.android.gms.maps.SupportMapFragment
import com.google.gson.Gson
import com.lordefen.taldevex.R
import com.lordefen.taldevex.databinding.FragmentCenterInformationBinding
import com.lordefen.taldevex.databinding.FragmentMapCenterBinding
import com.lordefen.taldevex.viewmodels.CenterListViewModel
import com.lordefen.taldevex.viewmodels.LinkedCentersViewModel
import com.taldevex.app.sdk.api.dto.center.RMCenterObject
import com.taldevex.app.sdk.api.dto.center.linked.RMRegisteredCenter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Centers: the data come from the SDK, which stops at its expiry check; what runs without it. */
@RunWith(RobolectricTestRunner::class)
class CentersTest {

    private val gson = Gson()
    /**
     * Only the two JSON keys the view models read; the DTOs' other fields are left unset.
     */
    private fun center(uuid: String, name: String) =
        gson.fromJson("""{"branch_uuid":"$uuid","branch_name":"$name"}""", RMCenterObject::class.java)
    /**
     * The status goes through gson.toJson so that null becomes JSON null and a string gets its
     * quotes.
     */
    private fun linked(uuid: String, name: String, status: String?) = gson.fromJson(
        """{"chain":{"branch":{"uuid":"$uuid","name":"$name","status":${gson.toJson(status)}}}}""",
        RMRegisteredCenter::class.java
    )

    /** Each center gets its link status (none, pending when the link has none); search by name, from the whole list. */
    @Test
    fun centerListMarksLinkedCentersAndSearchesByName() {
        val centro = center("b1", "Centro")
        val norte = center("b2", "Norte")
        val sur = center("b3", "Sur")
        val viewModel = CenterListViewModel()
        // Centers are matched to links by branch uuid; "0.0,0.0" is the location string passed
        // along, and the result arrives asynchronously.
        viewModel.filterCentersWithLinked(
            listOf(centro, norte, sur), listOf(linked("b1", "Centro", "link"), linked("b2", "Norte", null)), "0.0,0.0"
        )
        // Polls up to 501 times with 10 ms sleeps, about five seconds, idling the main looper so
        // posted LiveData updates land. If the value never arrives, the next assertion fails.
        for (i in 0..500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (viewModel.filteredCenters.value != null) break
            Thread.sleep(10)
        }
        // b1 keeps its link's "link"; b2's link has a null status, which becomes "pending"; b3 has
        // no link and gets "NONE". The map keys are the center objects themselves.
        assertEquals(mapOf(centro to "link", norte to "pending", sur to "NONE"), viewModel.filteredCenters.value)
        viewModel.search("NOR")
        // Matching ignores case: "NOR" finds Norte.
        assertEquals(mapOf(norte to "pending"), viewModel.filteredCenters.value)
        // "cen" still finds Centro after the Norte-only result, so each search runs over the whole
        // list, not over the last result.
        viewModel.search("cen")
        assertEquals(mapOf(centro to "link"), viewModel.filteredCenters.value)
        // An empty query brings back all three centers.
        viewModel.search("")
        assertEquals(3, viewModel.filteredCenters.value!!.size)
    }

    /** My centers: search by name, ignoring case; a cleared search shows them all again. */
    @Test
    fun linkedCentersSearchByName() {
        val centers = listOf(linked("b1", "Centro", "link"), linked("b2", "Norte", "pending"))
        val viewModel = LinkedCentersViewModel()
        // Synchronous: the filtered list can be read right after setCenters and search, with no
        // looper idling.
        viewModel.setCenters(centers)
        viewModel.search("nORt")
        assertEquals(listOf(centers[1]), viewModel.filteredCenters.value)
        viewModel.search("")
        assertEquals(centers, viewModel.filteredCenters.value)
    }

    /**
     * Hosts one layout in a Fragment so that the map fragment declared in that layout goes into
     * the host's childFragmentManager, where the test looks for it. The "map" argument picks which
     * layout is inflated.
     */
    class Host : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            if (requireArguments().getBoolean("map")) FragmentMapCenterBinding.inflate(inflater, container, false).root
            else FragmentCenterInformationBinding.inflate(inflater, container, false).root
    }

    /** The map and the center's page hold the map fragment their code looks up (Play services' version is declared). */
    @Test
    fun centerScreensHoldTheirMap() {
        // One activity is reused for both layouts, and each pass adds a new Host over it.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        for (map in listOf(true, false)) {
            val host = Host().apply { arguments = Bundle().apply { putBoolean("map", map) } }
            // commitNow creates the host's view at once, so the map fragment exists before the
            // lookup.
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
            assertTrue(host.childFragmentManager.findFragmentById(R.id.map) is SupportMapFragment)
        }
    }
}
