/*
 * Shows a user's training history for a chosen period: the newest training in a headline card and
 * the others in a swipeable list. Each load hides the controls, empties the current list, observes
 * the view model's query from the period start to today, then shows the controls again when a
 * result arrives. The dialog sets selectedPeriod, which picks the start date, and pull-to-refresh
 * reruns the same load. The adapter is built once per view, reused on later loads, and cleared
 * with the binding in onDestroyView.
 */
package com.lordefen.taldevex.view.home.fragments

import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.lordefen.taldevex.R
import com.lordefen.taldevex.application.TaldeVexApplication
import com.lordefen.taldevex.databinding.DialogHistoryPeriodBinding
import com.lordefen.taldevex.databinding.FragmentHistoryBinding
import com.lordefen.taldevex.util.SwipeGestures
import com.lordefen.taldevex.util.dateFormatter
import com.lordefen.taldevex.util.getPreviousDays
import com.lordefen.taldevex.util.toastLong
import com.lordefen.taldevex.view.home.HomeActivity
import com.lordefen.taldevex.view.home.adapters.TrainingAdapter
import com.lordefen.taldevex.viewmodels.TrainingViewModel
import com.lordefen.taldevex.viewmodels.TrainingViewModelFactory
import com.taldevex.app.sdk.api.dto.training.TrainingListObject
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class HistoryFragment : Fragment() {
    /**
     * Scoped to the host activity and built by the factory from the application's repository, so
     * the application must be a TaldeVexApplication.
     */
    private val trainingViewModel by activityViewModels<TrainingViewModel> { TrainingViewModelFactory((activity?.application as TaldeVexApplication).trainingRepository) }
    private var binding: FragmentHistoryBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; it throws once binding has been set back
     * to null.
     */
    private val fragmentBinding get() = binding!!
    /**
     * Stays null until a load returns more than one training, and is reset when the view is
     * destroyed.
     */
    var adapter: TrainingAdapter? = null
    /**
     * Period index set by the dialog: 0 week, 1 month, 2 six months, 3 year, passed to
     * getPreviousDays to get the range start.
     */
    private var selectedPeriod = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentHistoryBinding.inflate(inflater, container, false)
        return fragmentBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the adapter makes the next view build a new one and attach the divider and
        // swipe handler to its new RecyclerView, instead of only swapping data.
        adapter = null
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as HomeActivity).binding.bottomNavigationView.isVisible = true

        fragmentBinding.periodSelector.setOnClickListener { showPeriodSelectorDialog() }

        // The root is a refresh layout; enableActions turns its spinner off when the data arrives.
        fragmentBinding.root.setOnRefreshListener { getTrainings() }

        /*
         * Get trainings of user
         */
        getTrainings()
    }

    private fun getTrainings() {
        disableActions()
        // Empties any shown list before querying so old items do not stay visible while the new
        // period loads.
        if(adapter != null && adapter!!.trainings != null){
            if(adapter!!.trainings!!.size > 0){
                adapter!!.trainings = ArrayList()
            }
            adapter!!.notifyDataSetChanged()
        }
        trainingViewModel.getUserTrainings(getPreviousDays(selectedPeriod), dateFormatter(Date())).observe(viewLifecycleOwner) {
            if(it != null) {
                if(it.isNotEmpty()) {
                    // The query's last element becomes the headline, e.g. [A, B, C] reversed is
                    // [C, B, A]: C fills the card and the list shows B, A.
                    val trainingList = it.reversed()
                    fillLastTraining(trainingList.first())
                    /*
                     * Training list length is greater than one because the first object in the list
                     * is the last training and will be hidden in the adapter.
                     */
                    if (trainingList.size > 1) {
                        // With exactly one training nothing reaches the adapter, so it keeps the
                        // empty list set at the start of this load.
                        fillAdapter(trainingList as MutableList<TrainingListObject>)
                    }
                } else {
                    showHeadlineNotFound()
                }
            } else {
                // A null result is treated as a failure: a toast plus the not-found headline.
                requireContext().toastLong(getString(R.string.not_user_training_found_msg))
                showHeadlineNotFound()
            }
            enableActions()
        }
    }

    private fun fillLastTraining(training: TrainingListObject) {
        // Space-separated start values are turned into the 'T' form this pattern expects; a value
        // in any other form makes parse throw, and text after the seconds is ignored.
        val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
        val dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM)
        val auxDate = formatter.parse(training.start.replace(" ", "T"))
        fragmentBinding.lastTrainingName.text = training.training_type
        if(training.summaries.calories_tot != null)
            // Calories are shown with two decimals, e.g. 123.456 becomes "123.46", and a null
            // total shows the double-slash placeholder.
            fragmentBinding.lastTrainingKcal.text = getString(R.string.count_kcal, String.format("%.2f", training.summaries.calories_tot!!.toFloat()))
        else fragmentBinding.lastTrainingKcal.setText(R.string.double_slash)
        if (auxDate != null)
            fragmentBinding.lastTrainingDate.text = dateFormat.format(auxDate)
        fragmentBinding.lastTraining.setOnClickListener { goToSummary(training) }
        showHeadline()
    }

    private fun fillAdapter(trainingList: MutableList<TrainingListObject>) {
        // Drops the headline training so it is not listed a second time.
        trainingList.removeFirst()

        // First fill sets up the RecyclerView once, so the divider and swipe helper are never
        // added twice; later fills only replace the data.
        if(adapter == null) {
            fragmentBinding.trainingsRv.setHasFixedSize(false)
            fragmentBinding.trainingsRv.addItemDecoration(DividerItemDecoration(fragmentBinding.trainingsRv.context, DividerItemDecoration.VERTICAL))
            adapter = TrainingAdapter(trainingList, trainingViewModel) { Training -> goToSummary(Training) }
            val itemTouchHelper = ItemTouchHelper(object : SwipeGestures(requireContext()){
                override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                    // Only left swipes delete, passing the swiped row's position and the view
                    // lifecycle owner to the adapter.
                    if(direction == ItemTouchHelper.LEFT && adapter != null) {
                        adapter!!.deleteItem(viewHolder.adapterPosition, viewLifecycleOwner)
                    }
                }
            })
            itemTouchHelper.attachToRecyclerView(fragmentBinding.trainingsRv)
            fragmentBinding.trainingsRv.adapter = adapter
        } else {
            adapter!!.trainings = trainingList
            adapter!!.notifyDataSetChanged()
        }
    }

    private fun goToSummary(selectedTraining: TrainingListObject) {
        Log.d(TAG, "Selected training: ${selectedTraining.start}")
        (activity as HomeActivity).goToTrainingSummaryActivity(TAG, selectedTraining.training_uuid)
    }

    private fun showPeriodSelectorDialog(){
        val dialogViewBinding = DialogHistoryPeriodBinding.inflate(layoutInflater)
        val dialogBuilder = AlertDialog.Builder(requireContext())
        dialogBuilder.setView(dialogViewBinding.root)
        val dialog = dialogBuilder.create()
        // A title-less dialog with a transparent background, placed at the bottom and dismissed by
        // back or an outside tap.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.window?.setGravity(Gravity.BOTTOM)

        // Each option sets the period, updates the selector label, closes the dialog and reloads.
        dialogViewBinding.week.setOnClickListener {
            selectedPeriod = 0
            fragmentBinding.periodSelector.text = getContext()?.getString(R.string.last_week_period_text)
            dialog.dismiss()
            getTrainings()
        }
        dialogViewBinding.month.setOnClickListener {
            selectedPeriod = 1
            fragmentBinding.periodSelector.text = getContext()?.getString(R.string.last_month_period_text)
            dialog.dismiss()
            getTrainings()
        }
        dialogViewBinding.sixMonths.setOnClickListener {
            selectedPeriod = 2
            fragmentBinding.periodSelector.text = getContext()?.getString(R.string.last_six_months_period_text)
            dialog.dismiss()
            getTrainings()
        }
        dialogViewBinding.year.setOnClickListener {
            selectedPeriod = 3
            fragmentBinding.periodSelector.text = getContext()?.getString(R.string.last_year_period_text)
            dialog.dismiss()
            getTrainings()
        }

        // Marks only the current choice's icon; the others keep whatever visibility the layout
        // gives them.
        when (selectedPeriod) {
            0 -> dialogViewBinding.weekIcon.isVisible = true
            1 -> dialogViewBinding.monthIcon.isVisible = true
            2 -> dialogViewBinding.sixMonthsIcon.isVisible = true
            3 -> dialogViewBinding.yearIcon.isVisible = true
        }

        dialog.show()
    }

    private fun showHeadline(){
        fragmentBinding.lastTrainingNotFound.isVisible = false
        fragmentBinding.lastTrainingImage.isVisible = true
    }

    private fun showHeadlineNotFound(){
        fragmentBinding.lastTrainingNotFound.isVisible = true
        fragmentBinding.lastTrainingImage.isVisible = false
    }

    /**
     * Shows the progress bar and hides all content while a load is running; enableActions is its
     * reverse and also ends the refresh spinner.
     */
    private fun disableActions() {
        fragmentBinding.progress.isVisible = true
        fragmentBinding.trainingsLabel.isVisible = false
        fragmentBinding.lastTrainingLabel.isVisible = false
        fragmentBinding.historyLabel.isVisible = false
        fragmentBinding.lastTraining.isVisible = false
        fragmentBinding.periodSelector.isVisible = false
        fragmentBinding.trainingsRv.isVisible = false
    }

    fun enableActions() {
        fragmentBinding.progress.isVisible = false
        fragmentBinding.trainingsLabel.isVisible = true
        fragmentBinding.lastTrainingLabel.isVisible = true
        fragmentBinding.historyLabel.isVisible = true
        fragmentBinding.lastTraining.isVisible = true
        fragmentBinding.periodSelector.isVisible = true
        fragmentBinding.trainingsRv.isVisible = true
        fragmentBinding.root.isRefreshing = false
    }

    companion object {
        /**
         * Used as the log tag and also passed to the activity as the origin when opening a
         * training summary.
         */
        private const val TAG = "HistoryFragment"
    }
}
