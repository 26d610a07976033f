/*
 * Shows a training's summary figures (duration, average heart rate, calories, steps) above a paged
 * chart area, loading data from one of two sources chosen by the host activity's "fragment" intent
 * extra. For "TrainingFragment" it observes ViewModel LiveData keyed by the "startTime" extra, and
 * for "HistoryFragment" it observes a training record keyed by "trainingUUID" and maps its
 * summaries into an RMSummary. Both paths end in setSummariesValues for the figures and in a
 * ChartPagerAdapter for the charts. A page-change callback and the indicator taps keep the
 * ViewPager2 position and the indicator drawables in step. All view access goes through the
 * binding, which exists only between onCreateView and onDestroyView.
 */
package com.lordefen.taldevex.view.trainingsummary.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2
import com.lordefen.taldevex.R
import com.lordefen.taldevex.application.TaldeVexApplication
import com.lordefen.taldevex.databinding.FragmentGraphicsBinding
import com.lordefen.taldevex.util.GlobalFunctions
import com.lordefen.taldevex.util.timeFormatter
import com.lordefen.taldevex.view.trainingsummary.fragments.chart.ChartPagerAdapter
import com.lordefen.taldevex.viewmodels.TrainingViewModel
import com.lordefen.taldevex.viewmodels.TrainingViewModelFactory
import com.taldevex.app.sdk.api.dto.training.trainingInfo.RMHrDerivedRecord
import com.taldevex.app.sdk.api.dto.training.trainingInfo.RMTrainingInformation
import com.taldevex.app.sdk.persistence.entities.training.HeartRateDerivedData
import com.taldevex.app.sdk.persistence.entities.training.RMSummary

class GraphicsFragment : Fragment() {

    private var _binding: FragmentGraphicsBinding? = null
    /**
     * Throws if read while _binding is null, so it is only used from view callbacks and from
     * observers tied to viewLifecycleOwner.
     */
    private val fragmentBinding get() = _binding!!
    /**
     * Scoped to the host activity, so sibling fragments share this ViewModel instance. The factory
     * requires the application to be a TaldeVexApplication.
     */
    private val trainingViewModel : TrainingViewModel by activityViewModels {
        TrainingViewModelFactory((activity?.application as TaldeVexApplication).trainingRepository)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Sets the app-wide default night mode to light every time this view is created, not just
        // for this screen.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentGraphicsBinding.inflate(inflater, container, false)
        return fragmentBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the old view hierarchy can be collected while the fragment instance
        // lives on, for example on the back stack.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Extras come from the host activity's intent, not from fragment arguments, and are null
        // when absent.
        val startTime = activity?.intent?.getStringExtra("startTime")
        val steps = activity?.intent?.getStringExtra("STEPS")
        // Positions other than the three adapter constants leave the indicator images unchanged.
        fragmentBinding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                when(position){
                    ChartPagerAdapter.CHAR_EFFORT_INDEX -> showEffortChart()
                    ChartPagerAdapter.CHAR_CALORIES_INDEX -> showCaloriesChart()
                    ChartPagerAdapter.CHAR_STEPS_INDEX -> showStepsChart()
                }
            }
        })

        // Taps smooth-scroll the pager, and the page callback above then updates the indicator
        // drawables.
        fragmentBinding.displayEffort.setOnClickListener { fragmentBinding.pager.setCurrentItem(ChartPagerAdapter.CHAR_EFFORT_INDEX, true) }
        fragmentBinding.displayCalories.setOnClickListener { fragmentBinding.pager.setCurrentItem(ChartPagerAdapter.CHAR_CALORIES_INDEX, true) }
        fragmentBinding.displaySteps.setOnClickListener { fragmentBinding.pager.setCurrentItem(ChartPagerAdapter.CHAR_STEPS_INDEX, true) }

        // With a null or unrecognised value nothing is observed, and the layout keeps its default
        // contents.
        val fragment = activity?.intent?.getStringExtra("fragment")
        when(fragment){
            "TrainingFragment" -> {
                startTime?.let {
                    // The observer runs again on every emission. A null summary is ignored by
                    // setSummariesValues.
                    trainingViewModel.getSummaryData(it).observe(viewLifecycleOwner){ summary ->
                        setSummariesValues(summary)
                    }
                    trainingViewModel.getHeartRateData(it).observe(viewLifecycleOwner) { heartRateData ->
                        handleHeartRateData(heartRateData, it)
                    }
                }

                // The "STEPS" extra only picks the icon and label for the steps counter.
                steps?.let { jumpsOrSteps(it) }
            }

            "HistoryFragment" -> {
                val uuid = activity?.intent?.getStringExtra("trainingUUID")
                uuid?.let {
                    trainingViewModel.getUserTrainingInformation(it).observe(viewLifecycleOwner){training ->
                        training.summaries?.let { summaries ->
                            val summary = RMSummary().apply {
                                // 0F is passed as the fallback for each field. The steps total is
                                // truncated by toLong, so 1234.9 becomes 1234.
                                totalTime = GlobalFunctions().setSafeFloatValueFrom(summaries.duration_time_tot, 0F)
                                totalCalories = GlobalFunctions().setSafeFloatValueFrom(summaries.calories_tot,0F)
                                avgHeartRate = GlobalFunctions().setSafeFloatValueFrom(summaries.heart_rate_avg, 0F)
                                totalSteps = GlobalFunctions().setSafeFloatValueFrom(summaries.steps_tot, 0F).toLong()
                            }
                            setSummariesValues(summary)
                        }

                        // Runs even when summaries is null, so the charts can appear without the
                        // summary figures.
                        handleTrainingData(training)
                        // step_options is turned into a String before matching, so only its text
                        // form decides the icon.
                        training.training_type.step_options?.let { jumpsOrSteps(it.toString()) }
                    }
                }
            }
        }

    }

    /**
     * Sets up the chart area from locally stored heart-rate samples, then adds a steps page once
     * the steps data for the same startTime shows a positive total.
     */
    private fun handleHeartRateData(heartRateData: List<HeartRateDerivedData>, startTime: String) {

        fragmentBinding.displayHeartRate.visibility = View.GONE

        if(heartRateData.size > 0){
            // The first adapter has no steps data and its last flag is false, so it has no steps
            // page.
            fragmentBinding.pager.adapter = ChartPagerAdapter(this, heartRateData, null, null, null, false)
            fragmentBinding.displayCalories.visibility = View.VISIBLE
            fragmentBinding.displayEffort.visibility = View.VISIBLE
            fragmentBinding.pager.visibility = View.VISIBLE
            fragmentBinding.noGraph.visibility = View.GONE
        }else {
            fragmentBinding.displayCalories.visibility = View.GONE
            fragmentBinding.displayEffort.visibility = View.GONE
            fragmentBinding.displaySteps.visibility = View.GONE
            fragmentBinding.pager.visibility = View.GONE
            fragmentBinding.noGraph.visibility = View.VISIBLE
        }

        // Each emission sums the step counts. For example, samples of 0 and 0 give 0, which hides
        // the steps indicator, while 3 and 5 give 8, which installs a new adapter carrying the
        // steps data and the flag true.
        trainingViewModel.getStepsData(startTime).observe(viewLifecycleOwner) { data ->
            var totalCount = 0f
            data.forEach { steps -> totalCount += steps.steps }
            if(totalCount > 0f ){
                fragmentBinding.displaySteps.visibility = View.VISIBLE
                fragmentBinding.pager.adapter = ChartPagerAdapter(this, heartRateData, null, data, null, true)
            }else {
                fragmentBinding.displaySteps.visibility = View.GONE
            }
        }
    }

    /**
     * Same chart setup as handleHeartRateData, but from the downloaded training record. Its lists
     * go into the adapter's other two data slots.
     */
    private fun handleTrainingData(training: RMTrainingInformation) {

        fragmentBinding.displayHeartRate.visibility = View.GONE

        if(training.records.hr_derived_records.isNotEmpty()){
            // A null steps list counts as having no steps chart.
            val stepsChart = training.records.steps_derived_records?.isNotEmpty() ?: false

                fragmentBinding.pager.adapter = ChartPagerAdapter(
                    this,
                    null,
                    training.records.hr_derived_records,
                    null,
                    training.records.steps_derived_records,
                    stepsChart
                )

            fragmentBinding.displaySteps.visibility = if (stepsChart) View.VISIBLE else View.GONE
        } else {
            fragmentBinding.displayCalories.visibility = View.GONE
            fragmentBinding.displayEffort.visibility = View.GONE
            fragmentBinding.displaySteps.visibility = View.GONE
            fragmentBinding.pager.visibility = View.GONE
            fragmentBinding.noGraph.visibility = View.VISIBLE
        }
    }

    /**
     * Formats the summary into the text views. A null summary leaves the current texts unchanged.
     */
    private fun setSummariesValues(summary: RMSummary?){
        summary?.let {
            fragmentBinding.duration.text = timeFormatter(summary.totalTime)
            // Average heart rate and calories are truncated, not rounded, so 72.8 bpm is shown as
            // "72".
            fragmentBinding.heartRateCount.text = getString(R.string.count_bpm, summary.avgHeartRate.toInt().toString())
            fragmentBinding.caloriesCount.text = getString(R.string.count_kcal,summary.totalCalories.toInt().toString())
            checkSteps(summary.totalSteps)
        }
    }

    private fun checkSteps(steps: Long) {
        // Zero or negative totals hide the whole steps container rather than showing 0.
        if (steps > 0L) {
            fragmentBinding.stepsContainer.visibility = View.VISIBLE
            fragmentBinding.stepsCount.text = steps.toString()
        } else {
            fragmentBinding.stepsContainer.visibility = View.GONE
        }
    }

    /**
     * Each show* method gives exactly one indicator its coloured drawable and sets the other three
     * to circle_none.
     */
    private fun showEffortChart() {
        fragmentBinding.displayEffort.setImageResource(R.drawable.circle_effort)
        fragmentBinding.displaySteps.setImageResource(R.drawable.circle_none)
        fragmentBinding.displayCalories.setImageResource(R.drawable.circle_none)
        fragmentBinding.displayHeartRate.setImageResource(R.drawable.circle_none)
    }

    private fun showStepsChart() {
        fragmentBinding.displayEffort.setImageResource(R.drawable.circle_none)
        fragmentBinding.displaySteps.setImageResource(R.drawable.circle_steps)
        fragmentBinding.displayCalories.setImageResource(R.drawable.circle_none)
        fragmentBinding.displayHeartRate.setImageResource(R.drawable.circle_none)
    }

    private fun showCaloriesChart() {
        fragmentBinding.displayEffort.setImageResource(R.drawable.circle_none)
        fragmentBinding.displaySteps.setImageResource(R.drawable.circle_none)
        fragmentBinding.displayCalories.setImageResource(R.drawable.circle_calories)
        fragmentBinding.displayHeartRate.setImageResource(R.drawable.circle_none)
    }

    /**
     * "boots" and "jumps" are handled the same way. "trampoline" only changes the icon, and any
     * other value falls back to the steps icon and label.
     */
    private fun jumpsOrSteps(steps : String){
        when(steps){
            "boots" -> {
                fragmentBinding.stepsImage.setImageResource(R.drawable.ic_jumps)
                fragmentBinding.stepsLabel.setText(R.string.jumps)
            }
            "jumps" -> {
                fragmentBinding.stepsImage.setImageResource(R.drawable.ic_jumps)
                fragmentBinding.stepsLabel.setText(R.string.jumps)
            }
            "trampoline" -> {
                fragmentBinding.stepsImage.setImageResource(R.drawable.ic_trampoline)
                fragmentBinding.stepsLabel.setText(R.string.jumps)
            }
            else -> {
                fragmentBinding.stepsImage.setImageResource(R.drawable.ic_steps)
                fragmentBinding.stepsLabel.setText(R.string.steps_chart_text)
            }
        }
    }

    /**
     * Heart-rate comparisons for local samples. On a tie both min and max return b.
     */
    object CompareHeartRate {
        fun min(a: HeartRateDerivedData, b: HeartRateDerivedData): HeartRateDerivedData = if (a.heartRate < b.heartRate) a else b
        fun max(a: HeartRateDerivedData, b: HeartRateDerivedData): HeartRateDerivedData = if (a.heartRate > b.heartRate) a else b
    }
    object CompareRequestHeartRate {
        /**
         * heart_rate values are compared as Float. Equal values return b.
         */
        fun min(a: RMHrDerivedRecord, b: RMHrDerivedRecord): RMHrDerivedRecord = if (a.heart_rate.toFloat() < b.heart_rate.toFloat()) a else b
        fun max(a: RMHrDerivedRecord, b: RMHrDerivedRecord): RMHrDerivedRecord = if (a.heart_rate.toFloat() > b.heart_rate.toFloat()) a else b
    }

    object CompareEffort {
        /**
         * Compares by effort, with ties resolved to b.
         */
        fun min(a: HeartRateDerivedData, b: HeartRateDerivedData): HeartRateDerivedData = if (a.effort < b.effort) a else b
        fun max(a: HeartRateDerivedData, b: HeartRateDerivedData): HeartRateDerivedData = if (a.effort > b.effort) a else b
    }

    object CompareRequestEffort {
        /**
         * Effort values are converted to Float before comparing, with ties resolved to b.
         */
        fun min(a: RMHrDerivedRecord, b: RMHrDerivedRecord): RMHrDerivedRecord = if (a.effort.toFloat() < b.effort.toFloat()) a else b
        fun max(a: RMHrDerivedRecord, b: RMHrDerivedRecord): RMHrDerivedRecord = if (a.effort.toFloat() > b.effort.toFloat()) a else b
    }

    companion object {
        private const val TAG = "GraphicsFragment"
    }

}
