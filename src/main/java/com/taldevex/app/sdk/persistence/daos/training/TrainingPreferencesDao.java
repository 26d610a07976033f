/*
 * Declares storage for RMTrainingPreferences, fetched and deleted with no key argument, plus
 * separate updates for the last used sensor and training type. Each operation reports its outcome
 * through an RxJava Completable or Single.
 */
package com.taldevex.app.sdk.persistence.daos.training;

import com.taldevex.app.sdk.persistence.entities.sensor.RMSensor;
import com.taldevex.app.sdk.persistence.entities.training.RMTrainingPreferences;
import com.taldevex.app.sdk.persistence.entities.training.RMTrainingType;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

public interface TrainingPreferencesDao {
    Completable insertTrainingPreferences(RMTrainingPreferences preferences);

    Completable updateLastUsedSensor(RMSensor sensor);

    Completable updateLastUsedTrainingType(RMTrainingType type);

    Single<RMTrainingPreferences> getTrainingPreferences();

    Completable deleteTrainingPreferences();

}
