/*
 * Hosts the home, training and summaries fragments in a bare AppCompatActivity under Robolectric,
 * feeds each the data it displays, and reads back both the views and the click streams. Each test
 * builds its fragment through host, subscribes a TestObserver to a click stream, pushes the data,
 * and idles the main looper where the fragment's layout or adapter work has to run first. It then
 * clicks by view id and asserts the shown texts and the recorded click values.
 */
package com.taldevex.app.sdk.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.taldevex.app.R;
import com.taldevex.app.sdk.persistence.entities.training.HeartRateDerivedData;
import com.taldevex.app.sdk.persistence.entities.training.RMSummary;
import com.taldevex.app.sdk.persistence.entities.training.StepsDerivedData;

import io.reactivex.rxjava3.observers.TestObserver;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The SDK's own screens in an AppCompatActivity, fed and read the way RMAutomaticTraining does.
 * (Its start and end buttons go to RMAutomaticTraining, an RMTraining: that stops at the expiry
 * check.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SdkScreensTest {

    /**
     * Each call builds a new activity; setup takes it through create, start and resume. commitNow
     * attaches the fragment at once, so its view exists when this returns, and idling the main
     * looper runs anything posted while the fragment was created before the test touches it.
     */
    private static <F extends Fragment> F host(F fragment) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ShadowLooper.idleMainLooper();
        return fragment;
    }

    /**
     * requireView throws IllegalStateException when the fragment has no view, and the cast fails
     * with ClassCastException if the id names a view that is not a TextView.
     */
    private static String text(Fragment fragment, int id) {
        return ((TextView) fragment.requireView().findViewById(id)).getText().toString();
    }

    @Test
    public void homeListsTheSensorsAndReportsClicks() {
        // Reading device names needs BLUETOOTH_CONNECT on newer Android levels, and the rows show
        // those names.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // getRemoteDevice returns a device for the address, and a name set through its shadow is
        // what getName later reports.
        BluetoothDevice polar = adapter.getRemoteDevice("AA:BB:CC:DD:EE:01");
        shadowOf(polar).setName("Polar H10");
        BluetoothDevice wahoo = adapter.getRemoteDevice("AA:BB:CC:DD:EE:02");
        shadowOf(wahoo).setName("Wahoo TICKR");
        HomeFragment home = host(new HomeFragment());
        TestObserver<Integer> buttons = home.getHomeFragmentClicks().test();

        home.fillRecycler(List.of(polar, wahoo));
        // This observer is subscribed only after fillRecycler has given the adapter its two
        // devices.
        TestObserver<Integer> rows = home.getHomeAdapterSubjects().test();
        // The RecyclerView lays out its rows only after the looper runs; until then
        // findViewHolderForAdapterPosition returns null.
        ShadowLooper.idleMainLooper();
        RecyclerView list = home.requireView().findViewById(R.id.devices_list);
        // Adapter position 1 is the second device passed in, so its name shows that the rows
        // follow the order of the list.
        View second = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.sensor_name_text_view);
        assertEquals("Wahoo TICKR", ((TextView) second).getText().toString());
        second.performClick();
        home.requireView().findViewById(R.id.find_sensors_button).performClick();

        // A row click emits the row's adapter position (here 1), while a button click emits the
        // button's view id.
        rows.assertValues(1);
        buttons.assertValues(R.id.find_sensors_button);
    }

    @Test
    public void trainingShowsTheReadingsAndReportsCancel() {
        TrainingFragment training = host(new TrainingFragment());
        TestObserver<Integer> clicks = training.getTrainingFragmentClicks().test();
        HeartRateDerivedData reading = new HeartRateDerivedData();
        reading.setHeartRate(72.9f);
        reading.setEffort(55.5f);
        reading.setCalories(3.25f);

        training.setSensorName("Polar H10");
        training.onHeartRateDataReceived(reading);
        training.onStepsReceived(120, 80f);
        training.onBatteryReceived(87);
        training.requireView().findViewById(R.id.cancel_training_button).performClick();

        // The formats differ by field: heart rate 72.9 shows as "72" (cut to a whole number),
        // effort 55.5 as "55.50" (two decimals), steps as a whole number, cadence 80f as "80.0",
        // and battery 87 as "87%".
        assertEquals("Polar H10", text(training, R.id.sensor_name_text_view));
        assertEquals("72", text(training, R.id.heart_rate_text_view));
        assertEquals("55.50", text(training, R.id.effort_text_view));
        assertEquals("3.25", text(training, R.id.calories_text_view));
        assertEquals("120", text(training, R.id.steps_text_view));
        assertEquals("80.0", text(training, R.id.cadence_text_view));
        assertEquals("87%", text(training, R.id.battery_level_text_view));
        clicks.assertValues(R.id.cancel_training_button);
    }

    @Test
    public void summariesDrawTheSessionAndReportEnd() {
        SummariesFragment summaries = host(new SummariesFragment());
        TestObserver<Integer> clicks = summaries.getSummariesFragmentClicks().test();
        RMSummary summary = new RMSummary();
        summary.setTotalCalories(12.5f);

        // The second sample is five seconds after the first, and the chart's x value for it is
        // 5000, so x counts milliseconds from the first sample.
        summaries.displayHeartRateSummaries(List.of(sample("2024-01-01 10:00:00", 90), sample("2024-01-01 10:00:05", 120)));
        // The only steps sample has every field at its default, and after it the steps chart is
        // GONE.
        summaries.displayStepsSummaries(List.of(new StepsDerivedData()));
        summaries.setSummariesValues(summary);
        // Lets the chart and list updates posted by the display calls run before the views are
        // read.
        ShadowLooper.idleMainLooper();
        summaries.requireView().findViewById(R.id.end_button).performClick();

        List<Entry> heartRate = ((LineChart) summaries.requireView().findViewById(R.id.heart_rate_chart))
                .getData().getDataSetByIndex(0).getEntries();
        assertEquals(5000f, heartRate.get(1).getX(), 0f);
        assertEquals(120f, heartRate.get(1).getY(), 0f);
        assertEquals(View.GONE, summaries.requireView().findViewById(R.id.steps_chart).getVisibility());
        RecyclerView rows = summaries.requireView().findViewById(R.id.summaries_recycler_view);
        // The list shows one row for each entry in getSummariesToDisplay of the summary that was
        // set.
        assertEquals(summary.getSummariesToDisplay().size(), rows.getAdapter().getItemCount());
        clicks.assertValues(R.id.end_button);
    }

    /**
     * Only the timestamp and heart rate are set; every other field keeps its default.
     */
    private static HeartRateDerivedData sample(String timestamp, float bpm) {
        HeartRateDerivedData data = new HeartRateDerivedData();
        data.setTimestamp(timestamp);
        data.setHeartRate(bpm);
        return data;
    }
}
