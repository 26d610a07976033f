/*
 * Declares storage operations for RMTrainingModel records, reached by uuid string, by whole
 * object, or as filtered lists. Each method returns an RxJava Completable or Single, so outcomes
 * and failures reach callers through subscription.
 */
package com.taldevex.app.sdk.persistence.daos.training;

import com.taldevex.app.sdk.persistence.entities.training.RMTrainingModel;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.util.List;

public interface TrainingModelDao {

    Completable insertTrainingModel(RMTrainingModel training);

    Single<RMTrainingModel> getTraining(final String uuid);

    Completable updateTrainingModel(RMTrainingModel training);

    Completable deleteTrainingModel(RMTrainingModel training);

    Completable cancelTrainingModel(final String uuid);

    Single<List<RMTrainingModel>> getNotFinishedTrainings();

    Single<List<RMTrainingModel>> getPendingTrainings();

    Completable deleteUploadedTrainings();

    Completable deleteAll();
}
