/*
 * Shows the summary of a training: total duration, average heart rate, calories, an optional step
 * count and the time spent in five effort zones as relative progress bars. The host activity's
 * intent picks the data source: with "fragment" set to "TrainingFragment" the summary is loaded by
 * start time, and with "HistoryFragment" a stored training is loaded by UUID and its summary
 * fields are copied into an RMSummary. Both paths end in setSummariesValues, which fills the text
 * views and then calls checkSteps and fillProgressBars, while jumpsOrSteps switches the icon and
 * label of the step row. The binding exists only between onCreateView and onDestroyView, so every
 * helper must run within that window.
 */
package com.lordefen.taldevex.view.trainingsummary.fragments

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.github.florent37.viewtooltip.ViewTooltip
import com.lordefen.taldevex.R
import com.lordefen.taldevex.application.TaldeVexApplication
import com.lordefen.taldevex.databinding.FragmentSummaryBinding
import com.lordefen.taldevex.util.GlobalFunctions
import com.lordefen.taldevex.util.timeFormatter
import com.lordefen.taldevex.view.trainingsummary.HelpEffortZonesActivity
import com.lordefen.taldevex.viewmodels.TrainingViewModel
import com.lordefen.taldevex.viewmodels.TrainingViewModelFactory
import com.taldevex.app.sdk.persistence.entities.training.RMSummary

class SummaryFragment : Fragment() {

    private var _binding: FragmentSummaryBinding? = null
    /**
     * Throws a NullPointerException if used before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the host activity, so it is shared with other fragments of that activity; the
     * application must be a TaldeVexApplication or the cast throws.
     */
    private val trainingViewModel: TrainingViewModel by activityViewModels { TrainingViewModelFactory((activity?.application as TaldeVexApplication).trainingRepository) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // setDefaultNightMode is process-wide, so this forces light mode on every activity, not
        // just this screen, each time the view is created.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        _binding = FragmentSummaryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding. effortZonesLabel.setOnClickListener {
            this.requireActivity().startActivity(Intent(requireContext(), HelpEffortZonesActivity::class.java))
        }

        // All three extras come from the host activity's intent and may be null; a missing value
        // just skips the matching step below.
        val startTime = (activity?.intent?.getStringExtra("startTime"))
        val jumps = (activity?.intent?.getStringExtra("STEPS"))
        val screenFrom = (activity?.intent?.getStringExtra("fragment"))

        // Any other value of "fragment", including null, leaves the views at their layout defaults
        // and attaches no tooltips.
        when (screenFrom) {
            "TrainingFragment" -> {
                if (startTime != null) {
                    // Observing with viewLifecycleOwner stops updates once the view is destroyed;
                    // every emission re-renders the whole summary.
                    trainingViewModel.getSummaryData(startTime).observe(viewLifecycleOwner) {
                        setSummariesValues(it)
                    }
                    // On this path the tooltips are attached only when a start time is present,
                    // while the history path attaches them unconditionally.
                    setTooltips()
                }
                if (jumps != null) {
                    jumpsOrSteps(jumps)
                }
            }
            "HistoryFragment" -> {
                val uuid = (activity?.intent?.getStringExtra("trainingUUID"))
                if (uuid != null) {
                    trainingViewModel.getUserTrainingInformation(uuid).observe(viewLifecycleOwner) {
                        val summary = RMSummary()
                        // Each raw summary field goes through setSafeFloatValueFrom with 0.0F as
                        // the fallback value.
                        summary.totalTime = GlobalFunctions().setSafeFloatValueFrom(it.summaries.duration_time_tot, 0.0F)
                        summary.totalCalories = GlobalFunctions().setSafeFloatValueFrom(it.summaries.calories_tot, 0.0F)
                        summary.avgHeartRate = GlobalFunctions().setSafeFloatValueFrom(it.summaries.heart_rate_avg, 0.0F)
                        summary.zoneOneTime = GlobalFunctions().setSafeFloatValueFrom(it.summaries.z1_time_tot, 0.0F)
                        summary.zoneTwoTime = GlobalFunctions().setSafeFloatValueFrom(it.summaries.z2_time_tot, 0.0F)
                        summary.zoneThreeTime = GlobalFunctions().setSafeFloatValueFrom(it.summaries.z3_time_tot, 0.0F)
                        summary.zoneFourTime = GlobalFunctions().setSafeFloatValueFrom(it.summaries.z4_time_tot, 0.0F)
                        summary.zoneFiveTime = GlobalFunctions().setSafeFloatValueFrom(it.summaries.z5_time_tot, 0.0F)
                        // The float result is truncated toward zero, so 1234.9 becomes 1234 steps.
                        summary.totalSteps = GlobalFunctions().setSafeFloatValueFrom(it.summaries.steps_tot, 0.0F).toLong()
                        setSummariesValues(summary)
                        // When step_options is null the step row keeps the icon and label from the
                        // layout.
                        it.training_type.step_options?.let { it1 -> jumpsOrSteps(it1) }
                    }
                }
                setTooltips()
            }
        }
    }

    override fun onDestroyView() {
        // Dropping the binding here keeps the fragment from holding views after they are
        // destroyed.
        _binding = null
        super.onDestroyView()
    }

    companion object {
        private const val TAG = "SummaryFragment"
    }

    /**
     * Each of the five zone rows gets a click listener that shows a black tooltip with white text
     * to its right, hidden automatically after 2000 ms; calling this again replaces the listeners.
     */
    private fun setTooltips() {
        binding.effortZoneFive.setOnClickListener { view ->
            ViewTooltip.on(
                activity,
                view
            ).autoHide(true, 2000).corner(30)
                .position(ViewTooltip.Position.RIGHT).textColor(Color.WHITE).color(Color.BLACK)
                .text(resources.getString(R.string.zone_five_tooltip_text)).show()
        }

        binding.effortZoneFour.setOnClickListener { view ->
            ViewTooltip.on(
                activity,
                view
            ).autoHide(true, 2000).corner(30)
                .position(ViewTooltip.Position.RIGHT).textColor(Color.WHITE).color(Color.BLACK)
                .text(resources.getString(R.string.zone_four_tooltip_text)).show()
        }

        binding.effortZoneThree.setOnClickListener { view ->
            ViewTooltip.on(
                activity,
                view
            ).autoHide(true, 2000).corner(30)
                .position(ViewTooltip.Position.RIGHT).textColor(Color.WHITE).color(Color.BLACK)
                .text(resources.getString(R.string.zone_three_tooltip_text)).show()
        }

        binding.effortZoneTwo.setOnClickListener { view ->
            ViewTooltip.on(
                activity,
                view
            ).autoHide(true, 2000).corner(30)
                .position(ViewTooltip.Position.RIGHT).textColor(Color.WHITE).color(Color.BLACK)
                .text(resources.getString(R.string.zone_two_tooltip_text)).show()
        }

        binding.effortZoneOne.setOnClickListener { view ->
            ViewTooltip.on(
                activity,
                view
            ).autoHide(true, 2000).corner(30)
                .position(ViewTooltip.Position.RIGHT).textColor(Color.WHITE).color(Color.BLACK)
                .text(resources.getString(R.string.zone_one_tooltip_text)).show()
        }
    }

    private fun setSummariesValues(summary: RMSummary) {

        binding.duration.text = timeFormatter(summary.totalTime)
        // Heart rate and calories are truncated to Int before formatting, so an average of 142.7
        // shows as "142" in the count_bpm string.
        binding.heartRateCount.text = getString(R.string.count_bpm, summary.avgHeartRate.toInt().toString())
        binding.caloriesCount.text = getString(R.string.count_kcal, summary.totalCalories.toInt().toString())
        checkSteps(summary.totalSteps)

        fillProgressBars(summary)
    }

    /**
     * Bars are scaled against the largest zone rather than the total time: zone times of 60, 120,
     * 300, 0 and 0 give timeMax 300 and progress values of 20, 40, 100, 0 and 0.
     */
    private fun fillProgressBars(summary: RMSummary) {
        var timeMax = summary.zoneOneTime
        if (summary.zoneTwoTime > timeMax)
            timeMax = summary.zoneTwoTime
        if (summary.zoneThreeTime > timeMax)
            timeMax = summary.zoneThreeTime
        if (summary.zoneFourTime > timeMax)
            timeMax = summary.zoneFourTime
        if (summary.zoneFiveTime > timeMax)
            timeMax = summary.zoneFiveTime

        // When every zone time is zero or below, the bars and time labels are left untouched,
        // which also avoids dividing by zero.
        if (timeMax > 0) {
            binding.effortZoneFiveProgress.setProgress((summary.zoneFiveTime * 100f / timeMax).toInt())
            binding.effortZoneFourProgress.setProgress((summary.zoneFourTime * 100f / timeMax).toInt())
            binding.effortZoneThreeProgress.setProgress((summary.zoneThreeTime * 100f / timeMax).toInt())
            binding.effortZoneTwoProgress.setProgress((summary.zoneTwoTime * 100f / timeMax).toInt())
            binding.effortZoneOneProgress.setProgress((summary.zoneOneTime * 100f / timeMax).toInt())

            binding.effortZoneFiveTime.text = timeFormatter(summary.zoneFiveTime)
            binding.effortZoneFourTime.text = timeFormatter(summary.zoneFourTime)
            binding.effortZoneThreeTime.text= timeFormatter(summary.zoneThreeTime)
            binding.effortZoneTwoTime.text = timeFormatter(summary.zoneTwoTime)
            binding.effortZoneOneTime.text = timeFormatter(summary.zoneOneTime)
        }
    }

    private fun checkSteps(steps: Long) {
        // A count of zero or below hides the whole step container instead of showing "0".
        if (steps > 0) {
            binding.stepsContainer.visibility = View.VISIBLE
            binding.stepsCount.text = steps.toString()
        } else {
            binding.stepsContainer.visibility = View.GONE
        }
    }

    private fun jumpsOrSteps(optionSteps: String) {
        // Matching is exact and case-sensitive: "jumps" and "boots" share the jump icon,
        // "trampoline" has its own icon with the same jumps label, and any other value falls back
        // to steps.
        when(optionSteps) {
            "jumps", "boots" -> {
                binding.stepsImage.setImageResource(R.drawable.ic_jumps)
                binding.stepsLabel.setText(R.string.jumps)
            }
            "trampoline" -> {
                binding.stepsImage.setImageResource(R.drawable.ic_trampoline)
                binding.stepsLabel.setText(R.string.jumps)
            }
            else -> {
                binding.stepsImage.setImageResource(R.drawable.ic_steps)
                binding.stepsLabel.setText(R.string.steps_chart_text)
            }
        }
    }
}
