package com.taldevex.app.sdk.persistence.daos.training;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.taldevex.app.sdk.persistence.entities.training.StepsDerivedData;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.util.List;

/**
 * Steps samples, keyed to their training by its start.
 */
@Dao
public interface StepsDerivedDataDao {

    /**
     * Emits the new row id. An id of 0 lets the table assign the next one.
     */
    @Insert
    Single<Long> insertStepsDerivedData(StepsDerivedData stepsDerivedData);

    @Query("SELECT * FROM StepsDerivedData WHERE start = ? ORDER BY id")
    Single<List<StepsDerivedData>> getStepsDerivedData(String start);

    @Query("SELECT * FROM StepsDerivedData ORDER BY id")
    Single<List<StepsDerivedData>> getStepsDerivedData();

    @Query("DELETE FROM StepsDerivedData WHERE start = ?")
    Completable deleteStepsData(String start);

    @Query("DELETE FROM StepsDerivedData")
    Completable deleteAll();
}
