/*
 * Supplies the training-summary ViewPager2 with chart pages: effort at 0, calories at 1, and steps
 * at 2. The steps page is added only when hasSteps is true and one of the steps sources is
 * non-null. Pages are kept as factories in a lazily built map keyed by position, so each
 * createFragment call constructs a new fragment. getItemCount is the map size, either 2 or 3.
 */
package com.lordefen.taldevex.view.trainingsummary.fragments.chart

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.taldevex.app.sdk.api.dto.training.trainingInfo.RMHrDerivedRecord
import com.taldevex.app.sdk.persistence.entities.training.HeartRateDerivedData
import com.taldevex.app.sdk.persistence.entities.training.StepsDerivedData

class ChartPagerAdapter(
    fragment: Fragment,
    private val localeData: List<HeartRateDerivedData>?,
    private val requestData: List<RMHrDerivedRecord>?,
    private val stepsDerivedData: List<StepsDerivedData>?,
    stepsRecords: List<Any>?,
    private val hasSteps: Boolean,
) : FragmentStateAdapter(fragment) {
    /**
     * Built on first access from getItemCount or createFragment, using the constructor values at
     * that moment.
     */
    private val tabs by lazy {
        mutableMapOf<Int, () -> Fragment>(
            CHAR_EFFORT_INDEX to {
                EffortChartFragment(localeData, requestData)
            },
            CHAR_CALORIES_INDEX to {
                CaloriesChartFragment(localeData, requestData)
            }
        ).apply {
            // stepsDerivedData wins over stepsRecords, so StepsChartFragment always gets exactly
            // one non-null source.
            if (hasSteps && stepsDerivedData != null) {
                this[CHAR_STEPS_INDEX] = {
                    StepsChartFragment(stepsDerivedData, null)
                }
            } else if (hasSteps && stepsRecords != null) {
                this[CHAR_STEPS_INDEX] = {
                    StepsChartFragment(null, stepsRecords)
                }
            }
        }
    }

    override fun getItemCount(): Int = tabs.size

    /**
     * A position with no factory, such as 2 when steps are absent, throws
     * IndexOutOfBoundsException.
     */
    override fun createFragment(position: Int): Fragment = tabs[position]?.invoke() ?: throw IndexOutOfBoundsException()

    companion object {
        const val CHAR_EFFORT_INDEX = 0
        const val CHAR_CALORIES_INDEX = 1
        const val CHAR_STEPS_INDEX = 2
    }
}
