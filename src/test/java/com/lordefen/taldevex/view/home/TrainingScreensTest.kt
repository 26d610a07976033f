package com.lordefen.taldevex.view.home

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lordefen.taldevex.R
import com.lordefen.taldevex.databinding.FragmentTrainingBinding
import com.lordefen.taldevex.view.home.adapters.SensorAdapterWithState
import com.lordefen.taldevex.view.home.adapters.TrainingTypeAdapter
import com.lordefen.taldevex.view.home.custom.CustomUserSensor
import com.lordefen.taldevex.view.home.fragments.TutorialFragment
import com.taldevex.app.sdk.persistence.entities.sensor.RMSensor
import com.taldevex.app.sdk.persistence.entities.training.RMTrainingType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * What of the training screens runs without the SDK's RM (the screens themselves live in
 * HomeActivity, whose start reaches the expiry check): their rows, the tutorial, the training layout.
 */
@RunWith(RobolectricTestRunner::class)
class TrainingScreensTest {

    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    private fun rows(adapter: RecyclerView.Adapter<*>): RecyclerView {
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); this.adapter = adapter }
        activity.setContentView(list)
        ShadowLooper.idleMainLooper()
        return list
    }

    private fun RecyclerView.row(position: Int): View = findViewHolderForAdapterPosition(position)!!.itemView

    /** A training type row shows its name and its type's icon; touching it picks that type. */
    @Test
    fun trainingTypeRowShowsTheTypeAndPicksIt() {
        val yoga = RMTrainingType().apply { trainingName = "Yoga"; trainingTypeUUID = "71cab709-501e-42df-8f8a-b70efc56c1bd" }
        val picked = mutableListOf<RMTrainingType>()
        val row = rows(TrainingTypeAdapter(listOf(yoga)) { picked += it }).row(0)

        assertEquals("Yoga", row.requireViewById<TextView>(R.id.name).text.toString())
        assertEquals(R.drawable.ic_yoga, shadowOf(row.requireViewById<ImageView>(R.id.icon).drawable).createdFromResId)
        row.performClick()
        assertEquals(listOf(yoga), picked)
    }

    /** The connected sensor is marked, a near one invites a touch, a far one is greyed out. */
    @Test
    fun sensorRowsTellConnectedNearAndFar() {
        shadowOf(activity.application).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT)
        val adapter = BluetoothAdapter.getDefaultAdapter()
        fun sensor(mac: String, name: String, near: Boolean) = CustomUserSensor(
            RMSensor().apply { sensorMac = mac; sensorName = name }, adapter.getRemoteDevice(mac), near)
        val connected = sensor("AA:BB:CC:DD:EE:01", "RookA2 arm", true)
        val near = sensor("AA:BB:CC:DD:EE:02", "RookC2 chest", true)
        val far = sensor("AA:BB:CC:DD:EE:03", "Other", false)
        val touched = mutableListOf<CustomUserSensor>()
        val list = rows(SensorAdapterWithState(listOf(connected, near, far), connected.bluetoothDevice) { touched += it })

        val state = { row: Int -> list.row(row).requireViewById<TextView>(R.id.state) }
        assertEquals(activity.getString(R.string.connected), state(0).text.toString())
        assertEquals(R.drawable.rook_hr_arm, shadowOf(list.row(0).requireViewById<ImageView>(R.id.icon).drawable).createdFromResId)
        assertEquals(activity.getString(R.string.touch_to_connect), state(1).text.toString())
        assertEquals(View.VISIBLE, state(1).visibility)
        assertEquals(View.GONE, state(2).visibility)
        assertFalse(list.row(2).requireViewById<TextView>(R.id.name).isEnabled)
        list.row(1).performClick()
        assertEquals(listOf(near), touched)

        // A row that showed the connected sensor, bound again to a far one, shows its name greyed out.
        val holder = list.findViewHolderForAdapterPosition(0) as SensorAdapterWithState.SensorWithStateViewHolder
        holder.bind(far)
        assertNotEquals(activity.getColor(R.color.black), holder.itemView.requireViewById<TextView>(R.id.name).currentTextColor)
    }

    /** The tutorial shows how to wear both sensors, and "buy" opens the shop. */
    @Test
    fun tutorialShowsBothSensorsAndOpensTheShop() {
        val tutorial = TutorialFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tutorial).commitNow()
        val view = tutorial.requireView()

        assertTrue(view.requireViewById<View>(R.id.tutorial_arm).isShown)
        assertTrue(view.requireViewById<View>(R.id.tutorial_chest).isShown)
        view.requireViewById<View>(R.id.buy_sensor).performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://shop.example/", opened.dataString)
    }

    /**
     * The live screen's notifications start gone (the zero-heart-rate notice slides in only
     * from gone), and the one layout also binds for the SDK's own training screen.
     */
    @Test
    fun trainingLayoutStartsItsNotificationsGoneAndServesBothBindings() {
        val binding = FragmentTrainingBinding.inflate(LayoutInflater.from(activity), FrameLayout(activity), false)

        with(binding) {
            listOf(notificationBandError.root, notificationBatteryCritical.root, notificationBatteryLow.root,
                notificationConnecting.root, notificationConnectingError.root, notificationConnectingZero.root,
                notificationSensorError.root).forEach { assertEquals(View.GONE, it.visibility) }
            assertEquals(100, notificationConnecting.left.max)
        }
        com.taldevex.app.databinding.FragmentTrainingBinding.bind(binding.root)
    }
}
