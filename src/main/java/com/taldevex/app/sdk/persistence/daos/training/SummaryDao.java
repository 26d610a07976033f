/*
 * Declares the RMSummary table's operations as RxJava streams that run only when subscribed.
 */
package com.taldevex.app.sdk.persistence.daos.training;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.taldevex.app.sdk.persistence.entities.training.RMSummary;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

/**
 * One summary per training, keyed by the training's start.
 */
@Dao
public interface SummaryDao {

    /**
     * With ABORT, inserting a summary whose key is already stored fails with a constraint error
     * instead of overwriting it.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    Completable insertSummary(RMSummary summary);

    @Update(onConflict = OnConflictStrategy.ABORT)
    Completable updateSummary(RMSummary summary);

    /**
     * Removes one training's summary; a start that matches nothing still completes.
     */
    @Query("DELETE  from RMSummary where start = ?")
    Completable deleteSummary(String start);

    @Query("DELETE FROM RMSummary")
    Completable deleteAll();

    /**
     * Errors with EmptyResultSetException when no summary has this start.
     */
    @Query("SELECT * from RMSummary where start = ?")
    Single<RMSummary> getSummary(String start);
}
