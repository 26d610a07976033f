/*
 * Robolectric tests for the home screens. HomeActivity's creation is expected to fail at the SDK's
 * expiry check, but only after its layout, nav host and bottom bar are in place. SwipeGestures is
 * driven with synthetic touches on a one-row RecyclerView, and the profile adapters bind rows
 * straight into a parent that carries the app theme. No test needs the SDK to answer.
 */
package com.lordefen.taldevex.view.home

import android.app.Activity
import android.net.Uri
import android.os.SystemClock
import android.view.ContextThemeWrapper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.lordefen.taldevex.R
import com.lordefen.taldevex.databinding.ListTileLinkedCenterBinding
import com.lordefen.taldevex.databinding.ListTileMySensorBinding
import com.lordefen.taldevex.databinding.ListTileProfileOptionBinding
import com.lordefen.taldevex.util.SwipeGestures
import com.lordefen.taldevex.view.home.adapters.LinkedCenterAdapter
import com.lordefen.taldevex.view.home.adapters.MyDeviceAdapter
import com.lordefen.taldevex.view.home.adapters.ProfileOptionAdapter
import com.lordefen.taldevex.view.home.custom.CustomProfileOption
import com.taldevex.app.sdk.api.dto.center.linked.RMRegisteredCenter
import com.taldevex.app.sdk.persistence.entities.sensor.RMSensor
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class HomeScreensTest {

    /**
     * HomeActivity sets activity_home (the nav host on the home graph, the bottom bar on its four
     * top destinations), then its first SDK call (the user, through RMSettings) stops at the
     * expiry check: every home screen opens inside it.
     */
    @Test
    fun homeActivityStopsAtTheExpiryCheck() {
        // buildActivity without setup, so create can be called alone inside assertThrows.
        val controller = Robolectric.buildActivity(HomeActivity::class.java)
        val stop = assertThrows(RuntimeException::class.java) { controller.create() }
        // Walks the cause chain to its innermost throwable; the expiry check is recognised by that
        // throwable's message.
        assertEquals("invalid date", generateSequence<Throwable>(stop) { it.cause }.last().message)

        // get() still returns the instance whose create threw, with the content that was set
        // before the throw.
        val home = controller.get()
        // The nav host from activity_home exists and its controller already sits on the start
        // destination.
        val host = home.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment
        assertEquals(R.id.dashboard_destination, host.navController.currentDestination!!.id)
        // The bottom bar's items must list the four top destinations in this order.
        val tabs = home.binding.bottomNavigationView.menu
        assertEquals(listOf(R.id.dashboard_destination, R.id.training_type_destination, R.id.history_destination, R.id.profile_destination),
            (0 until tabs.size()).map { tabs.getItem(it).itemId })
    }

    /** History's rows go through SwipeGestures: a right swipe does nothing, a left swipe reaches onSwiped. */
    @Test
    fun swipeGesturesActOnALeftSwipeOnly() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val swiped = mutableListOf<Int>()
        // A single row 200 px high; setContentView later makes the list fill the window, so the
        // row spans its width.
        val rows = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                    object : RecyclerView.ViewHolder(View(parent.context).apply { layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200) }) {}
                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
                override fun getItemCount() = 1
            }
        }
        // Only onSwiped is overridden, to record the direction; the allowed swipe directions come
        // from SwipeGestures itself.
        ItemTouchHelper(object : SwipeGestures(activity) {
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) { swiped += direction }
        }).attachToRecyclerView(rows)
        activity.setContentView(rows)
        // Idling runs layout, so rows.width and the row's place are known before any touch is
        // sent.
        ShadowLooper.idleMainLooper()

        // Presses at mid-width and y 100, inside the 200 px row, then makes ten moves of a tenth
        // of dx each, 10 ms apart, and lifts at 110 ms. Idling for two seconds lets the settle
        // animation end, which is when ItemTouchHelper calls onSwiped.
        fun swipe(dx: Float) {
            val start = SystemClock.uptimeMillis()
            val x = rows.width / 2f
            rows.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, 100f, 0))
            for (step in 1..10) rows.dispatchTouchEvent(MotionEvent.obtain(start, start + step * 10, MotionEvent.ACTION_MOVE, x + dx * step / 10, 100f, 0))
            rows.dispatchTouchEvent(MotionEvent.obtain(start, start + 110, MotionEvent.ACTION_UP, x + dx, 100f, 0))
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        }
        // A right swipe of 80% of the width leaves the list empty, so that direction is not
        // allowed.
        swipe(rows.width * 0.8f)
        assertEquals(emptyList<Int>(), swiped)
        // The same distance to the left is recorded once, as ItemTouchHelper.LEFT.
        swipe(-rows.width * 0.8f)
        assertEquals(listOf(ItemTouchHelper.LEFT), swiped)
    }

    /**
     * Profile lists: an option row hands its own option to the click; suggested devices get the
     * buy link and the user's own hide it, each with the icon its name picks; a linked center is
     * "pending" only for that exact status, with its rooms listed.
     */
    @Test
    fun profileListsBindTheirRows() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Rows are inflated into a parent that has the app theme applied.
        val parent = FrameLayout(ContextThemeWrapper(activity, R.style.Theme_TaldeVex))

        val picked = mutableListOf<CustomProfileOption>()
        val options = listOf(CustomProfileOption(1, "Centers", R.drawable.ic_center_icon), CustomProfileOption(3, "About", R.drawable.ic_info))
        val optionsAdapter = ProfileOptionAdapter(options) { picked += it }
        // Binding position 1 gives the row the About option.
        val optionRow = optionsAdapter.onCreateViewHolder(parent, 0).also { optionsAdapter.onBindViewHolder(it, 1) }
        assertEquals("About", ListTileProfileOptionBinding.bind(optionRow.itemView).optionName.text.toString())
        optionRow.itemView.performClick()
        // The click hands over the bound option object itself.
        assertEquals(listOf(options[1]), picked)

        // Only the sensor name is set, since the name alone picks the icon.
        fun sensor(name: String) = RMSensor().apply { sensorName = name }
        // true marks the list as suggested devices, which show the buy button.
        val suggested = MyDeviceAdapter(listOf(sensor("RookA2"), sensor("RookC2")), true)
        val forSale = ListTileMySensorBinding.bind(suggested.onCreateViewHolder(parent, 0).also { suggested.onBindViewHolder(it, 1) }.itemView)
        assertEquals("RookC2", forSale.name.text.toString())
        // createdFromResId tells which drawable resource the icon was loaded from.
        assertEquals(R.drawable.rook_c2, shadowOf(forSale.icon.drawable).createdFromResId)
        forSale.buy.performClick()
        // The buy click starts an activity whose data is the expected shop Uri.
        assertEquals(Uri.parse("https://shop.example/"), shadowOf(activity).nextStartedActivity.data)
        // false marks the user's own devices: the buy button is hidden and the icon is still
        // picked by name.
        val own = MyDeviceAdapter(listOf(sensor("Rook i 1234")), false)
        val mine = ListTileMySensorBinding.bind(own.onCreateViewHolder(parent, 0).also { own.onBindViewHolder(it, 0) }.itemView)
        assertEquals(View.GONE, mine.buy.visibility)
        assertEquals(R.drawable.rook_hr_arm, shadowOf(mine.icon.drawable).createdFromResId)

        // Only the status varies between the two centers; each has the branch name and two rooms.
        fun center(status: String) = Gson().fromJson("""{"chain":{"branch":{"name":"North","status":"$status","rooms":[{"name":"Spin"},{"name":"Box"}]}}}""", RMRegisteredCenter::class.java)
        val centers = LinkedCenterAdapter(listOf(center("pending"), center("Pending"))) {}
        val tiles = (0..1).map { i -> ListTileLinkedCenterBinding.bind(centers.onCreateViewHolder(parent, 0).also { centers.onBindViewHolder(it, i) }.itemView) }
        // Only the exact "pending" shows as Pending; "Pending" with a capital letter is shown as
        // Enrolled.
        assertEquals(listOf("Pending", "Enrolled"), tiles.map { it.state.text.toString() })
        // The nested rooms list gets both rooms from the JSON.
        assertEquals(2, tiles[0].rooms.adapter!!.itemCount)
    }
}
