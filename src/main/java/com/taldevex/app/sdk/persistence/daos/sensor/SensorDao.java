/*
 * Declares the Room queries over the RMSensor table, each returning an RxJava Single or
 * Completable that does its work only when subscribed. Reads cover all rows, rows with no
 * sensorUUID, or one row by sensorName; writes insert with replace, update, or delete by name or
 * all rows.
 */
package com.taldevex.app.sdk.persistence.daos.sensor;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.taldevex.app.sdk.persistence.entities.sensor.RMSensor;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.util.List;

@Dao
public interface SensorDao {

    @Query("SELECT * from RMSensor WHERE sensorUUID IS NULL")
    Single<List<RMSensor>> getPendingSensors();

    @Query("SELECT * from RMSensor WHERE  sensorUUID IS NULL")
    Single<List<RMSensor>> getSensorsNullUUID();

    @Query("SELECT * from RMSensor")
    Single<List<RMSensor>> getSensors();

    /**
     * When no sensor has that name, the Single emits an error rather than null.
     */
    @Query("SELECT * from RMSensor WHERE sensorName==? LIMIT 1")
    Single<RMSensor> getSensorByName(String sensorName);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable insertSensors(RMSensor rmSensor);

    @Update
    Completable updateSensor(RMSensor rmSensor);

    @Query("DELETE from RMSensor WHERE sensorName==?")
    Completable deleteSensorWithName(String sensorName);

    @Query("DELETE from RMSensor")
    Completable deleteSensors();
}
