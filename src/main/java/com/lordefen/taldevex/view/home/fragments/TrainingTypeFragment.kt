/*
 * Lets the user pick either a local training type or a remote room from one shared list, filtered
 * by a search bar, and shows a banner for an unfinished training. The chip selector sets the mode
 * in trainingSelectionViewModel, and its showTrainingTypes observer loads either training types or
 * remote rooms. Each filtered-list observer then swaps the recycler's adapter and hides the
 * progress indicator. Tapping a room stores it in selectedRoom and asks realTimeViewModel to
 * connect; the accessState observer then navigates or shows an error dialog. While the pending
 * banner is visible, new trainings are blocked, and tapping the banner opens save, continue or
 * delete dialogs.
 */
package com.lordefen.taldevex.view.home.fragments

import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import com.google.gson.Gson
import com.lordefen.taldevex.R
import com.lordefen.taldevex.application.TaldeVexApplication
import com.lordefen.taldevex.databinding.FragmentTrainingTypeBinding
import com.lordefen.taldevex.service.SyncService
import com.lordefen.taldevex.util.Dialogs
import com.lordefen.taldevex.util.NotificationAnimationUtils
import com.lordefen.taldevex.util.PendingTrainingHelper
import com.lordefen.taldevex.util.TimeUtils
import com.lordefen.taldevex.util.toastLong
import com.lordefen.taldevex.view.home.HomeActivity
import com.lordefen.taldevex.view.home.adapters.RemoteRoomAdapter
import com.lordefen.taldevex.view.home.adapters.TrainingTypeAdapter
import com.lordefen.taldevex.viewmodels.RealTimeViewModel
import com.lordefen.taldevex.viewmodels.TrainingSelectionViewModel
import com.lordefen.taldevex.viewmodels.TrainingViewModel
import com.lordefen.taldevex.viewmodels.TrainingViewModelFactory
import com.taldevex.app.sdk.api.dto.center.linked.RMRegisteredRoom
import com.taldevex.app.sdk.persistence.entities.training.RMTrainingModel
import com.taldevex.app.sdk.persistence.entities.training.RMTrainingType
import com.taldevex.app.sdk.rmnetwork.RMNetwork
import kotlin.math.roundToInt

class TrainingTypeFragment : Fragment() {

    /**
     * Used as the log tag when a pending training's data is deleted.
     */
    val classTag = TrainingTypeFragment::class.simpleName.toString()

    /**
     * Set in onCreateView and cleared in onDestroyView; fragmentBinding throws if read while this
     * is null, which is why the remote reconnect callback checks binding first.
     */
    private var binding: FragmentTrainingTypeBinding? = null
    private val fragmentBinding get() = binding!!

    /**
     * Fragment-scoped; holds the current mode, the loaded lists and their filtered versions.
     */
    private val trainingSelectionViewModel: TrainingSelectionViewModel by viewModels()

    /**
     * Fragment-scoped and built from the application's realTimeRepository, so the activity's
     * application must be a TaldeVexApplication or the cast fails.
     */
    private val realTimeViewModel: RealTimeViewModel by viewModels {
        RealTimeViewModel.Factory((requireActivity().application as TaldeVexApplication).realTimeRepository)
    }

    /**
     * Activity-scoped, so this instance is shared with HomeActivity and any other fragment of the
     * same activity.
     */
    private val trainingViewModel: TrainingViewModel by activityViewModels {
        val application = (activity?.application as TaldeVexApplication)
        TrainingViewModelFactory(application.trainingRepository)
    }

    /**
     * The room the user last tried to enter; the accessState observer reads it to build navigation
     * arguments, and it is kept across recreation through the saved state.
     */
    private var selectedRoom: RMRegisteredRoom? = null

    private lateinit var loadingDialog: AlertDialog

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentTrainingTypeBinding.inflate(inflater, container, false)
        // Created with the view so onDestroyView can dismiss it; it is shown only while a remote
        // pending training reconnects.
        loadingDialog = PendingTrainingHelper.createLoadingDialog(requireContext())
        //We sync the app only if an Internet connection is available
        if (RMNetwork.isInternetAvailable(requireContext())) SyncService.sync(requireActivity().application)
        return fragmentBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // Dismissing here keeps the dialog from outliving the view if the fragment is torn down
        // mid-reconnect.
        loadingDialog.dismiss()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The room is stored as a JSON string under "selected_room" and parsed back in
        // onViewCreated.
        selectedRoom?.let { outState.putString("selected_room", Gson().toJson(it)) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Restores from saved state only when the field is empty, so a room still held in memory
        // takes precedence over the saved copy.
        if (selectedRoom == null) savedInstanceState?.getString("selected_room")?.let {
            selectedRoom = Gson().fromJson(it, RMRegisteredRoom::class.java)
        }

        (requireActivity() as HomeActivity).binding.bottomNavigationView.visibility =
            View.VISIBLE

        //Observe for list of training types
        trainingSelectionViewModel.filteredTrainingTypes.observe(viewLifecycleOwner) {
            // Both list observers install a new adapter on the same recycler, so the list shown is
            // whichever emitted last; each hides the progress that the fetch methods turned on.
            fragmentBinding.recycler.adapter = TrainingTypeAdapter(it) { type ->
                selectTraining(type)
            }
            hideProgress()
        }
        //Observe for list of remote rooms registered
        trainingSelectionViewModel.filteredRemoteRooms.observe(viewLifecycleOwner) {
            fragmentBinding.recycler.adapter = RemoteRoomAdapter(it) { room ->
                attemptToEnterRoom(room)
            }
            hideProgress()
        }
        //Observe for show Training Types or Remote Rooms
        trainingSelectionViewModel.showTrainingTypes.observe(viewLifecycleOwner) {
            // true means training types and false means remote rooms; the selector stroke colour
            // marks the active mode.
            if (it) {
                fragmentBinding.selectorContainer.strokeColor = ContextCompat.getColor(requireContext(),R.color.link_l)
                fetchTrainingTypes()
            } else {
                fragmentBinding.selectorContainer.strokeColor = ContextCompat.getColor(requireContext(),R.color.primary)
                fetchRemoteRooms()
            }
            //Collapse the search bar when alternating between the two sections
            fragmentBinding.searchBar.isIconified = true
        }
        //Observe for classes remote access information
        realTimeViewModel.accessState.observe(viewLifecycleOwner){
            // Any state other than Finished only hides the progress indicator.
            if (it is RealTimeViewModel.AccessState.Finished) {
                if (it.canAccess) {
                    val gson = Gson()
                    // The whole room is passed as JSON alongside its individual fields; the branch
                    // argument is looked up from the room's configuration_uuid.
                    val roomJSON = gson.toJson(selectedRoom, RMRegisteredRoom::class.java)
                    fragmentBinding.root.findNavController().navigate(
                        TrainingTypeFragmentDirections.actionTrainingTypeDestinationToWaitForTrainingFragment(
                            selectedRoom!!.name,
                            selectedRoom!!.training_type,
                            roomJSON ?: "",
                            selectedRoom!!.training_type_uuid,
                            trainingSelectionViewModel.findBranchFromConfigId(selectedRoom!!.configuration_uuid)
                        )
                    )
                    // Resetting after handling keeps a re-observed accessState from replaying the
                    // same Finished value and repeating the navigation or dialog.
                    realTimeViewModel.resetState()
                } else {
                    // Access codes map to dedicated dialogs: "403" banned, "410" class finished,
                    // "422" class full. Any other code shows a generic dialog as "code - message".
                    when (it.code) {
                        "403" -> Dialogs.remoteBannedFromClass(requireContext())
                        "410" -> Dialogs.remoteClassFinishedOk(requireContext())
                        "422" -> Dialogs.remoteClassFull(requireContext())
                        else -> Dialogs.generic(requireContext(), it.code + " - " + it.message)
                    }
                    realTimeViewModel.resetState()
                }
                hideProgress()
            } else hideProgress()
        }


        //On search bar focus or close aesthetically show it according to the focus
        fragmentBinding.searchBar.setOnQueryTextFocusChangeListener { searchView, hasFocus ->
            if (hasFocus) {
                // Focus centres the search bar and raises it; the close listener below puts it
                // back to the end with no elevation.
                fragmentBinding.searchBarContainer.gravity = Gravity.CENTER
                fragmentBinding.searchBar.elevation = 10.0f
            }
        }

        fragmentBinding.searchBar.setOnCloseListener {
            fragmentBinding.searchBarContainer.gravity = Gravity.END
            fragmentBinding.searchBar.elevation = 0.0f
            // Returning false lets SearchView run its default close behaviour after the layout is
            // restored.
            false
        }

        //On search bar being updated filter the result
        fragmentBinding.searchBar.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // Submit is left to SearchView because filtering already happens on every text
                // change.
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // Each change re-filters whichever list is active; a null text leaves the filter
                // as it was.
                newText?.let { trainingSelectionViewModel.filter(it) }
                return true
            }
        })

        //On chip selector check change
        fragmentBinding.chipSelector.setOnCheckedChangeListener { chipGroup, i ->
            when (i) {
                // Only the two known chip ids change the mode; any other id, including none
                // checked, leaves the selection unchanged.
                R.id.chip_rooms -> {
                    trainingSelectionViewModel.changeSelection(false)
                }
                R.id.chip_training -> {
                    trainingSelectionViewModel.changeSelection(true)
                }
            }
        }


        // Fixed size and a vertical divider are set once here because later code replaces the
        // adapter, not the recycler.
        fragmentBinding.recycler.setHasFixedSize(true)
        fragmentBinding.recycler.addItemDecoration(
            DividerItemDecoration(
                requireContext(),
                DividerItemDecoration.VERTICAL
            )
        )

        // Runs after all observers and listeners are attached, so the banner's click handler can
        // use fragmentBinding and the view models.
        fetchPendingTrainings()
    }

    /**
     * Progress stays visible until filteredTrainingTypes emits. A null list instead shows a toast
     * and hides the progress directly.
     */
    private fun fetchTrainingTypes() {
        showProgress()
        trainingViewModel.trainingTypes.observe(viewLifecycleOwner) {
            if (it != null) trainingSelectionViewModel.setTrainingTypes(it)
            else {
                requireContext().toastLong(getString(R.string.no_training_types_found_text))
                hideProgress()
            }
        }
    }

    /**
     * The pending banner's visibility acts as the gate: only when it is GONE is the chosen type
     * handed to HomeActivity; otherwise a toast refuses.
     */
    fun selectTraining(it: RMTrainingType) {
        if (fragmentBinding.pendingTraining.visibility == View.GONE) {
            (activity as HomeActivity).setTrainingType(it)
        } else requireContext().toastLong(getString(R.string.cant_start_training))
    }


    private fun fetchRemoteRooms(){
        showProgress()
        // A null room list is replaced with an empty one so the view model always receives a list.
        realTimeViewModel.retrieveRemoteRooms { _, rooms ->
            trainingSelectionViewModel.setRemoteRooms(rooms ?: emptyList())
        }
    }

    /**
     * Uses the same pending-banner gate as selectTraining.
     */
    fun attemptToEnterRoom(it: RMRegisteredRoom?) {
        if (fragmentBinding.pendingTraining.visibility == View.GONE) {
            showProgress()
            // selectedRoom must be set before the connect call because the accessState observer
            // reads it once access is decided.
            selectedRoom = it
            it?.let { room -> realTimeViewModel.connectUserToClass(room.configuration_uuid) }
        } else requireContext().toastLong(getString(R.string.cant_start_training))
    }

    private fun fetchPendingTrainings() {
        // Prepares the banner for animation before the async query may show it.
        NotificationAnimationUtils.prepareForHideShow(fragmentBinding.pendingTraining)
        trainingViewModel.getNotFinishedTrainings {
            if (it.isNotEmpty()) {
                // When several trainings are unfinished, only the last one in the returned list is
                // offered; its remote flag picks the banner text.
                val training = it.last()
                fragmentBinding.pendingTrainingMessage.setText(
                    if (training.remote) R.string.pending_remote_training else R.string.pending_training
                )
                // The click handler captures this training, so the dialogs act on the same record
                // the banner describes.
                fragmentBinding.pendingTraining.setOnClickListener {
                    managePendingTraining(training)
                }
                NotificationAnimationUtils.show(fragmentBinding.pendingTraining)
            }
        }
    }

    private fun managePendingTraining(lastTraining: RMTrainingModel) {
        if (lastTraining.remote) {
            // Clicks are disabled until the reconnect callback returns, which blocks a second
            // request while one is pending.
            fragmentBinding.pendingTraining.isClickable = false
            loadingDialog.show()
            realTimeViewModel.connectUserToClassWithCallback(lastTraining.configurationUUID) { rmResponse, _ ->
                loadingDialog.dismiss()
                // The dialog is dismissed first because the callback can arrive after the view is
                // gone; from then on fragmentBinding would throw.
                if (binding == null) return@connectUserToClassWithCallback
                fragmentBinding.pendingTraining.isClickable = true
                // On success the dialog offers save, continue and discard; on failure only
                // save is offered.
                if (rmResponse.isSuccess) {
                    // On success the dialog gets true and the training type, plus all three
                    // actions.
                    PendingTrainingHelper.showRemotePendingTrainingDialog(
                        requireContext(),
                        true,
                        lastTraining.trainingType,
                        onSave = {
                            NotificationAnimationUtils.hide(fragmentBinding.pendingTraining)
                            trainingViewModel
                                .preparePendingTraining(activity as HomeActivity, lastTraining)
                                .observe(viewLifecycleOwner)
                                { (_, _, customTraining) -> customTraining.fillTrainingRecords() }
                        },
                        onContinue = {
                            NotificationAnimationUtils.hide(fragmentBinding.pendingTraining)
                            trainingViewModel
                                .preparePendingTraining(activity as HomeActivity, lastTraining)
                                .observe(viewLifecycleOwner)
                                {(_,_, customTraining) ->
                                    customTraining.duration = customTraining.rmSummary.totalTime
                                    // Duration is set from the summary's total time before
                                    // summaries and records are refilled, so the continued
                                    // training starts from the time already recorded.
                                    customTraining.fillSummariesAndRecordsToContinue(
                                        lastTraining,
                                        customTraining.rmSummary)
                                    // The value handed to the callback becomes the first
                                    // navigation argument; true is passed as the second.
                                    PendingTrainingHelper.manageRemoteTraining(
                                        requireActivity() as HomeActivity,
                                        lastTraining,
                                        customTraining)
                                    {
                                        // Navigates to the training screen with the value from
                                        // manageRemoteTraining and true.
                                        fragmentBinding.root.findNavController().navigate(
                                            TrainingTypeFragmentDirections.actionTrainingTypeToTraining(
                                                it, true
                                            )
                                        )
                                    }
                                }
                        },
                        onDelete = {
                            NotificationAnimationUtils.hide(fragmentBinding.pendingTraining)
                            trainingViewModel.deleteLocaleTrainingData(lastTraining).observe(
                                viewLifecycleOwner
                            ) {
                                Log.i(classTag, "Delete training : $it")
                            }
                        }
                    )
                } else {
                    // On failure the dialog gets false and no training type, so the user can only
                    // save.
                    PendingTrainingHelper.showRemotePendingTrainingDialog(
                        requireContext(),
                        false,
                        null,
                        onSave = {
                            NotificationAnimationUtils.hide(fragmentBinding.pendingTraining)
                            trainingViewModel.preparePendingTraining(
                                activity as HomeActivity,
                                lastTraining
                            )
                                .observe(viewLifecycleOwner) { (_, _, customTraining) ->
                                    customTraining.fillTrainingRecords()
                                }
                        })
                }
            }
        } else {
            //Check to obtain the last training date time
            val dateTimeOfTraining = TimeUtils.getDateFromString(lastTraining.start)
            // End time is start plus the duration rounded to whole seconds: a start of 10:00:00
            // with 125.6 s gives 10:02:06. Whether that falls after the current time minus five
            // hours is passed to the solo dialog as its third argument.
            val dateAfterTrainingFinished = TimeUtils.addSecondsToDate(
                date = dateTimeOfTraining,
                seconds = lastTraining.duration.roundToInt()
            )

            // The solo dialog offers save, continue and delete, built the same way as the remote
            // success case.
            PendingTrainingHelper.showSoloPendingTrainingDialog(
                requireContext(),
                lastTraining.trainingType,
                TimeUtils.isAfterCurrentDateMinus5Hours(dateAfterTrainingFinished),
                onSave = {
                    NotificationAnimationUtils.hide(fragmentBinding.pendingTraining)
                    trainingViewModel.preparePendingTraining(
                        activity as HomeActivity,
                        lastTraining
                    )
                        .observe(viewLifecycleOwner) { (_, _, customTraining) ->
                            customTraining.fillTrainingRecords()
                        }
                },
                onContinue = {
                    NotificationAnimationUtils.hide(fragmentBinding.pendingTraining)
                    trainingViewModel.preparePendingTraining(
                        activity as HomeActivity,
                        lastTraining
                    )
                        .observe(viewLifecycleOwner)
                        { (_, _, customTraining) ->
                            customTraining.duration = customTraining.rmSummary.totalTime
                            // As in the remote path, duration comes from the summary before
                            // continuation data is filled in.
                            customTraining.fillSummariesAndRecordsToContinue(
                                lastTraining,
                                customTraining.rmSummary
                            )

                            // Continuing a solo training waits for the stored training preferences
                            // before HomeActivity is prepared.
                            trainingViewModel.trainingPreferences.observe(viewLifecycleOwner) {
                                PendingTrainingHelper.manageSoloTraining(
                                    requireActivity() as HomeActivity,
                                    it,
                                    customTraining
                                ) {
                                    // Solo navigation passes an empty string where the remote path
                                    // passes the value returned by its helper.
                                    fragmentBinding.root.findNavController().navigate(
                                        TrainingTypeFragmentDirections.actionTrainingTypeToTraining(
                                            "",
                                            true
                                        )
                                    )
                                }
                            }
                        }
                },
                onDelete = {
                    NotificationAnimationUtils.hide(fragmentBinding.pendingTraining)
                    trainingViewModel.deleteLocaleTrainingData(lastTraining).observe(
                        viewLifecycleOwner
                    ) {
                        // Deletion has no visible effect here beyond the banner already hidden;
                        // its result is only logged.
                        Log.i(classTag, "Delete training : $it")
                    }
                }
            )
        }
    }

    /**
     * Progress and recycler are toggled opposite each other, so only one of them is visible at a
     * time.
     */
    private fun showProgress() {
        fragmentBinding.progress.visibility = View.VISIBLE
        fragmentBinding.recycler.visibility = View.GONE
    }

    /**
     * Called from the list observers, the empty-result branch and the accessState observer to show
     * the list again.
     */
    private fun hideProgress() {
        fragmentBinding.progress.visibility = View.GONE
        fragmentBinding.recycler.visibility = View.VISIBLE
    }

}
