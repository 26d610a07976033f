/*
 * Provides one process-wide Room database for the SDK and hands out its DAOs, one getter per group
 * of tables. Callers get the database through getInstance and then call the abstract DAO getters,
 * whose bodies Room generates.
 */
package com.taldevex.app.sdk.persistence;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.taldevex.app.sdk.persistence.daos.sensor.SensorDao;
import com.taldevex.app.sdk.persistence.daos.training.HeartRateDerivedDataDao;
import com.taldevex.app.sdk.persistence.daos.training.RewardsDao;
import com.taldevex.app.sdk.persistence.daos.training.StepsDerivedDataDao;
import com.taldevex.app.sdk.persistence.daos.training.SummaryDao;
import com.taldevex.app.sdk.persistence.daos.training.TrainingModelDao;
import com.taldevex.app.sdk.persistence.daos.training.TrainingPreferencesDao;
import com.taldevex.app.sdk.persistence.daos.training.TrainingTypeDao;
import com.taldevex.app.sdk.persistence.daos.user.UserDao;

public abstract class LibraryDatabase extends RoomDatabase {
    /**
     * File name Room opens on disk; changing it makes the SDK start with a new, empty database.
     */
    private static final String DATABASE_NAME = "Taldevex-link-db";
    private static LibraryDatabase instance;

    //SINGLETON OF DATABASE
    public static synchronized LibraryDatabase getInstance(Context context) {
        if (instance == null) {
            // Multi-instance invalidation lets other instances on the same file see changes. The
            // destructive fallback drops all tables and data whenever the schema version changes
            // without a matching migration.
            instance = Room.databaseBuilder(context.getApplicationContext(), LibraryDatabase.class, DATABASE_NAME)
                    .enableMultiInstanceInvalidation()
                    .fallbackToDestructiveMigration()
                    .build();
        }
        return instance;
    }

    public abstract UserDao userDao();

    public abstract RewardsDao rewardsDao();

    public abstract TrainingModelDao trainingModelDao();

    public abstract SensorDao sensorDao();

    public abstract HeartRateDerivedDataDao heartRateDerivedDataDao();

    public abstract StepsDerivedDataDao stepsDerivedDataDao();

    public abstract TrainingTypeDao trainingTypeDao();

    public abstract TrainingPreferencesDao trainingPreferencesDao();

    public abstract SummaryDao summaryDao();
}
