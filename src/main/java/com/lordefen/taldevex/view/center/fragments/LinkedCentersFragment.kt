/*
 * Shows the user's linked centers in a searchable list and opens a center's details on tap. The
 * activity-scoped CenterViewModel supplies the full list, which is handed to
 * LinkedCentersViewModel. That model's filtered output is what the RecyclerView renders, and
 * search text feeds the same model. A progress view and an untouchable window cover the screen
 * from initView until the first filtered list or a null list arrives, and HomeActivity's bottom
 * navigation is hidden when the view is created.
 */
package com.lordefen.taldevex.view.center.fragments

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.lordefen.taldevex.R
import com.lordefen.taldevex.application.TaldeVexApplication
import com.lordefen.taldevex.databinding.FragmentLinkedCentersBinding
import com.lordefen.taldevex.util.toastLong
import com.lordefen.taldevex.view.home.HomeActivity
import com.lordefen.taldevex.view.home.adapters.LinkedCenterAdapter
import com.lordefen.taldevex.viewmodels.CenterViewModel
import com.lordefen.taldevex.viewmodels.CenterViewModelFactory
import com.lordefen.taldevex.viewmodels.LinkedCentersViewModel
import com.taldevex.app.sdk.api.dto.center.linked.RMRegisteredCenter

class LinkedCentersFragment : Fragment() {

    private var binding: FragmentLinkedCentersBinding? = null
    /**
     * Throws if read before onCreateView assigns binding.
     */
    private val fragmentBinding get() = binding!!
    /**
     * Assigned in onViewCreated; the safe calls below do nothing while it is null.
     */
    private var navController: NavController? = null

    private val linkedCentersViewModel: LinkedCentersViewModel by activityViewModels()

    /**
     * Both view models are scoped to the activity, so other fragments there share them. The
     * factory casts the application to TaldeVexApplication.
     */
    private val viewModel: CenterViewModel by activityViewModels {
        // The factory runs on first access to viewModel, which happens in initView, so the
        // activity is attached by then.
        CenterViewModelFactory((activity?.application as TaldeVexApplication).centerRepository)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentLinkedCentersBinding.inflate(inflater, container, false)
        return fragmentBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        navController = Navigation.findNavController(view)
        (activity as HomeActivity).binding.bottomNavigationView.visibility = View.GONE

        initView()
    }

    override fun onDestroyView() {
        // Clears the window's untouchable flag so that leaving the screen mid-load does not leave
        // the activity unresponsive.
        hideProgress()
        super.onDestroyView()
    }

    private fun initView() {
        showProgress()

        fragmentBinding.apply {
            centers.setHasFixedSize(true)

            back.setOnClickListener {
                navController?.popBackStack()
            }

            searchCenterTextView.setOnClickListener {
                navController?.navigate(R.id.action_linkedCentersFragment_to_mapCenterFragment)
            }

            searchBar.setOnQueryTextFocusChangeListener { _, focused ->
                if (focused) {
                    searchBarContainer.gravity = Gravity.CENTER
                    searchBar.elevation = 10f
                }
            }

            searchBar.setOnCloseListener {
                searchBarContainer.gravity = Gravity.END
                searchBar.elevation = 0f
                // Returning false keeps SearchView's own close handling.
                false
            }

            searchBar.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                // Returning false leaves submit to SearchView's default handling; filtering
                // happens only in onQueryTextChange.
                override fun onQueryTextSubmit(p0: String?): Boolean = false

                override fun onQueryTextChange(p0: String?): Boolean {
                    // Every change sends the whole current query; a null query is skipped but
                    // still reported as handled.
                    if (p0 != null) {
                        linkedCentersViewModel.search(p0)
                    }
                    return true
                }

            })
        }

        viewModel.linkedCenterList.observe(viewLifecycleOwner) { centers ->
            if (centers != null) {
                linkedCentersViewModel.setCenters(centers)
            }
            else {
                requireContext().toastLong(getString(R.string.no_linked_centers))
                hideProgress()
            }
        }
        linkedCentersViewModel.filteredCenters.observe(viewLifecycleOwner) { centers ->
            loadCenters(centers)
        }
    }

    private fun loadCenters(centers: List<RMRegisteredCenter>) {
        // Builds a new adapter for every emission instead of updating the current one; the click
        // lambda forwards the tapped center.
        fragmentBinding.centers.adapter = LinkedCenterAdapter(centers) {
            toDetail(it)
        }
        hideProgress()
    }

    private fun toDetail(center: RMRegisteredCenter) {
        // The branch name fills rmCenterName and rmCenter is passed as null, so the details screen
        // gets only the branch's name, uuid and status.
        val action = LinkedCentersFragmentDirections.actionLinkedCentersFragmentToCenterInformationFragment(
            center.chain.branch.name,
            null,
            uuid = center.chain.branch.uuid,
            status = center.chain.branch.status
        )
        navController?.navigate(action)
    }

    private fun showProgress() {
        fragmentBinding.apply {
            progress.visibility = View.VISIBLE
            centers.visibility = View.GONE
        }
        // FLAG_NOT_TOUCHABLE on the activity's window blocks touches to the whole activity, not
        // just this fragment, until hideProgress clears it.
        requireActivity().window?.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )
    }

    private fun hideProgress() {
        fragmentBinding.apply {
            progress.visibility = View.GONE
            centers.visibility = View.VISIBLE
        }
        requireActivity().window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    companion object {
        private const val TAG = "LinkedCentersFragment"

        fun newInstance() = LinkedCentersFragment()
    }
}
