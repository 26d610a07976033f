/*
 * Exercises RMStorageManager against a real Room database on Robolectric's SQLite, covering user
 * rows and the step and heart-rate samples grouped by their training start string. Every Single
 * and Completable is subscribed on the io scheduler and blocked on through get and run. Each step
 * therefore finishes before the next one starts, and a runtime error such as
 * EmptyResultSetException is rethrown on the test thread. Before each test, clearAllTables empties
 * the database returned by LibraryDatabase.getInstance, so no test sees another's rows.
 */
package com.taldevex.app.sdk.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.Application;

import androidx.room.rxjava3.EmptyResultSetException;

import com.taldevex.app.sdk.persistence.entities.training.HeartRateDerivedData;
import com.taldevex.app.sdk.persistence.entities.training.StepsDerivedData;
import com.taldevex.app.sdk.persistence.entities.user.RMUser;
import com.taldevex.app.sdk.persistence.entities.user.RMUserAttributes;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The storage rules RM relies on, on Robolectric's SQLite; work runs on io, as RM subscribes it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RMStorageManagerTest {

    /**
     * Rebuilt for every test from the Robolectric application.
     */
    private RMStorageManager storage;

    @Before
    public void emptyDatabase() {
        Application app = RuntimeEnvironment.getApplication();
        storage = new RMStorageManager(app);
        // Wrapped in a Completable and run on io, because Room refuses database work on the main
        // thread.
        run(Completable.fromAction(LibraryDatabase.getInstance(app)::clearAllTables));
    }

    @Test
    public void aSecondSaveOfAnEmailReplacesItsRowAndNoUserIsAnError() {
        // With no user stored, readUserInfo fails with EmptyResultSetException rather than
        // emitting null.
        assertThrows(EmptyResultSetException.class, () -> get(storage.readUserInfo()));

        run(storage.addUser(user("ana@example.com")));
        RMUser user = user("ana@example.com");
        RMUserAttributes attributes = new RMUserAttributes();
        attributes.setName("Ana");
        user.setRMUserAttributes(attributes);
        // A second addUser with the same email and new attributes leaves readUserInfo returning
        // the newer name, so the later save replaces the earlier row.
        run(storage.addUser(user));
        assertEquals("Ana", get(storage.readUserInfo()).getRMUserAttributes().getName());

        user.setUserUUID("uuid-1");
        // updateUser with a UUID now set keeps the email and attributes, and all three read back.
        run(storage.updateUser(user));
        RMUser stored = get(storage.readUserInfo());
        assertEquals("ana@example.com", stored.getEmail());
        assertEquals("uuid-1", stored.getUserUUID());
        assertEquals("Ana", stored.getRMUserAttributes().getName());
    }

    @Test
    public void samplesAreKeptPerTrainingStart() {
        // saveStepRecord emits the id of the new row; the two saves in a row get consecutive ids,
        // checked as first + 1.
        long first = get(storage.saveStepRecord(steps("2024-01-01 10:00:00", 12)));
        long second = get(storage.saveStepRecord(steps("2024-01-01 10:00:00", 30)));
        get(storage.saveStepRecord(steps("2024-01-02 09:00:00", 5)));
        assertEquals(first + 1, second);
        // Only rows whose start matches are returned: 2 of the 3 saved. The one at index 1 is the
        // second save, so these rows come back in the order they were saved.
        List<StepsDerivedData> stepRows = get(storage.getAllStepsRecords("2024-01-01 10:00:00"));
        assertEquals(2, stepRows.size());
        assertEquals(second, stepRows.get(1).getId());
        assertEquals(30, stepRows.get(1).getSteps());

        run(storage.storeHeartRateDerivedData(heartRate("2024-01-01 10:00:00", 90)));
        run(storage.storeHeartRateDerivedData(heartRate("2024-01-01 10:00:00", 95)));
        run(storage.storeHeartRateDerivedData(heartRate("2024-01-02 09:00:00", 60)));
        // Deletes by start string, so it removes every row of that training and leaves the other
        // start's two rows, the first of which is 90.
        run(storage.deleteSpecificHeartRateRecord("2024-01-02 09:00:00"));
        List<HeartRateDerivedData> hrRows = get(storage.getAllHeartRateRecords("2024-01-01 10:00:00"));
        assertEquals(2, hrRows.size());
        assertEquals(90f, hrRows.get(0).getHeartRate(), 0f);
        assertEquals(0, get(storage.getAllHeartRateRecords("2024-01-02 09:00:00")).size());
    }

    private static RMUser user(String email) {
        RMUser user = new RMUser();
        user.setEmail(email);
        return user;
    }

    /**
     * Only the start string and step count are set; the start string groups samples into a
     * training.
     */
    private static StepsDerivedData steps(String start, long count) {
        StepsDerivedData data = new StepsDerivedData();
        data.setStart(start);
        data.setSteps(count);
        return data;
    }

    private static HeartRateDerivedData heartRate(String start, float bpm) {
        HeartRateDerivedData data = new HeartRateDerivedData();
        data.setStart(start);
        data.setHeartRate(bpm);
        return data;
    }

    /**
     * Subscribes on io and blocks the calling thread until the Single emits or errors.
     */
    private static <T> T get(Single<T> single) {
        return single.subscribeOn(Schedulers.io()).blockingGet();
    }

    /**
     * Subscribes on io and blocks the calling thread until the Completable completes or errors.
     */
    private static void run(Completable completable) {
        completable.subscribeOn(Schedulers.io()).blockingAwait();
    }
}
