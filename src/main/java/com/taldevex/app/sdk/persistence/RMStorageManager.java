/*
 * Wraps the shared LibraryDatabase behind one method per operation on users, sensors, trainings,
 * summaries, training types, preferences, and heart-rate and step records. Most methods forward to
 * a DAO and return its RxJava Completable or Single without subscribing or choosing a scheduler,
 * so the caller must subscribe and pick threads. saveTraining and saveSummary are the exceptions:
 * they keep per-instance flags that turn the first call into an insert and every later call into
 * an update.
 */
package com.taldevex.app.sdk.persistence;

import android.content.Context;
import android.util.Log;

import com.taldevex.app.sdk.persistence.entities.sensor.RMSensor;
import com.taldevex.app.sdk.persistence.entities.training.HeartRateDerivedData;
import com.taldevex.app.sdk.persistence.entities.training.RMSummary;
import com.taldevex.app.sdk.persistence.entities.training.RMTrainingModel;
import com.taldevex.app.sdk.persistence.entities.training.RMTrainingPreferences;
import com.taldevex.app.sdk.persistence.entities.training.RMTrainingType;
import com.taldevex.app.sdk.persistence.entities.training.StepsDerivedData;
import com.taldevex.app.sdk.persistence.entities.user.RMUser;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.util.List;

public class RMStorageManager {

    private static final String logTag = "RMStorageManager";

    /**
     * Holds the singleton from LibraryDatabase.getInstance, so every manager works on the same
     * database.
     */
    private LibraryDatabase database;

    /**
     * Public and mutable: saveTraining reads and clears it, and a caller must set it back to true
     * to make the next saveTraining insert again. isSummaryFirstSave follows the same rule for
     * saveSummary.
     */
    public boolean isTrainingFirstSave = true;
    public boolean isSummaryFirstSave = true;

    /**
     * Any Context works here because getInstance switches to the application context.
     */
    public RMStorageManager(Context context) {
        database = LibraryDatabase.getInstance(context);
    }

    /**
     * Same as addUser; both insert through the user DAO.
     */
    public Completable saveUser(RMUser user) {
        return addUser(user);
    }

    public Completable updateUser(RMUser rmUser) {
        return database.userDao().updateUser(rmUser);
    }

    public Single<RMUser> readUserInfo() {
        return database.userDao().getUser();
    }

    public Completable deleteUserInfo() {
        return database.userDao().deleteUser();
    }

    public Completable cancelTrainingModel(String uuid) {
        return database.trainingModelDao().cancelTrainingModel(uuid);
    }

    public Completable addUser(RMUser user) {
        return database.userDao().insertUser(user);
    }

    public Completable storeHeartRateDerivedData(HeartRateDerivedData heartRateDerivedData) {
        return database.heartRateDerivedDataDao().insertHeartRateDerivedData(heartRateDerivedData);
    }

    public Completable deleteAllHeartRateRecords() {
        return database.heartRateDerivedDataDao().deleteAll();
    }

    public Single<List<HeartRateDerivedData>> getAllHeartRateRecords(String trainingUUID) {
        // Writes the training id to logcat at error level on every call, even when the returned
        // Single is never subscribed.
        Log.e("RMTraining", "DEBUG: searching HR records of : " + trainingUUID);
        return database.heartRateDerivedDataDao().selectHeartRateDerivedData(trainingUUID);
    }

    public Completable storeSensor(RMSensor sensor) {
        return database.sensorDao().insertSensors(sensor);
    }

    public Completable deleteAllSensors() {
        return database.sensorDao().deleteSensors();
    }

    public Completable deleteSensor(String sensorName) {
        return database.sensorDao().deleteSensorWithName(sensorName);
    }

    public Completable deleteSpecificHeartRateRecord(String trainingUUID) {
        return database.heartRateDerivedDataDao().deleteHeartRateData(trainingUUID);
    }

    public Single<List<StepsDerivedData>> getAllStepsRecords(String trainingUUID) {
        return database.stepsDerivedDataDao().getStepsDerivedData(trainingUUID);
    }

    public Single<List<StepsDerivedData>> getStepsData() {
        return database.stepsDerivedDataDao().getStepsDerivedData();
    }

    public Completable deleteAllStepsRecords() {
        return database.stepsDerivedDataDao().deleteAll();
    }

    public Completable deleteSpecificStepRecord(String trainingUUID) {
        return database.stepsDerivedDataDao().deleteStepsData(trainingUUID);
    }

    public Completable updateLastUsedSensor(RMSensor rmSensor) {
        return database.trainingPreferencesDao().updateLastUsedSensor(rmSensor);
    }

    public Completable updateSensor(RMSensor rmSensor) {
        // toString is called on the sensor for the log, so a null sensor throws
        // NullPointerException here before any DAO call.
        Log.e("storageManager", "updateingSensor ___" + rmSensor.toString());
        return database.sensorDao().updateSensor(rmSensor);
    }

    public Completable deleteUploadedTrainings() {
        return database.trainingModelDao().deleteUploadedTrainings();
    }

    public Completable deleteTraining(RMTrainingModel trainingModel) {
        return database.trainingModelDao().deleteTrainingModel(trainingModel);
    }


    public Single<List<RMTrainingModel>> getPendingTrainings() {
        return database.trainingModelDao().getPendingTrainings();
    }

    public Single<List<RMTrainingModel>> getUnfinishedTraining() {
        return database.trainingModelDao().getNotFinishedTrainings();
    }

    /**
     * getSensorsNullUUID and getSensorsWithoutUUID call different SensorDao queries, so which rows
     * each returns is decided there, not here.
     */
    public Single<List<RMSensor>> getSensorsNullUUID() {
        return database.sensorDao().getSensorsNullUUID();
    }

    public Single<List<RMSensor>> getSensorsWithoutUUID() {
        return database.sensorDao().getPendingSensors();
    }

    public Single<RMTrainingModel> getTraining(String training_uuid) {
        return database.trainingModelDao().getTraining(training_uuid);
    }

    /**
     * The first call on a manager inserts and later calls update. The flag is cleared when the
     * Completable is built, not when it completes, so if that insert fails or is never subscribed,
     * the next call still goes to update. The flag is not tied to a model, so a different training
     * passed to the same manager is also sent to update. Example: on a new manager,
     * saveTraining(a) inserts a, saveTraining(a) updates a, and saveTraining(b) updates b.
     */
    public Completable saveTraining(RMTrainingModel rmTrainingModel) {
        if (isTrainingFirstSave) {
            isTrainingFirstSave = false;
            return database.trainingModelDao().insertTrainingModel(rmTrainingModel);
        } else {
            return database.trainingModelDao().updateTrainingModel(rmTrainingModel);
        }
    }

    /**
     * Always updates, whatever isTrainingFirstSave holds, and leaves the flag unchanged.
     */
    public Completable updateTraining(RMTrainingModel rmTrainingModel) {
        return database.trainingModelDao().updateTrainingModel(rmTrainingModel);
    }

    /**
     * Unlike the other writers, this returns a Single carrying the Long result of the DAO insert.
     */
    public Single<Long> saveStepRecord(StepsDerivedData stepsDerivedData) {
        return database.stepsDerivedDataDao().insertStepsDerivedData(stepsDerivedData);
    }

    public Completable deleteTrainingPreferences() {
        return database.trainingPreferencesDao().deleteTrainingPreferences();
    }

    public Completable deleteAllTrainingTypes() {
        return database.trainingTypeDao().deleteTrainingTypes();
    }

    public Completable deleteAllTrainings() {
        return database.trainingModelDao().deleteAll();
    }

    public Completable deleteAllSummaries() {
        return database.summaryDao().deleteAll();
    }

    public Completable deleteSummaries(String summaryId) {
        return database.summaryDao().deleteSummary(summaryId);
    }

    public Single<RMSummary> getSummary(String summaryId) {
        return database.summaryDao().getSummary(summaryId);
    }

    /**
     * Always inserts and leaves isTrainingFirstSave untouched, so a later saveTraining on a fresh
     * manager still sends its own insert.
     */
    public Completable insertTraining(RMTrainingModel rmTrainingModel) {
        return database.trainingModelDao().insertTrainingModel(rmTrainingModel);
    }

    public Completable saveSummary(RMSummary summaries) {
        // Follows the same insert-then-update rule as saveTraining, driven by isSummaryFirstSave;
        // the two flags are independent of each other.
        if (isSummaryFirstSave) {
            isSummaryFirstSave = false;
            return database.summaryDao().insertSummary(summaries);
        } else {
            return database.summaryDao().updateSummary(summaries);
        }
    }

    public Completable storeTrainingType(RMTrainingType rmTrainingType) {
        return database.trainingTypeDao().insertTrainingType(rmTrainingType);
    }

    public Completable updateTrainingType(RMTrainingType trainingType) {
        return database.trainingTypeDao().updateTrainingType(trainingType);
    }

    public Completable updateLastUsedTrainingType(RMTrainingType trainingType) {
        return database.trainingPreferencesDao().updateLastUsedTrainingType(trainingType);
    }

    public Completable storeTrainingPreferences(RMTrainingPreferences rmTrainingPreferences) {
        return database.trainingPreferencesDao().insertTrainingPreferences(rmTrainingPreferences);
    }

    public Single<RMTrainingPreferences> readTrainingPreferences() {
        return database.trainingPreferencesDao().getTrainingPreferences();
    }

    public Single<List<RMSensor>> readSensorsList() {
        return database.sensorDao().getSensors();
    }

    public Single<RMSensor> getSensorByName(String sensorName) {
        return database.sensorDao().getSensorByName(sensorName);
    }


    public Single<List<RMTrainingType>> readTrainingTypesList() {
        return database.trainingTypeDao().getTrainingTypes();
    }
}
