package com.lordefen.taldevex.view.trainingsummary

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.github.mikephil.charting.charts.LineChart
import com.google.android.material.tabs.TabLayout
import com.google.gson.internal.LinkedTreeMap
import com.lordefen.taldevex.R
import com.lordefen.taldevex.databinding.DialogShareBinding
import com.lordefen.taldevex.util.PictureHelper
import com.lordefen.taldevex.view.trainingsummary.fragments.GraphicsFragment
import com.lordefen.taldevex.view.trainingsummary.fragments.chart.CaloriesChartFragment
import com.lordefen.taldevex.view.trainingsummary.fragments.chart.ChartPagerAdapter
import com.lordefen.taldevex.view.trainingsummary.fragments.chart.EffortChartFragment
import com.lordefen.taldevex.view.trainingsummary.fragments.chart.StepsChartFragment
import com.taldevex.app.sdk.api.dto.training.trainingInfo.RMHrDerivedRecord
import com.taldevex.app.sdk.persistence.entities.training.HeartRateDerivedData
import com.taldevex.app.sdk.persistence.entities.training.StepsDerivedData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.io.File

/**
 * The training summary (TrainingSummaryActivity and its pages) under the app's manifest. Its data
 * come from the SDK (TrainingViewModel -> TrainingRepository -> RM), which stops at the expiry
 * check; what runs without it is tested through the same code.
 */
@RunWith(RobolectricTestRunner::class)
class TrainingSummaryTest {

    private val app get() = RuntimeEnvironment.getApplication()

    private fun summaryIntent(fragment: String) =
        Intent(app, TrainingSummaryActivity::class.java).putExtra("fragment", fragment)

    /** Five readings across noon, 10 s apart; the record timestamps are written "yyyy-MM-dd kk:mm:ss". */
    private val times = listOf("11:59:50", "12:00:00", "12:00:10", "12:00:20", "12:00:30").map { "2024-05-04 $it" }

    /** The entries each chart page draws, in page order, as (x, y) pairs, after the pager laid the page out. */
    private fun chartPages(adapter: (Fragment) -> ChartPagerAdapter): List<List<Pair<Float, Float>>> {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val graphics = GraphicsFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, graphics).commitNow()
        val pager = graphics.requireView().requireViewById<ViewPager2>(R.id.pager)
        pager.adapter = adapter(graphics)
        return (0 until pager.adapter!!.itemCount).map { page ->
            pager.setCurrentItem(page, false)
            ShadowLooper.idleMainLooper()
            val chart = graphics.childFragmentManager.findFragmentByTag("f$page")!!.requireView().requireViewById<LineChart>(R.id.chart)
            assertTrue("page $page: the chart fills its page", chart.height > 0)
            chart.data.getDataSetByIndex(0).entries.map { it.x to it.y }
        }
    }

    /**
     * As GraphicsFragment hands them over (the SDK's records after a training, the backend's in
     * history): x is ms after the first record, y the value; the first record (x 0), zero values
     * and the last record are not drawn. Steps is the third page.
     */
    @Test
    fun chartPagesPlotTheRecordsFromTheFirstTimestamp() {
        val effort = listOf(10f, 20f, 0f, 40f, 50f)
        val calories = listOf(1f, 2f, 3f, 0f, 5f)
        val steps = listOf(5L, 7L, 0L, 9L, 11L)
        val expected = listOf(
            listOf(10000f to 20f, 30000f to 40f),
            listOf(10000f to 2f, 20000f to 3f),
            listOf(10000f to 7f, 30000f to 9f),
        )

        val local = times.indices.map { i ->
            HeartRateDerivedData().apply { timestamp = times[i]; this.effort = effort[i]; this.calories = calories[i]; heartRate = 100f }
        }
        val localSteps = times.indices.map { i -> StepsDerivedData().apply { timestamp = times[i]; this.steps = steps[i] } }
        assertEquals(expected, chartPages { ChartPagerAdapter(it, local, null, localSteps, null, true) })

        val records = times.indices.map { i ->
            RMHrDerivedRecord().apply { timestamp = times[i]; this.effort = effort[i].toString(); this.calories = calories[i].toString(); heart_rate = "100" }
        }
        val stepRecords: List<Any> = times.indices.map { i ->
            LinkedTreeMap<String, String>().apply { put("timestamp", times[i]); put("steps", steps[i].toString()) }
        }
        assertEquals(expected, chartPages { ChartPagerAdapter(it, null, records, null, stepRecords, true) })
    }

    /** After a rotation the system re-creates each chart page on its own, without the records. */
    @Test
    fun chartPagesAreRecreatedAfterRotation() {
        val local = times.map { HeartRateDerivedData().apply { timestamp = it; effort = 30f; calories = 2f } }
        val steps = times.map { StepsDerivedData().apply { timestamp = it; this.steps = 6L } }
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val graphics = GraphicsFragment()
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, graphics, "graphics").commitNow()
        val pager = graphics.requireView().requireViewById<ViewPager2>(R.id.pager)
        pager.adapter = ChartPagerAdapter(graphics, local, null, steps, null, true)
        (0..2).forEach { pager.setCurrentItem(it, false); ShadowLooper.idleMainLooper() }

        controller.recreate()

        val pages = controller.get().supportFragmentManager.findFragmentByTag("graphics")!!.childFragmentManager.fragments
        assertEquals(setOf(EffortChartFragment::class, CaloriesChartFragment::class, StepsChartFragment::class), pages.map { it::class }.toSet())
    }

    /**
     * After a training the header is filled from the extras, then the summary page asks the SDK for
     * the training's summary: that stops at the expiry check.
     */
    @Test
    fun summaryDataStopAtTheExpiryCheck() {
        val afterTraining = summaryIntent("TrainingFragment").putExtra("startTime", times[0])
            .putExtra("trainingType", "Running").putExtra("NAME", "Running")
        val controller = Robolectric.buildActivity(TrainingSummaryActivity::class.java, afterTraining).create()
        val header = controller.get().binding
        assertEquals("Running", header.trainingName.text.toString())
        assertEquals("app", header.trainingMode.text.toString())
        assertTrue(header.trainingDate.text.endsWith(", 11:59"))
        assertStopsAtExpiry { controller.start().resume().visible() }
    }

    private fun assertStopsAtExpiry(run: () -> Unit) {
        var cause: Throwable? = assertThrows(RuntimeException::class.java) { run() }
        while (cause != null && cause.message != "invalid date") cause = cause.cause
        assertEquals("invalid date", cause?.message)
    }

    /**
     * The summary's frame runs without data (history without a training id): tabs under the header
     * and the pager filling the space under them; the zones show their tooltips; the "effort zones"
     * label opens the help, which lists the five zones; back closes both.
     */
    @Test
    fun tabsZonesAndEffortZonesHelp() {
        val activity = Robolectric.buildActivity(TrainingSummaryActivity::class.java, summaryIntent("HistoryFragment")).setup().get()
        val tabs = activity.requireViewById<TabLayout>(R.id.tab_bar)
        assertEquals(listOf("Summary", "Graphs", "Rewards"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        val pager = activity.requireViewById<View>(R.id.summary_view_pager)
        assertTrue(pager.top >= tabs.bottom && pager.bottom == (pager.parent as View).height && pager.height > 0)

        activity.requireViewById<View>(R.id.effort_zone_five).performClick()
        val content = activity.requireViewById<ViewGroup>(android.R.id.content)
        assertTrue((0 until content.childCount).any { (content.getChildAt(it) as? TextView)?.text == app.getString(R.string.zone_five_tooltip_text) })

        activity.requireViewById<View>(R.id.effort_zones_label).performClick()
        val help = shadowOf(activity).nextStartedActivity
        assertEquals(HelpEffortZonesActivity::class.java.name, help.component!!.className)
        val helpActivity = Robolectric.buildActivity(HelpEffortZonesActivity::class.java, help).setup().get()
        val zoneTexts = listOf(R.string.zone_one_tooltip_text, R.string.zone_two_tooltip_text, R.string.zone_three_tooltip_text,
            R.string.zone_four_tooltip_text, R.string.zone_five_tooltip_text).map { app.getString(it) }
        zoneTexts.forEach { text ->
            val found = ArrayList<View>().also { helpActivity.window.decorView.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }
            assertTrue(text, found.isNotEmpty())
        }
        helpActivity.requireViewById<View>(R.id.back).performClick()
        assertTrue(helpActivity.isFinishing)

        activity.requireViewById<View>(R.id.backBtn).performClick()
        assertTrue(activity.isFinishing)
    }

    /** Share: the share dialog's picture-and-figures panel becomes a file the app's FileProvider serves. */
    @Test
    fun shareScreenshotIsServedByTheAppsFileProvider() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val dialog = DialogShareBinding.inflate(activity.layoutInflater)
        activity.setContentView(dialog.root)
        ShadowLooper.idleMainLooper()
        val helper = PictureHelper()

        helper.takeScreenShot(dialog.imageContainer)

        val uri = helper.screenshotUri!!
        assertEquals("content", uri.scheme)
        assertEquals("${app.packageName}.provider", uri.authority)
        assertTrue(File(app.getExternalFilesDir("Pictures"), "screenshot.jpg").length() > 0)
        assertEquals("image/jpeg", app.contentResolver.getType(uri))
    }
}
