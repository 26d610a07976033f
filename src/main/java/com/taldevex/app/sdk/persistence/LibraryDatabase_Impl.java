/*
 * Implements the library's Room database. It supplies the open helper that creates, migrates and
 * validates nine entity tables plus Room's master table. It also provides an invalidation tracker
 * over the same nine tables, a bulk clear and lazily built DAO objects. When a connection opens,
 * RoomOpenHelper drives the delegate built in createOpenHelper: createAllTables on a new file,
 * dropAllTables then createAllTables on a destructive migration, onValidateSchema to compare the
 * live schema with the expected one, and onOpen to publish the connection and start tracking.
 * Table names are repeated in createAllTables, dropAllTables, onValidateSchema,
 * createInvalidationTracker and clearAllTables, so a table change has to be made in all five
 * places.
 */
package com.taldevex.app.sdk.persistence;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.taldevex.app.sdk.persistence.daos.sensor.SensorDao;
import com.taldevex.app.sdk.persistence.daos.sensor.SensorDao_Impl;
import com.taldevex.app.sdk.persistence.daos.training.HeartRateDerivedDataDao;
import com.taldevex.app.sdk.persistence.daos.training.HeartRateDerivedDataDao_Impl;
import com.taldevex.app.sdk.persistence.daos.training.RewardsDao;
import com.taldevex.app.sdk.persistence.daos.training.RewardsDao_Impl;
import com.taldevex.app.sdk.persistence.daos.training.StepsDerivedDataDao;
import com.taldevex.app.sdk.persistence.daos.training.StepsDerivedDataDao_Impl;
import com.taldevex.app.sdk.persistence.daos.training.SummaryDao;
import com.taldevex.app.sdk.persistence.daos.training.SummaryDao_Impl;
import com.taldevex.app.sdk.persistence.daos.training.TrainingModelDao;
import com.taldevex.app.sdk.persistence.daos.training.TrainingModelDao_Impl;
import com.taldevex.app.sdk.persistence.daos.training.TrainingPreferencesDao;
import com.taldevex.app.sdk.persistence.daos.training.TrainingPreferencesDao_Impl;
import com.taldevex.app.sdk.persistence.daos.training.TrainingTypeDao;
import com.taldevex.app.sdk.persistence.daos.training.TrainingTypeDao_Impl;
import com.taldevex.app.sdk.persistence.daos.user.UserDao;
import com.taldevex.app.sdk.persistence.daos.user.UserDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete LibraryDatabase whose overrides RoomDatabase calls while it initialises:
 * createOpenHelper, createInvalidationTracker and getRequiredTypeConverters. Callers then reach
 * data only through the nine DAO getters at the end of the class, each of which caches one
 * instance.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LibraryDatabase_Impl extends LibraryDatabase {
    // Cached DAO instances, one per getter. Each starts null and is assigned at most once inside a
    // block synchronized on this object, and nothing in this class ever resets it. The volatile
    // modifier makes the assigned, fully constructed object visible to threads that read the field
    // without taking the lock.
    private volatile UserDao _userDao;

    private volatile HeartRateDerivedDataDao _heartRateDerivedDataDao;

    private volatile RewardsDao _rewardsDao;

    private volatile SummaryDao _summaryDao;

    private volatile TrainingModelDao _trainingModelDao;

    private volatile StepsDerivedDataDao _stepsDerivedDataDao;

    private volatile SensorDao _sensorDao;

    private volatile TrainingTypeDao _trainingTypeDao;

    private volatile TrainingPreferencesDao _trainingPreferencesDao;

    // Builds the SQLite open helper that Room uses for every connection to this database. The
    // callback wraps a delegate holding this schema's create, drop, migrate and validate steps. It
    // also takes two hash strings, which RoomOpenHelper compares with the value stored in
    // room_master_table to decide whether an existing file was made by this schema.
    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The 6 given to the delegate is the schema version. RoomOpenHelper uses it to look for
        // migrations when an existing file carries a lower version. The first string after the
        // delegate must equal the hash that createAllTables writes into room_master_table, since
        // both describe the same schema.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(6) {
            // Runs on a brand-new file, and after dropAllTables during a destructive migration. IF
            // NOT EXISTS makes each statement harmless when a table is already present. It does
            // not alter an existing table whose columns differ, though; onValidateSchema is what
            // catches that case.
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Users are keyed by email, which is NOT NULL, so a second row with the same email
                // conflicts with the primary key. All other user columns are nullable.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`email` TEXT NOT NULL, `userUUID` TEXT, `userToken` TEXT, `updatePending` INTEGER, `RMUserAttributes` TEXT, `RMUserPhysiologicalVariables` TEXT, `userIndexes` TEXT, PRIMARY KEY(`email`))");
                // HeartRateDerivedData and StepsDerivedData use AUTOINCREMENT ids, so SQLite
                // assigns increasing ids and does not reuse the ids of deleted rows. In this table
                // start is nullable, whereas StepsDerivedData requires it.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `HeartRateDerivedData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `start` TEXT, `heartRate` REAL NOT NULL, `effort` REAL NOT NULL, `calories` REAL NOT NULL, `timestamp` TEXT, `heartRateVariability` REAL NOT NULL)");
                // Reward, RMSummary and RMTrainingModel are each keyed by the start text, so each
                // of those tables holds at most one row per start value.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Reward` (`start` TEXT NOT NULL, `value` REAL NOT NULL, `reward_type_uuid` TEXT, PRIMARY KEY(`start`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `StepsDerivedData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `start` TEXT NOT NULL, `steps` INTEGER NOT NULL, `cadence` REAL NOT NULL, `timestamp` TEXT)");
                // RMSummary's time columns run from zoneZeroTime to zoneFiveTime, while its
                // calories, steps and cadence columns cover zones one to five only. The column map
                // in onValidateSchema must list the same 34 columns with the same types.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `RMSummary` (`start` TEXT NOT NULL, `totalTime` REAL NOT NULL, `zoneZeroTime` REAL NOT NULL, `zoneOneTime` REAL NOT NULL, `zoneTwoTime` REAL NOT NULL, `zoneThreeTime` REAL NOT NULL, `zoneFourTime` REAL NOT NULL, `zoneFiveTime` REAL NOT NULL, `minHeartRate` REAL NOT NULL, `maxHeartRate` REAL NOT NULL, `avgHeartRate` REAL NOT NULL, `avgEffort` REAL NOT NULL, `minEffort` REAL NOT NULL, `maxEffort` REAL NOT NULL, `totalCalories` REAL NOT NULL, `zoneOneCalories` REAL NOT NULL, `zoneTwoCalories` REAL NOT NULL, `zoneThreeCalories` REAL NOT NULL, `zoneFourCalories` REAL NOT NULL, `zoneFiveCalories` REAL NOT NULL, `totalSteps` INTEGER NOT NULL, `zoneOneSteps` INTEGER NOT NULL, `zoneTwoSteps` INTEGER NOT NULL, `zoneThreeSteps` INTEGER NOT NULL, `zoneFourSteps` INTEGER NOT NULL, `zoneFiveSteps` INTEGER NOT NULL, `avgCadence` REAL NOT NULL, `maxCadence` REAL NOT NULL, `minCadence` REAL NOT NULL, `zoneOneCadence` REAL NOT NULL, `zoneTwoCadence` REAL NOT NULL, `zoneThreeCadence` REAL NOT NULL, `zoneFourCadence` REAL NOT NULL, `zoneFiveCadence` REAL NOT NULL, PRIMARY KEY(`start`))");
                // Here useSteps is nullable INTEGER, while RMTrainingType declares a useSteps
                // column of type TEXT. Each table's validation expects its own type, so a change
                // to either statement must be mirrored in that table's entry in onValidateSchema.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `RMTrainingModel` (`start` TEXT NOT NULL, `end` TEXT, `deviceType` TEXT, `duration` REAL NOT NULL, `trainingTypeUUID` TEXT, `groupMode` INTEGER NOT NULL, `summaries` TEXT, `sensorUUID` TEXT, `sensorName` TEXT, `uploadedAt` TEXT, `trainingType` TEXT, `useSteps` INTEGER, `stepsOptions` TEXT, `isRemote` INTEGER, `roomUUID` TEXT, `configurationUUID` TEXT, `classDelay` INTEGER, `heartRateRecords` TEXT, `stepsRecords` TEXT, PRIMARY KEY(`start`))");
                // RMSensor is keyed by sensorName rather than by sensorUUID. A second sensor with
                // the same name therefore collides with the first, while sensorUUID and sensorMac
                // may both be null.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `RMSensor` (`sensorUUID` TEXT, `sensorMac` TEXT, `sensorName` TEXT NOT NULL, `ownershipType` TEXT, `updateDate` TEXT, PRIMARY KEY(`sensorName`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `RMTrainingType` (`trainingTypeUUID` TEXT NOT NULL, `trainingName` TEXT, `useHeartRate` INTEGER NOT NULL, `useSteps` TEXT, `useGPS` INTEGER NOT NULL, `useCycling` INTEGER NOT NULL, PRIMARY KEY(`trainingTypeUUID`))");
                // RMTrainingPreferences uses a plain INTEGER NOT NULL id without AUTOINCREMENT, so
                // the id is whatever value the caller stores, and storing a repeated id hits the
                // primary key.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `RMTrainingPreferences` (`id` INTEGER NOT NULL, `lastUsedRMSensor` TEXT, `lastUsedRMTrainingType` TEXT, `lastUsedSensorMac` TEXT, PRIMARY KEY(`id`))");
                // Room's master table keeps the identity hash of the schema that built the file;
                // RoomOpenHelper reads it every time a connection opens.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on the fixed id 42 keeps a single row even when
                // createAllTables runs again after a destructive migration. The hash here must
                // match the identity hash passed to RoomOpenHelper, or a later open treats the
                // file as belonging to another schema.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '096cc53b28627bbe743c974ec5f965c0')");
            }

            // Called when an upgrade finds no migration path and destructive fallback is allowed;
            // createAllTables then rebuilds the tables empty. It drops the nine entity tables but
            // leaves room_master_table, whose row createAllTables then replaces. Registered
            // callbacks hear onDestructiveMigration only after every drop has run.
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // No foreign keys link these tables (every expected foreign key set in
                // onValidateSchema is empty), so the drop order carries no constraint.
                _db.execSQL("DROP TABLE IF EXISTS `user`");
                _db.execSQL("DROP TABLE IF EXISTS `HeartRateDerivedData`");
                _db.execSQL("DROP TABLE IF EXISTS `Reward`");
                _db.execSQL("DROP TABLE IF EXISTS `StepsDerivedData`");
                _db.execSQL("DROP TABLE IF EXISTS `RMSummary`");
                _db.execSQL("DROP TABLE IF EXISTS `RMTrainingModel`");
                _db.execSQL("DROP TABLE IF EXISTS `RMSensor`");
                _db.execSQL("DROP TABLE IF EXISTS `RMTrainingType`");
                _db.execSQL("DROP TABLE IF EXISTS `RMTrainingPreferences`");
                // mCallbacks holds the RoomDatabase.Callback objects from the builder and is null
                // when none were added, hence the check. The index loop calls them in list order.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            // Runs once, when the file is first created and after createAllTables, so builder
            // callbacks see the new empty tables and can fill them.
            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            // The order matters here. mDatabase is set first so the database object holds this
            // connection. The invalidation tracker is then attached to that same connection. Only
            // after that do the callbacks run, so a callback that queries or registers observers
            // finds a fully wired database.
            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            // DBUtil drops Room's full-text sync triggers before migrations run. No table here is
            // a full-text table, since the shadow table map in createInvalidationTracker is empty,
            // so this only affects such triggers if the file already holds them.
            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Left empty; checking that a migrated file ends up in the expected shape is done in
            // onValidateSchema.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            // Checks the live file against the expected schema, table by table in a fixed order,
            // and stops at the first table that differs. For each table it builds the expected
            // TableInfo from a column map with no foreign keys or indices. It then reads the
            // actual TableInfo from SQLite and compares the two. A false result carries an
            // Expected/Found dump of that one table, and Room then refuses to open the database
            // with that message. True is returned only when all nine tables match.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Each Column gives name, SQL type, NOT NULL flag, primary key position, default
                // value and origin. Position 1 marks the single key column and 0 a column outside
                // the key. For example, email is 1 with notNull true, matching TEXT NOT NULL and
                // PRIMARY KEY(`email`) above. The map's initial capacity equals the column count,
                // here 7.
                final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(7);
                _columnsUser.put("email", new TableInfo.Column("email", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("userUUID", new TableInfo.Column("userUUID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("userToken", new TableInfo.Column("userToken", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("updatePending", new TableInfo.Column("updatePending", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("RMUserAttributes", new TableInfo.Column("RMUserAttributes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("RMUserPhysiologicalVariables", new TableInfo.Column("RMUserPhysiologicalVariables", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("userIndexes", new TableInfo.Column("userIndexes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // Empty expected foreign key and index sets. The comparison takes these sets into
                // account too, so an index added to the live table without being listed here makes
                // validation fail.
                final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoUser = new TableInfo("user", _columnsUser, _foreignKeysUser, _indicesUser);
                // TableInfo.read inspects the table as it exists in the file. For a missing table
                // it yields a description without columns, so the comparison reports a mismatch
                // instead of throwing.
                final TableInfo _existingUser = TableInfo.read(_db, "user");
                // The message names the table, the entity class mapped to it, and both
                // descriptions. A failure on user therefore reports only user's expected and found
                // shape, and the tables after it are not checked.
                if (!_infoUser.equals(_existingUser)) {
                    return new RoomOpenHelper.ValidationResult(false, "user(com.taldevex.app.sdk.persistence.entities.user.RMUser).\n"
                            + " Expected:\n" + _infoUser + "\n"
                            + " Found:\n" + _existingUser);
                }
                // Mirrors the CREATE statement: id is the key at position 1, start and timestamp
                // are nullable, and the four REAL measures are NOT NULL. AUTOINCREMENT is not
                // among the compared column details.
                final HashMap<String, TableInfo.Column> _columnsHeartRateDerivedData = new HashMap<String, TableInfo.Column>(7);
                _columnsHeartRateDerivedData.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHeartRateDerivedData.put("start", new TableInfo.Column("start", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHeartRateDerivedData.put("heartRate", new TableInfo.Column("heartRate", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHeartRateDerivedData.put("effort", new TableInfo.Column("effort", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHeartRateDerivedData.put("calories", new TableInfo.Column("calories", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHeartRateDerivedData.put("timestamp", new TableInfo.Column("timestamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHeartRateDerivedData.put("heartRateVariability", new TableInfo.Column("heartRateVariability", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysHeartRateDerivedData = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesHeartRateDerivedData = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoHeartRateDerivedData = new TableInfo("HeartRateDerivedData", _columnsHeartRateDerivedData, _foreignKeysHeartRateDerivedData, _indicesHeartRateDerivedData);
                final TableInfo _existingHeartRateDerivedData = TableInfo.read(_db, "HeartRateDerivedData");
                if (!_infoHeartRateDerivedData.equals(_existingHeartRateDerivedData)) {
                    return new RoomOpenHelper.ValidationResult(false, "HeartRateDerivedData(com.taldevex.app.sdk.persistence.entities.training.HeartRateDerivedData).\n"
                            + " Expected:\n" + _infoHeartRateDerivedData + "\n"
                            + " Found:\n" + _existingHeartRateDerivedData);
                }
                // start is both the key and NOT NULL, value is REAL NOT NULL, and reward_type_uuid
                // is optional; three columns, hence capacity 3.
                final HashMap<String, TableInfo.Column> _columnsReward = new HashMap<String, TableInfo.Column>(3);
                _columnsReward.put("start", new TableInfo.Column("start", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsReward.put("value", new TableInfo.Column("value", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsReward.put("reward_type_uuid", new TableInfo.Column("reward_type_uuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysReward = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesReward = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoReward = new TableInfo("Reward", _columnsReward, _foreignKeysReward, _indicesReward);
                final TableInfo _existingReward = TableInfo.read(_db, "Reward");
                if (!_infoReward.equals(_existingReward)) {
                    return new RoomOpenHelper.ValidationResult(false, "Reward(com.taldevex.app.sdk.persistence.entities.training.Reward).\n"
                            + " Expected:\n" + _infoReward + "\n"
                            + " Found:\n" + _existingReward);
                }
                // Unlike the heart rate table, start here is NOT NULL (third argument true), so a
                // file whose StepsDerivedData.start allows null fails this check.
                final HashMap<String, TableInfo.Column> _columnsStepsDerivedData = new HashMap<String, TableInfo.Column>(5);
                _columnsStepsDerivedData.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStepsDerivedData.put("start", new TableInfo.Column("start", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStepsDerivedData.put("steps", new TableInfo.Column("steps", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStepsDerivedData.put("cadence", new TableInfo.Column("cadence", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStepsDerivedData.put("timestamp", new TableInfo.Column("timestamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysStepsDerivedData = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesStepsDerivedData = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoStepsDerivedData = new TableInfo("StepsDerivedData", _columnsStepsDerivedData, _foreignKeysStepsDerivedData, _indicesStepsDerivedData);
                final TableInfo _existingStepsDerivedData = TableInfo.read(_db, "StepsDerivedData");
                if (!_infoStepsDerivedData.equals(_existingStepsDerivedData)) {
                    return new RoomOpenHelper.ValidationResult(false, "StepsDerivedData(com.taldevex.app.sdk.persistence.entities.training.StepsDerivedData).\n"
                            + " Expected:\n" + _infoStepsDerivedData + "\n"
                            + " Found:\n" + _existingStepsDerivedData);
                }
                // Thirty-four columns: start as key, then seven time columns (total plus zones
                // zero to five), heart rate and effort extremes and averages, and calories, steps
                // and cadence, each with totals or averages and zones one to five. Every one is
                // NOT NULL, so each value must be present for a row to be stored.
                final HashMap<String, TableInfo.Column> _columnsRMSummary = new HashMap<String, TableInfo.Column>(34);
                _columnsRMSummary.put("start", new TableInfo.Column("start", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRMSummary.put("totalTime", new TableInfo.Column("totalTime", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRMSummary.put("zoneZeroTime", new TableInfo.Column("zoneZeroTime", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRMSummary.put("zoneOneTime", new TableInfo.Column("zoneOneTime", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRMSummary.put("zoneTwoTime", new TableInfo.Column("zoneTwoTime", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRMSummary.put("zoneThreeTime", new TableInfo.Column("zoneThreeTime", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRMSummary.put("zoneFourTime", new TableInfo.Column("zoneFourTime", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRMSummary.put("zoneFiveTime", new TableInfo.Column("zoneFiveTime", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRMSummary.put("minHeartRate", new TableInfo.Column("minHeartRate", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRMSummary.put("maxHeartRate", new TableInfo.Column("maxHeartRate", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRMSummary.put("avgHeartRate", new TableInfo.Column("avgHeartRate", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRMSummary.put("avgEffort", new TableInfo.Column("avgEffort", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRMSummary.put("minEffort", new TableInfo.Column("minEffort", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRMSummary.put("maxEffort", new TableInfo.Column("maxEffort", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRMSummary.put("totalCalories", new TableInfo.Column("totalCalories", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRMSummary.put("zoneOneCalories", new TableInfo.Column("zoneOneCalories", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRMSummary.put("zoneTwoCalories", new TableInfo.Column("zoneTwoCalories", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRMSummary.put("zoneThreeCalories", new TableInfo.Column("zoneThreeCalories", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRMSummary.put("zoneFourCalories", new TableInfo.Column("zoneFourCalories", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRMSummary.put("zoneFiveCalories", new TableInfo.Column("zoneFiveCalories", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRMSummary.put("totalSteps", new TableInfo.Column("totalSteps", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRMSummary.put("zoneOneSteps", new TableInfo.Column("zoneOneSteps", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRMSummary.put("zoneTwoSteps", new TableInfo.Column("zoneTwoSteps", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRMSummary.put("zoneThreeSteps", new TableInfo.Column("zoneThreeSteps", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRMSummary.put("zoneFourSteps", new TableInfo.Column("zoneFourSteps", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRMSummary.put("zoneFiveSteps", new TableInfo.Column("zoneFiveSteps", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRMSummary.put("avgCadence", new TableInfo.Column("avgCadence", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRMSummary.put("maxCadence", new TableInfo.Column("maxCadence", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRMSummary.put("minCadence", new TableInfo.Column("minCadence", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRMSummary.put("zoneOneCadence", new TableInfo.Column("zoneOneCadence", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRMSummary.put("zoneTwoCadence", new TableInfo.Column("zoneTwoCadence", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRMSummary.put("zoneThreeCadence", new TableInfo.Column("zoneThreeCadence", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRMSummary.put("zoneFourCadence", new TableInfo.Column("zoneFourCadence", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRMSummary.put("zoneFiveCadence", new TableInfo.Column("zoneFiveCadence", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysRMSummary = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesRMSummary = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoRMSummary = new TableInfo("RMSummary", _columnsRMSummary, _foreignKeysRMSummary, _indicesRMSummary);
                final TableInfo _existingRMSummary = TableInfo.read(_db, "RMSummary");
                if (!_infoRMSummary.equals(_existingRMSummary)) {
                    return new RoomOpenHelper.ValidationResult(false, "RMSummary(com.taldevex.app.sdk.persistence.entities.training.RMSummary).\n"
                            + " Expected:\n" + _infoRMSummary + "\n"
                            + " Found:\n" + _existingRMSummary);
                }
                // Nineteen columns, of which only start, duration and groupMode are NOT NULL.
                // summaries, heartRateRecords and stepsRecords are all stored as TEXT and must
                // stay TEXT in both the CREATE statement and this map.
                final HashMap<String, TableInfo.Column> _columnsRMTrainingModel = new HashMap<String, TableInfo.Column>(19);
                _columnsRMTrainingModel.put("start", new TableInfo.Column("start", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRMTrainingModel.put("end", new TableInfo.Column("end", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRMTrainingModel.put("deviceType", new TableInfo.Column("deviceType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRMTrainingModel.put("duration", new TableInfo.Column("duration", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRMTrainingModel.put("trainingTypeUUID", new TableInfo.Column("trainingTypeUUID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRMTrainingModel.put("groupMode", new TableInfo.Column("groupMode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRMTrainingModel.put("summaries", new TableInfo.Column("summaries", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRMTrainingModel.put("sensorUUID", new TableInfo.Column("sensorUUID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRMTrainingModel.put("sensorName", new TableInfo.Column("sensorName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRMTrainingModel.put("uploadedAt", new TableInfo.Column("uploadedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRMTrainingModel.put("trainingType", new TableInfo.Column("trainingType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRMTrainingModel.put("useSteps", new TableInfo.Column("useSteps", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRMTrainingModel.put("stepsOptions", new TableInfo.Column("stepsOptions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRMTrainingModel.put("isRemote", new TableInfo.Column("isRemote", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRMTrainingModel.put("roomUUID", new TableInfo.Column("roomUUID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRMTrainingModel.put("configurationUUID", new TableInfo.Column("configurationUUID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRMTrainingModel.put("classDelay", new TableInfo.Column("classDelay", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRMTrainingModel.put("heartRateRecords", new TableInfo.Column("heartRateRecords", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRMTrainingModel.put("stepsRecords", new TableInfo.Column("stepsRecords", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysRMTrainingModel = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesRMTrainingModel = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoRMTrainingModel = new TableInfo("RMTrainingModel", _columnsRMTrainingModel, _foreignKeysRMTrainingModel, _indicesRMTrainingModel);
                final TableInfo _existingRMTrainingModel = TableInfo.read(_db, "RMTrainingModel");
                if (!_infoRMTrainingModel.equals(_existingRMTrainingModel)) {
                    return new RoomOpenHelper.ValidationResult(false, "RMTrainingModel(com.taldevex.app.sdk.persistence.entities.training.RMTrainingModel).\n"
                            + " Expected:\n" + _infoRMTrainingModel + "\n"
                            + " Found:\n" + _existingRMTrainingModel);
                }
                // sensorName is the key (position 1) even though it is declared third. The key
                // position, not the insertion order of this map, defines the key, and map order
                // plays no part in the comparison.
                final HashMap<String, TableInfo.Column> _columnsRMSensor = new HashMap<String, TableInfo.Column>(5);
                _columnsRMSensor.put("sensorUUID", new TableInfo.Column("sensorUUID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRMSensor.put("sensorMac", new TableInfo.Column("sensorMac", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRMSensor.put("sensorName", new TableInfo.Column("sensorName", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRMSensor.put("ownershipType", new TableInfo.Column("ownershipType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRMSensor.put("updateDate", new TableInfo.Column("updateDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysRMSensor = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesRMSensor = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoRMSensor = new TableInfo("RMSensor", _columnsRMSensor, _foreignKeysRMSensor, _indicesRMSensor);
                final TableInfo _existingRMSensor = TableInfo.read(_db, "RMSensor");
                if (!_infoRMSensor.equals(_existingRMSensor)) {
                    return new RoomOpenHelper.ValidationResult(false, "RMSensor(com.taldevex.app.sdk.persistence.entities.sensor.RMSensor).\n"
                            + " Expected:\n" + _infoRMSensor + "\n"
                            + " Found:\n" + _existingRMSensor);
                }
                // useSteps is nullable TEXT here, whereas useHeartRate, useGPS and useCycling are
                // INTEGER NOT NULL. The CREATE statement for RMTrainingType must declare the same
                // types and nullability.
                final HashMap<String, TableInfo.Column> _columnsRMTrainingType = new HashMap<String, TableInfo.Column>(6);
                _columnsRMTrainingType.put("trainingTypeUUID", new TableInfo.Column("trainingTypeUUID", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRMTrainingType.put("trainingName", new TableInfo.Column("trainingName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRMTrainingType.put("useHeartRate", new TableInfo.Column("useHeartRate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRMTrainingType.put("useSteps", new TableInfo.Column("useSteps", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRMTrainingType.put("useGPS", new TableInfo.Column("useGPS", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRMTrainingType.put("useCycling", new TableInfo.Column("useCycling", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysRMTrainingType = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesRMTrainingType = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoRMTrainingType = new TableInfo("RMTrainingType", _columnsRMTrainingType, _foreignKeysRMTrainingType, _indicesRMTrainingType);
                final TableInfo _existingRMTrainingType = TableInfo.read(_db, "RMTrainingType");
                if (!_infoRMTrainingType.equals(_existingRMTrainingType)) {
                    return new RoomOpenHelper.ValidationResult(false, "RMTrainingType(com.taldevex.app.sdk.persistence.entities.training.RMTrainingType).\n"
                            + " Expected:\n" + _infoRMTrainingType + "\n"
                            + " Found:\n" + _existingRMTrainingType);
                }
                // The id key has no AUTOINCREMENT, and the three lastUsed columns are nullable
                // TEXT; four columns, hence capacity 4.
                final HashMap<String, TableInfo.Column> _columnsRMTrainingPreferences = new HashMap<String, TableInfo.Column>(4);
                _columnsRMTrainingPreferences.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRMTrainingPreferences.put("lastUsedRMSensor", new TableInfo.Column("lastUsedRMSensor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRMTrainingPreferences.put("lastUsedRMTrainingType", new TableInfo.Column("lastUsedRMTrainingType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRMTrainingPreferences.put("lastUsedSensorMac", new TableInfo.Column("lastUsedSensorMac", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysRMTrainingPreferences = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesRMTrainingPreferences = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoRMTrainingPreferences = new TableInfo("RMTrainingPreferences", _columnsRMTrainingPreferences, _foreignKeysRMTrainingPreferences, _indicesRMTrainingPreferences);
                final TableInfo _existingRMTrainingPreferences = TableInfo.read(_db, "RMTrainingPreferences");
                if (!_infoRMTrainingPreferences.equals(_existingRMTrainingPreferences)) {
                    return new RoomOpenHelper.ValidationResult(false, "RMTrainingPreferences(com.taldevex.app.sdk.persistence.entities.training.RMTrainingPreferences).\n"
                            + " Expected:\n" + _infoRMTrainingPreferences + "\n"
                            + " Found:\n" + _existingRMTrainingPreferences);
                }
                // Reached only when all nine comparisons matched; a successful result carries no
                // message.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "096cc53b28627bbe743c974ec5f965c0", "edb341c068129174a6b6c26d9e08a6f7");
        // The SQLite configuration carries the app context, the file name from Room's
        // configuration and the callback built above. A null name makes the helper open an
        // in-memory database instead of a file.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(_openCallback)
                .build();
        // The helper comes from the factory in Room's configuration, so the SQLite binding is
        // chosen by whoever built that configuration. RoomDatabase keeps the returned helper and
        // opens its connections through it.
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    // Lists every table whose writes should notify observers registered with the tracker. All nine
    // entity tables are listed, and a table left out of this list would never trigger them. There
    // are no full-text shadow tables and no views, so both maps are empty.
    @Override
    public InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "user","HeartRateDerivedData","Reward","StepsDerivedData","RMSummary","RMTrainingModel","RMSensor","RMTrainingType","RMTrainingPreferences");
    }

    // Deletes every row from the nine entity tables in one transaction, keeping the tables
    // themselves and room_master_table. It must not run on the main thread: assertNotMainThread
    // throws there unless main-thread queries were allowed. Since no foreign keys are declared,
    // the DELETE order does not matter.
    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        // The writable connection is fetched before the transaction starts, so the finally block
        // can checkpoint and vacuum the same connection even if a DELETE throws.
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // If any DELETE throws, setTransactionSuccessful is skipped and endTransaction in the
            // finally block rolls back every delete, so the tables are never left partly cleared.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `user`");
            _db.execSQL("DELETE FROM `HeartRateDerivedData`");
            _db.execSQL("DELETE FROM `Reward`");
            _db.execSQL("DELETE FROM `StepsDerivedData`");
            _db.execSQL("DELETE FROM `RMSummary`");
            _db.execSQL("DELETE FROM `RMTrainingModel`");
            _db.execSQL("DELETE FROM `RMSensor`");
            _db.execSQL("DELETE FROM `RMTrainingType`");
            _db.execSQL("DELETE FROM `RMTrainingPreferences`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs a full write-ahead-log checkpoint, moving committed changes from the log into
            // the main file. The returned cursor is closed at once because only the side effect is
            // used.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so the step is skipped when the caller
            // still has an outer transaction open. In that case the space freed by the deletes is
            // not reclaimed here.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    // Maps each of the nine DAO interfaces to the converter classes its implementation reports as
    // required. While initialising, Room checks this map against the converters supplied to its
    // builder and rejects a missing one.
    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(UserDao.class, UserDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(HeartRateDerivedDataDao.class, HeartRateDerivedDataDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(RewardsDao.class, RewardsDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(SummaryDao.class, SummaryDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(TrainingModelDao.class, TrainingModelDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(StepsDerivedDataDao.class, StepsDerivedDataDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(SensorDao.class, SensorDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(TrainingTypeDao.class, TrainingTypeDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(TrainingPreferencesDao.class, TrainingPreferencesDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    // Double-checked lazy creation. The unsynchronized read returns the cached DAO on the common
    // path. The second null check inside the lock stops two threads that both saw null from
    // building two instances. The lock is this database object, shared by all nine getters, so
    // first calls to different getters briefly wait on each other.
    @Override
    public UserDao userDao() {
        // Fast path: once set, the field is never cleared, so a non-null read can be returned
        // without locking.
        if (_userDao != null) {
            return _userDao;
        } else {
            synchronized(this) {
                // Re-check under the lock, because another thread may have assigned the field
                // between the first read and entering this block.
                if(_userDao == null) {
                    _userDao = new UserDao_Impl(this);
                }
                return _userDao;
            }
        }
    }

    // Returns one shared HeartRateDerivedDataDao_Impl bound to this database; after the first call
    // no other instance is ever constructed.
    @Override
    public HeartRateDerivedDataDao heartRateDerivedDataDao() {
        if (_heartRateDerivedDataDao != null) {
            return _heartRateDerivedDataDao;
        } else {
            synchronized(this) {
                if(_heartRateDerivedDataDao == null) {
                    _heartRateDerivedDataDao = new HeartRateDerivedDataDao_Impl(this);
                }
                return _heartRateDerivedDataDao;
            }
        }
    }

    // The rewards DAO is built on first request rather than when the database is constructed, so
    // code that never reads rewards never creates it.
    @Override
    public RewardsDao rewardsDao() {
        if (_rewardsDao != null) {
            return _rewardsDao;
        } else {
            synchronized(this) {
                if(_rewardsDao == null) {
                    _rewardsDao = new RewardsDao_Impl(this);
                }
                return _rewardsDao;
            }
        }
    }

    // Same locking as userDao. The returned object is tied to this database instance, so a second
    // LibraryDatabase_Impl gets its own StepsDerivedDataDao_Impl.
    @Override
    public StepsDerivedDataDao stepsDerivedDataDao() {
        if (_stepsDerivedDataDao != null) {
            return _stepsDerivedDataDao;
        } else {
            synchronized(this) {
                if(_stepsDerivedDataDao == null) {
                    _stepsDerivedDataDao = new StepsDerivedDataDao_Impl(this);
                }
                return _stepsDerivedDataDao;
            }
        }
    }

    // Returns the cached SummaryDao; concurrent first callers all receive the single instance
    // assigned under the lock.
    @Override
    public SummaryDao summaryDao() {
        if (_summaryDao != null) {
            return _summaryDao;
        } else {
            synchronized(this) {
                if(_summaryDao == null) {
                    _summaryDao = new SummaryDao_Impl(this);
                }
                return _summaryDao;
            }
        }
    }

    // The inner null check is what guarantees a single TrainingModelDao_Impl; dropping it would
    // let two racing threads each construct one and return different objects.
    @Override
    public TrainingModelDao trainingModelDao() {
        if (_trainingModelDao != null) {
            return _trainingModelDao;
        } else {
            synchronized(this) {
                if(_trainingModelDao == null) {
                    _trainingModelDao = new TrainingModelDao_Impl(this);
                }
                return _trainingModelDao;
            }
        }
    }

    // Lazily creates the sensor DAO. The value returned from inside the synchronized block is the
    // one read after the re-check, whether this thread built it or found it already set.
    @Override
    public SensorDao sensorDao() {
        if (_sensorDao != null) {
            return _sensorDao;
        } else {
            synchronized(this) {
                if(_sensorDao == null) {
                    _sensorDao = new SensorDao_Impl(this);
                }
                return _sensorDao;
            }
        }
    }

    // Returns the cached TrainingTypeDao, creating it under this object's monitor on the first
    // call only.
    @Override
    public TrainingTypeDao trainingTypeDao() {
        if (_trainingTypeDao != null) {
            return _trainingTypeDao;
        } else {
            synchronized(this) {
                if(_trainingTypeDao == null) {
                    _trainingTypeDao = new TrainingTypeDao_Impl(this);
                }
                return _trainingTypeDao;
            }
        }
    }

    // Last lazy getter. The volatile field write happens inside the lock, so later unsynchronized
    // reads by any thread see the completed TrainingPreferencesDao_Impl.
    @Override
    public TrainingPreferencesDao trainingPreferencesDao() {
        if (_trainingPreferencesDao != null) {
            return _trainingPreferencesDao;
        } else {
            synchronized(this) {
                if(_trainingPreferencesDao == null) {
                    _trainingPreferencesDao = new TrainingPreferencesDao_Impl(this);
                }
                return _trainingPreferencesDao;
            }
        }
    }
}
