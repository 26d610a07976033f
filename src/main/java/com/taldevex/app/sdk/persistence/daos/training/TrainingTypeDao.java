/*
 * Declares the Room data access contract for training types: insert, read-all, update and
 * delete-all, each returned as a deferred RxJava type.
 */
package com.taldevex.app.sdk.persistence.daos.training;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.taldevex.app.sdk.persistence.entities.training.RMTrainingType;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.util.List;

@Dao
public interface TrainingTypeDao {

    /**
     * ABORT makes a conflicting insert or update fail with an error rather than replacing or
     * skipping the row.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    Completable insertTrainingType(RMTrainingType trainingType);

    @Query("SELECT * FROM RMTrainingType")
    Single<List<RMTrainingType>> getTrainingTypes();

    @Update(onConflict = OnConflictStrategy.ABORT)
    Completable updateTrainingType(RMTrainingType trainingType);

    @Query("DELETE from RMTrainingType")
    Completable deleteTrainingTypes();

}
