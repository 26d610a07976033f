package com.taldevex.app.sdk.persistence.daos.training;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.taldevex.app.sdk.persistence.entities.training.HeartRateDerivedData;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.util.List;

/**
 * Heart rate samples, keyed to their training by its start.
 */
@Dao
public interface HeartRateDerivedDataDao {

    /**
     * A null id lets the table assign the next one.
     */
    @Insert
    Completable insertHeartRateDerivedData(HeartRateDerivedData heartRateDerivedData);

    /**
     * The samples of one training in the order they were stored; an empty list when none.
     */
    @Query("SELECT * FROM HeartRateDerivedData WHERE start = ? ORDER BY id")
    Single<List<HeartRateDerivedData>> selectHeartRateDerivedData(String start);

    @Query("DELETE FROM HeartRateDerivedData WHERE start = ?")
    Completable deleteHeartRateData(String start);

    @Query("DELETE FROM HeartRateDerivedData")
    Completable deleteAll();
}
