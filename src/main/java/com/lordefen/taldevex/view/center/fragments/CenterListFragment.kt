/*
 * Lists the centers for the user's location, nearest first, and opens a center's information
 * screen when one is picked. Center data comes from the activity-scoped CenterViewModel, as
 * centers and linked-center LiveData. Both are passed to
 * CenterListViewModel.filterCentersWithLinked, whose filteredCenters output rebuilds the adapter.
 * Typed search text also goes to CenterListViewModel. Pull-to-refresh calls getCenters again and
 * shows the progress view until new results arrive. The binding exists only between onCreateView
 * and onDestroyView, so all view setup runs from onViewCreated.
 */
package com.lordefen.taldevex.view.center.fragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import com.lordefen.taldevex.R
import com.lordefen.taldevex.application.TaldeVexApplication
import com.lordefen.taldevex.databinding.FragmentCenterListBinding
import com.lordefen.taldevex.util.GlobalFunctions
import com.lordefen.taldevex.util.toastLong
import com.lordefen.taldevex.util.toastShort
import com.lordefen.taldevex.view.center.adapters.CenterAdapter
import com.lordefen.taldevex.view.home.HomeActivity
import com.lordefen.taldevex.viewmodels.CenterListViewModel
import com.lordefen.taldevex.viewmodels.CenterViewModel
import com.lordefen.taldevex.viewmodels.CenterViewModelFactory
import com.taldevex.app.sdk.api.dto.center.RMCenterObject

class CenterListFragment : Fragment() {

    /**
     * Used as the tag for the debug log written on selection.
     */
    private val classTag = CenterListFragment::class.simpleName.toString()

    private val args: CenterListFragmentArgs by navArgs()

    private var binding: FragmentCenterListBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, where binding is cleared.
     */
    private val getFragmentBinding get() = binding!!

    private val centerListViewModel: CenterListViewModel by viewModels()
    /**
     * This instance is scoped to the activity, so it is shared with other fragments of that
     * activity. The cast means the application must be a TaldeVexApplication, or the first access
     * throws.
     */
    private val centerViewModel: CenterViewModel by activityViewModels {
        CenterViewModelFactory((requireActivity().application as TaldeVexApplication).centerRepository)
    }

    /**
     * Copied from the navigation argument in initView, then used for filtering, distance sorting
     * and the adapter.
     */
    private var usrLocation = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentCenterListBinding.inflate(inflater, container, false)
        return getFragmentBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (this.activity as HomeActivity).binding.bottomNavigationView.visibility = View.GONE
        initView()
    }

    override fun onDestroyView() {
        // Must run before binding is cleared, because hideProgress reads the binding.
        hideProgress()
        binding = null
        super.onDestroyView()
    }


    private fun initView() {
        usrLocation = args.userLocation
        showProgress()
        centerViewModel.centers.observe(viewLifecycleOwner) { lCenter ->
            if (lCenter != null && lCenter.isNotEmpty()) {
                // Filtering waits until linked centers are known, and it uses the center list
                // captured from this emission.
                centerViewModel.linkedCenterList.observe(viewLifecycleOwner) { lLinked ->
                    if (lLinked != null) {
                        centerListViewModel.filterCentersWithLinked(lCenter, lLinked, usrLocation)
                    } else {
                        // A null linked list only shows an error toast.
                        requireContext().toastShort(getString(R.string.error))
                    }
                }
            } else {
                // A null or empty center list ends loading here, because no filtered result will
                // follow.
                requireContext().toastLong(getString(R.string.no_centers_found))
                hideProgress()
            }

            // Stops the swipe indicator whenever center data arrives, whatever its content.
            getFragmentBinding.refresh.isRefreshing = false
        }

        // Each filtered result rebuilds the adapter and ends the progress state.
        centerListViewModel.filteredCenters.observe(viewLifecycleOwner) { lFilteredCenter ->
            loadList(lFilteredCenter)
            hideProgress()
        }

        getFragmentBinding.back.setOnClickListener {
            it.findNavController().popBackStack()
        }

        getFragmentBinding.searchBar.clearFocus()
        getFragmentBinding.searchBar.requestFocusFromTouch()
        getFragmentBinding.searchBar.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(p0: String?): Boolean {
                getFragmentBinding.searchBar.clearFocus()
                // Returning false leaves SearchView's default submit handling in place.
                return false
            }

            override fun onQueryTextChange(p0: String?): Boolean {
                // Null text is ignored, and each change reruns the search.
                p0?.let { centerListViewModel.search(it) }
                return false
            }
        })

        // The reload result comes back through the centers observer above, which also clears the
        // refresh indicator.
        getFragmentBinding.refresh.setOnRefreshListener {
            showProgress()
            centerViewModel.getCenters()
        }
    }



    /**
     * Only the keys are sorted, but the whole map is passed to the adapter so it can still look up
     * each center's string.
     */
    private fun loadList(centers: Map<RMCenterObject, String>) {
        // Nearest centers to the user's location come first
        val centersOrderedToDistance = centers.keys.sortedBy { GlobalFunctions().getCenterDistance(it, usrLocation) }
        getFragmentBinding.centers.apply {
            setHasFixedSize(true)
            adapter = CenterAdapter(centersOrderedToDistance, centers, usrLocation) { center: RMCenterObject, status: String ->
                goToDetail(center, status)
            }
        }
    }

    private fun goToDetail(rmCenterObject: RMCenterObject, status: String) {
        Log.d(classTag, "Selected Center : " + rmCenterObject.branch_name + " with uuid " + rmCenterObject.branch_uuid)

        val gson = GlobalFunctions().gsonParser

        // The center is sent as JSON text. If gsonParser is null, rmCenter becomes null, which the
        // nullable argument accepts. uuid is always sent empty from here.
        val args = CenterListFragmentDirections.actionCenterListFragmentToCenterInformationFragment(
            rmCenterName = rmCenterObject.branch_name,
            rmCenter = gson?.toJson(rmCenterObject),
            uuid = "",
            status = status
        )
        getFragmentBinding.root.findNavController().navigate(args)
    }

    /**
     * The progress view and the list are shown in turn, never together.
     */
    private fun showProgress() {
        this.getFragmentBinding.progress.visibility = View.VISIBLE
        this.getFragmentBinding.centers.visibility = View.GONE
    }

    private fun hideProgress() {
        this.getFragmentBinding.progress.visibility = View.GONE
        this.getFragmentBinding.centers.visibility = View.VISIBLE
    }

}
