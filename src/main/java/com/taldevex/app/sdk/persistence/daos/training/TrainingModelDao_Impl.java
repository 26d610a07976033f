/*
 * Stores, reads and removes training sessions in the RMTrainingModel table of a Room database,
 * with every write and read exposed as an RxJava Completable or Single. The constructor builds
 * three entity adapters and three reusable delete statements, all bound to the same database, and
 * the public methods only run those objects inside a transaction. The binding code in the insert
 * and update adapters and the row-reading code in the three queries must keep the same nineteen
 * columns in step. Summary values and the heart-rate and step record lists become text through two
 * converter instances shared by all of these paths. Rows are matched by their start value in each
 * single-row delete, update and lookup.
 */
package com.taldevex.app.sdk.persistence.daos.training;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.rxjava3.EmptyResultSetException;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.taldevex.app.sdk.api.dto.training.TrainingRecords;
import com.taldevex.app.sdk.persistence.converters.training.TrainingRecordsConverters;
import com.taldevex.app.sdk.persistence.converters.training.TrainingSummaryValuesConverter;
import com.taldevex.app.sdk.persistence.entities.training.RMTrainingModel;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The suppressed warnings cover the raw and deprecated Room and Cursor calls in this class; they
 * change no behaviour.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TrainingModelDao_Impl implements TrainingModelDao {
    // Database that every adapter, shared statement, transaction and query in this class runs
    // against; it is passed to each adapter in the constructor, so all of them stay tied to this
    // one instance.
    private final RoomDatabase __db;

    // Turns the summaries field into column text on insert and update, and back into summary
    // values when rows are read; one instance serves every method.
    private final TrainingSummaryValuesConverter __summaryValuesConverter = new TrainingSummaryValuesConverter();

    // Turns the heart-rate and step record lists into text for the heartRateRecords and
    // stepsRecords columns, and parses them back when reading.
    private final TrainingRecordsConverters __recordsConverters = new TrainingRecordsConverters();

    // Inserts a whole RMTrainingModel row; used only by insertTrainingModel.
    private final EntityInsertionAdapter<RMTrainingModel> __insertionAdapterOfRMTrainingModel;

    // Deletes the row whose start equals the entity's start; used only by deleteTrainingModel.
    private final EntityDeletionOrUpdateAdapter<RMTrainingModel> __deletionAdapterOfRMTrainingModel;

    // Rewrites every column of the row whose start equals the entity's start; used only by
    // updateTrainingModel.
    private final EntityDeletionOrUpdateAdapter<RMTrainingModel> __updateAdapterOfRMTrainingModel;

    // Reusable statement that empties the table; acquired and released in deleteAll.
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    // Reusable statement that removes rows which already have an upload time; acquired and
    // released in deleteUploadedTrainings.
    private final SharedSQLiteStatement __preparedStmtOfDeleteUploaded;

    // Reusable statement that removes the row with a given start; acquired, bound and released in
    // cancelTrainingModel.
    private final SharedSQLiteStatement __preparedStmtOfDeleteByStart;

    // Builds all adapters and shared statements eagerly, so the SQL and binding code for every
    // write exists before any method runs, while the statements themselves are compiled by Room
    // only when first needed.
    public TrainingModelDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // Binds the nineteen placeholders in the order of the column list below; a column added to
        // the list without a matching bind at the same index would shift every later value into
        // the wrong column.
        this.__insertionAdapterOfRMTrainingModel = new EntityInsertionAdapter<RMTrainingModel>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint conflict, such as a duplicate unique key, abort this
                // statement and throw, which skips setTransactionSuccessful in insertTrainingModel
                // so nothing is kept and the Completable ends in error.
                return "INSERT OR ABORT INTO `RMTrainingModel` (`start`,`end`,`deviceType`,`duration`,`trainingTypeUUID`,`groupMode`,`summaries`,`sensorUUID`,`sensorName`,`uploadedAt`,`trainingType`,`useSteps`,`stepsOptions`,`isRemote`,`roomUUID`,`configurationUUID`,`classDelay`,`heartRateRecords`,`stepsRecords`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, RMTrainingModel value) {
                // Nullable text columns all follow this pattern: a null getter result is bound as
                // SQL NULL, otherwise the string itself is bound.
                if (value.getStart() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getStart());
                }
                if (value.getEnd() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getEnd());
                }
                if (value.getDeviceType() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getDeviceType());
                }
                // Duration is always bound, with no null branch; the query methods read it back
                // with getFloat, so callers receive it at float precision.
                stmt.bindDouble(4, value.getDuration());
                if (value.getTrainingTypeUUID() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getTrainingTypeUUID());
                }
                // groupMode is likewise always bound, as an integer.
                stmt.bindLong(6, value.getGroupMode());
                // The summaries are stored as the converter's text; if the converter returns null,
                // the column is NULL and reads back through fromStringToSummaryValues with a null
                // input.
                final String _tmp = __summaryValuesConverter.fromSummaryValuesToDataList(value.getSummaries());
                if (_tmp == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, _tmp);
                }
                if (value.getSensorUUID() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getSensorUUID());
                }
                if (value.getSensorName() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getSensorName());
                }
                if (value.getUploadedAt() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getUploadedAt());
                }
                if (value.getTrainingType() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getTrainingType());
                }
                // useSteps is a boxed integer: null becomes NULL, any other value is stored as a
                // long.
                if (value.getUseSteps() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindLong(12, value.getUseSteps());
                }
                if (value.getStepsOptions() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getStepsOptions());
                }
                // The Boolean remote flag is stored as an integer: true becomes 1, false becomes
                // 0, and null stays NULL, so three states survive a round trip.
                final Integer _tmp_1 = value.getRemote() == null ? null : (value.getRemote() ? 1 : 0);
                if (_tmp_1 == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindLong(14, _tmp_1);
                }
                if (value.getRoomUUID() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getRoomUUID());
                }
                if (value.getConfigurationUUID() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getConfigurationUUID());
                }
                if (value.getClassDelay() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindLong(17, value.getClassDelay());
                }
                // The records object fills two columns; when it is null both are bound NULL, and
                // the readers then rebuild the model with no records object at all.
                final TrainingRecords _tmpRecords = value.getRecords();
                if (_tmpRecords != null) {
                    final String _tmp_2 = __recordsConverters.fromHeartRateDeriveDataList(_tmpRecords.getHeartRateRecords());
                    if (_tmp_2 == null) {
                        stmt.bindNull(18);
                    } else {
                        stmt.bindString(18, _tmp_2);
                    }
                    final String _tmp_3 = __recordsConverters.fromStepsDeriveDataList(_tmpRecords.getStepsRecords());
                    if (_tmp_3 == null) {
                        stmt.bindNull(19);
                    } else {
                        stmt.bindString(19, _tmp_3);
                    }
                } else {
                    // Both record columns must be bound even without records, because every
                    // placeholder needs a value for this row and a reused statement could
                    // otherwise carry over values from a previous bind.
                    stmt.bindNull(18);
                    stmt.bindNull(19);
                }
            }
        };
        // Only the start column is bound, so any two models with the same start delete the same
        // row no matter how their other fields differ.
        this.__deletionAdapterOfRMTrainingModel = new EntityDeletionOrUpdateAdapter<RMTrainingModel>(__db) {
            @Override
            public String createQuery() {
                // In SQL, start = NULL is never true, so deleting a model whose start is null
                // removes nothing and raises no error.
                return "DELETE FROM `RMTrainingModel` WHERE `start` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, RMTrainingModel value) {
                // Null start is bound as NULL, which, as above, matches no row.
                if (value.getStart() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getStart());
                }
            }
        };
        // Mirrors the insert binding for placeholders one to nineteen and adds a twentieth for the
        // WHERE clause, so the two bind methods must be changed together.
        this.__updateAdapterOfRMTrainingModel = new EntityDeletionOrUpdateAdapter<RMTrainingModel>(__db) {
            @Override
            public String createQuery() {
                // Because start is both set and matched with the same value, an update can never
                // move a row to a new start; a model whose start matches no row updates nothing
                // and does not fail.
                return "UPDATE OR ABORT `RMTrainingModel` SET `start` = ?,`end` = ?,`deviceType` = ?,`duration` = ?,`trainingTypeUUID` = ?,`groupMode` = ?,`summaries` = ?,`sensorUUID` = ?,`sensorName` = ?,`uploadedAt` = ?,`trainingType` = ?,`useSteps` = ?,`stepsOptions` = ?,`isRemote` = ?,`roomUUID` = ?,`configurationUUID` = ?,`classDelay` = ?,`heartRateRecords` = ?,`stepsRecords` = ? WHERE `start` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, RMTrainingModel value) {
                if (value.getStart() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getStart());
                }
                if (value.getEnd() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getEnd());
                }
                if (value.getDeviceType() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getDeviceType());
                }
                // Duration and groupMode are again bound without a null check, exactly as in the
                // insert binding.
                stmt.bindDouble(4, value.getDuration());
                if (value.getTrainingTypeUUID() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getTrainingTypeUUID());
                }
                stmt.bindLong(6, value.getGroupMode());
                final String _tmp = __summaryValuesConverter.fromSummaryValuesToDataList(value.getSummaries());
                if (_tmp == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, _tmp);
                }
                if (value.getSensorUUID() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getSensorUUID());
                }
                if (value.getSensorName() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getSensorName());
                }
                if (value.getUploadedAt() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getUploadedAt());
                }
                if (value.getTrainingType() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getTrainingType());
                }
                if (value.getUseSteps() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindLong(12, value.getUseSteps());
                }
                if (value.getStepsOptions() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getStepsOptions());
                }
                // Same true to 1, false to 0, null to NULL mapping as on insert, so the update and
                // the readers agree on the flag.
                final Integer _tmp_1 = value.getRemote() == null ? null : (value.getRemote() ? 1 : 0);
                if (_tmp_1 == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindLong(14, _tmp_1);
                }
                if (value.getRoomUUID() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getRoomUUID());
                }
                if (value.getConfigurationUUID() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getConfigurationUUID());
                }
                if (value.getClassDelay() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindLong(17, value.getClassDelay());
                }
                final TrainingRecords _tmpRecords = value.getRecords();
                if (_tmpRecords != null) {
                    final String _tmp_2 = __recordsConverters.fromHeartRateDeriveDataList(_tmpRecords.getHeartRateRecords());
                    if (_tmp_2 == null) {
                        stmt.bindNull(18);
                    } else {
                        stmt.bindString(18, _tmp_2);
                    }
                    final String _tmp_3 = __recordsConverters.fromStepsDeriveDataList(_tmpRecords.getStepsRecords());
                    if (_tmp_3 == null) {
                        stmt.bindNull(19);
                    } else {
                        stmt.bindString(19, _tmp_3);
                    }
                } else {
                    stmt.bindNull(18);
                    stmt.bindNull(19);
                }
                // The twentieth placeholder is the WHERE value; it repeats the start bound at
                // index one, which is why the SET of start leaves the key unchanged.
                if (value.getStart() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.getStart());
                }
            }
        };
        // Has no placeholders, so deleteAll can run it with no binding step.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM RMTrainingModel";
                return _query;
            }
        };
        // Removes only rows that have an upload time, leaving both pending and unfinished sessions
        // untouched.
        this.__preparedStmtOfDeleteUploaded = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // SQLite accepts the postfix NOT NULL as a synonym for IS NOT NULL, so this
                // matches every row whose uploadedAt is set.
                final String _query = "DELETE FROM RMTrainingModel WHERE uploadedAt NOT NULL";
                return _query;
            }
        };
        // One placeholder, the start value, bound in cancelTrainingModel before each run.
        this.__preparedStmtOfDeleteByStart = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM RMTrainingModel WHERE start=?";
                return _query;
            }
        };
    }

    // Nothing touches the database until the Completable is subscribed, and each new subscription
    // inserts again, so subscribing twice to the same Completable leads to a second insert of the
    // same model.
    @Override
    public Completable insertTrainingModel(final RMTrainingModel t) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // The transaction wraps the single insert so that a failure rolls back and the
                // exception reaches the subscriber as an error.
                __db.beginTransaction();
                try {
                    __insertionAdapterOfRMTrainingModel.insert(t);
                    // Marking success before returning lets endTransaction commit; if insert
                    // throws, this line is skipped and endTransaction rolls back.
                    __db.setTransactionSuccessful();
                    return null;
                } finally {
                    // endTransaction runs in finally so the transaction is closed on both success
                    // and failure, never left open on the database.
                    __db.endTransaction();
                }
            }
        });
    }

    // Deletes by the model's start value; as with insert, the work happens on subscription and
    // repeats for each subscriber.
    @Override
    public Completable deleteTrainingModel(final RMTrainingModel m) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                __db.beginTransaction();
                try {
                    // handle runs the DELETE bound from this model; zero matched rows, for
                    // instance a start that is not stored, still completes normally.
                    __deletionAdapterOfRMTrainingModel.handle(m);
                    __db.setTransactionSuccessful();
                    return null;
                } finally {
                    __db.endTransaction();
                }
            }
        });
    }

    // Empties the whole table, whatever the rows' upload or finish state.
    @Override
    public Completable deleteAll() {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // The shared statement is acquired before the transaction and released in finally,
                // so it returns for reuse even when the delete throws.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return null;
                } finally {
                    __db.endTransaction();
                    // Release comes after endTransaction, so the statement is not handed back
                    // while this transaction still uses it.
                    __preparedStmtOfDeleteAll.release(_stmt);
                }
            }
        });
    }

    // Deletes one session by its start value without needing a model object; the argument is bound
    // at subscription time, inside the callable.
    @Override
    public Completable cancelTrainingModel(final String start) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByStart.acquire();
                // A null start is bound as NULL, and start = NULL matches nothing, so a null
                // argument completes without deleting.
                if (start == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, start);
                }
                // Binding happens before the transaction begins; the transaction then covers only
                // the delete itself.
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return null;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfDeleteByStart.release(_stmt);
                }
            }
        });
    }

    // Clears every session that has an upload time, following the same acquire, transact and
    // release order as deleteAll.
    @Override
    public Completable deleteUploadedTrainings() {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUploaded.acquire();
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return null;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfDeleteUploaded.release(_stmt);
                }
            }
        });
    }

    // Rewrites all columns of the stored row with this model's start; like the other writes, it
    // runs once per subscription.
    @Override
    public Completable updateTrainingModel(final RMTrainingModel t) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                __db.beginTransaction();
                try {
                    // handle binds all twenty placeholders and executes the UPDATE; a conflict
                    // under OR ABORT throws here, skipping the success mark so the transaction
                    // rolls back.
                    __updateAdapterOfRMTrainingModel.handle(t);
                    __db.setTransactionSuccessful();
                    return null;
                } finally {
                    __db.endTransaction();
                }
            }
        });
    }

    // Emits the single row whose start equals the argument, or an EmptyResultSetException error
    // when there is none.
    @Override
    public Single<RMTrainingModel> getTraining(final String start) {
        // LIMIT 1 stops at the first row, so if several rows shared a start only one would be
        // returned, chosen by SQLite.
        final String _sql = "SELECT * FROM RMTrainingModel WHERE start=? LIMIT 1";
        // The query object is taken from Room's pool with room for one argument, and it is bound
        // here when getTraining is called, not at subscription, so the start value is fixed when
        // the Single is created.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null start binds NULL, which matches no row, so such a Single always fails with
        // EmptyResultSetException.
        if (start == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, start);
        }
        // The Single reruns the query for each subscription and turns any exception, including the
        // empty-result one below, into an error signal.
        return RxRoom.createSingle(new Callable<RMTrainingModel>() {
            @Override
            public RMTrainingModel call() throws Exception {
                // The query runs without cancellation support and without wrapping in a
                // transaction; the cursor it returns is closed in finally.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column positions are looked up by name before reading, so a missing column
                    // throws right away and the Single fails rather than reading the wrong field.
                    final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start");
                    final int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "end");
                    final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
                    final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
                    final int _cursorIndexOfTrainingTypeUUID = CursorUtil.getColumnIndexOrThrow(_cursor, "trainingTypeUUID");
                    final int _cursorIndexOfGroupMode = CursorUtil.getColumnIndexOrThrow(_cursor, "groupMode");
                    final int _cursorIndexOfSummaries = CursorUtil.getColumnIndexOrThrow(_cursor, "summaries");
                    final int _cursorIndexOfSensorUUID = CursorUtil.getColumnIndexOrThrow(_cursor, "sensorUUID");
                    final int _cursorIndexOfSensorName = CursorUtil.getColumnIndexOrThrow(_cursor, "sensorName");
                    final int _cursorIndexOfUploadedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadedAt");
                    final int _cursorIndexOfTrainingType = CursorUtil.getColumnIndexOrThrow(_cursor, "trainingType");
                    final int _cursorIndexOfUseSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "useSteps");
                    final int _cursorIndexOfStepsOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "stepsOptions");
                    final int _cursorIndexOfRemote = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemote");
                    final int _cursorIndexOfRoomUUID = CursorUtil.getColumnIndexOrThrow(_cursor, "roomUUID");
                    final int _cursorIndexOfConfigurationUUID = CursorUtil.getColumnIndexOrThrow(_cursor, "configurationUUID");
                    final int _cursorIndexOfClassDelay = CursorUtil.getColumnIndexOrThrow(_cursor, "classDelay");
                    final int _cursorIndexOfHeartRateRecords = CursorUtil.getColumnIndexOrThrow(_cursor, "heartRateRecords");
                    final int _cursorIndexOfStepsRecords = CursorUtil.getColumnIndexOrThrow(_cursor, "stepsRecords");
                    final RMTrainingModel _result;
                    // moveToFirst returns false when no row matched, leaving the result null so
                    // the check below raises the empty-result error.
                    if(_cursor.moveToFirst()) {
                        final TrainingRecords _tmpRecords;
                        // A records object is built when at least one of the two record columns is
                        // non-NULL; for example, heart-rate text present and steps NULL gives a
                        // records object whose step list comes from converting a null string.
                        if (!(_cursor.isNull(_cursorIndexOfHeartRateRecords) && _cursor.isNull(_cursorIndexOfStepsRecords))) {
                            _tmpRecords = new TrainingRecords();
                            final String _tmp;
                            _tmp = _cursor.getString(_cursorIndexOfHeartRateRecords);
                            _tmpRecords.setHeartRateRecords(__recordsConverters.fromStringToHeartRateDerivedDataList(_tmp));
                            final String _tmp_1;
                            _tmp_1 = _cursor.getString(_cursorIndexOfStepsRecords);
                            _tmpRecords.setStepsRecords(__recordsConverters.fromStringToStepsDerivedDataList(_tmp_1));
                        } else {
                            // Both record columns NULL yields a model with null records, which
                            // matches the insert and update binding of a null records object.
                            _tmpRecords = null;
                        }
                        _result = new RMTrainingModel();
                        final String _tmpStart;
                        _tmpStart = _cursor.getString(_cursorIndexOfStart);
                        _result.setStart(_tmpStart);
                        final String _tmpEnd;
                        _tmpEnd = _cursor.getString(_cursorIndexOfEnd);
                        _result.setEnd(_tmpEnd);
                        final String _tmpDeviceType;
                        _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
                        _result.setDeviceType(_tmpDeviceType);
                        final float _tmpDuration;
                        // Duration is read as a float, while it was written with bindDouble, so
                        // precision beyond float is lost on the way back.
                        _tmpDuration = _cursor.getFloat(_cursorIndexOfDuration);
                        _result.setDuration(_tmpDuration);
                        final String _tmpTrainingTypeUUID;
                        _tmpTrainingTypeUUID = _cursor.getString(_cursorIndexOfTrainingTypeUUID);
                        _result.setTrainingTypeUUID(_tmpTrainingTypeUUID);
                        final int _tmpGroupMode;
                        _tmpGroupMode = _cursor.getInt(_cursorIndexOfGroupMode);
                        _result.setGroupMode(_tmpGroupMode);
                        final String _tmp_2;
                        _tmp_2 = _cursor.getString(_cursorIndexOfSummaries);
                        _result.setSummaries(__summaryValuesConverter.fromStringToSummaryValues(_tmp_2));
                        final String _tmpSensorUUID;
                        _tmpSensorUUID = _cursor.getString(_cursorIndexOfSensorUUID);
                        _result.setSensorUUID(_tmpSensorUUID);
                        final String _tmpSensorName;
                        _tmpSensorName = _cursor.getString(_cursorIndexOfSensorName);
                        _result.setSensorName(_tmpSensorName);
                        final String _tmpUploadedAt;
                        _tmpUploadedAt = _cursor.getString(_cursorIndexOfUploadedAt);
                        _result.setUploadedAt(_tmpUploadedAt);
                        final String _tmpTrainingType;
                        _tmpTrainingType = _cursor.getString(_cursorIndexOfTrainingType);
                        _result.setTrainingType(_tmpTrainingType);
                        final Integer _tmpUseSteps;
                        // Nullable integers are checked with isNull first, because getInt on a
                        // NULL column returns 0 rather than null.
                        if (_cursor.isNull(_cursorIndexOfUseSteps)) {
                            _tmpUseSteps = null;
                        } else {
                            _tmpUseSteps = _cursor.getInt(_cursorIndexOfUseSteps);
                        }
                        _result.setUseSteps(_tmpUseSteps);
                        final String _tmpStepsOptions;
                        _tmpStepsOptions = _cursor.getString(_cursorIndexOfStepsOptions);
                        _result.setStepsOptions(_tmpStepsOptions);
                        final Boolean _tmpRemote;
                        final Integer _tmp_3;
                        // The remote flag is read as a nullable integer first, so a NULL column
                        // restores a null Boolean instead of false.
                        if (_cursor.isNull(_cursorIndexOfRemote)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getInt(_cursorIndexOfRemote);
                        }
                        // Any non-zero stored value counts as true; for example, a stored 1 or 2
                        // gives true and 0 gives false.
                        _tmpRemote = _tmp_3 == null ? null : _tmp_3 != 0;
                        _result.setRemote(_tmpRemote);
                        final String _tmpRoomUUID;
                        _tmpRoomUUID = _cursor.getString(_cursorIndexOfRoomUUID);
                        _result.setRoomUUID(_tmpRoomUUID);
                        final String _tmpConfigurationUUID;
                        _tmpConfigurationUUID = _cursor.getString(_cursorIndexOfConfigurationUUID);
                        _result.setConfigurationUUID(_tmpConfigurationUUID);
                        final Integer _tmpClassDelay;
                        if (_cursor.isNull(_cursorIndexOfClassDelay)) {
                            _tmpClassDelay = null;
                        } else {
                            _tmpClassDelay = _cursor.getInt(_cursorIndexOfClassDelay);
                        }
                        _result.setClassDelay(_tmpClassDelay);
                        // The records object, built before the model itself, is attached last;
                        // this order does not change the result.
                        _result.setRecords(_tmpRecords);
                    } else {
                        _result = null;
                    }
                    // An empty result is reported as an error carrying the SQL text, never as a
                    // null value, because a Single cannot emit null.
                    if(_result == null) {
                        throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                    }
                    return _result;
                } finally {
                    // Closing in finally releases the cursor even when a column lookup or a
                    // converter throws.
                    _cursor.close();
                }
            }

            // The pooled query object is handed back to Room only when this callable is finalized
            // by the garbage collector, not after each run, so the same bound statement can serve
            // repeated subscriptions.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    // Emits all finished sessions that have not yet been uploaded, as a list that is empty rather
    // than an error when none match.
    @Override
    public Single<List<RMTrainingModel>> getPendingTrainings() {
        // end must be set and uploadedAt must be NULL; a row with no end falls under
        // getNotFinishedTrainings instead, and a row with no end but an upload time appears in
        // neither query.
        final String _sql = "SELECT * FROM RMTrainingModel WHERE `end` NOT NULL AND uploadedAt IS NULL";
        // No arguments are needed, so the pooled query is acquired with zero placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return RxRoom.createSingle(new Callable<List<RMTrainingModel>>() {
            @Override
            public List<RMTrainingModel> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start");
                    final int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "end");
                    final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
                    final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
                    final int _cursorIndexOfTrainingTypeUUID = CursorUtil.getColumnIndexOrThrow(_cursor, "trainingTypeUUID");
                    final int _cursorIndexOfGroupMode = CursorUtil.getColumnIndexOrThrow(_cursor, "groupMode");
                    final int _cursorIndexOfSummaries = CursorUtil.getColumnIndexOrThrow(_cursor, "summaries");
                    final int _cursorIndexOfSensorUUID = CursorUtil.getColumnIndexOrThrow(_cursor, "sensorUUID");
                    final int _cursorIndexOfSensorName = CursorUtil.getColumnIndexOrThrow(_cursor, "sensorName");
                    final int _cursorIndexOfUploadedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadedAt");
                    final int _cursorIndexOfTrainingType = CursorUtil.getColumnIndexOrThrow(_cursor, "trainingType");
                    final int _cursorIndexOfUseSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "useSteps");
                    final int _cursorIndexOfStepsOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "stepsOptions");
                    final int _cursorIndexOfRemote = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemote");
                    final int _cursorIndexOfRoomUUID = CursorUtil.getColumnIndexOrThrow(_cursor, "roomUUID");
                    final int _cursorIndexOfConfigurationUUID = CursorUtil.getColumnIndexOrThrow(_cursor, "configurationUUID");
                    final int _cursorIndexOfClassDelay = CursorUtil.getColumnIndexOrThrow(_cursor, "classDelay");
                    final int _cursorIndexOfHeartRateRecords = CursorUtil.getColumnIndexOrThrow(_cursor, "heartRateRecords");
                    final int _cursorIndexOfStepsRecords = CursorUtil.getColumnIndexOrThrow(_cursor, "stepsRecords");
                    // The list is sized to the cursor's row count, so it never needs to grow while
                    // rows are added.
                    final List<RMTrainingModel> _result = new ArrayList<RMTrainingModel>(_cursor.getCount());
                    // moveToNext starts before the first row, so the loop visits every row once
                    // and does not run for an empty result.
                    while(_cursor.moveToNext()) {
                        final RMTrainingModel _item;
                        final TrainingRecords _tmpRecords;
                        // Same rule as in getTraining: records are null only when both record
                        // columns are NULL.
                        if (!(_cursor.isNull(_cursorIndexOfHeartRateRecords) && _cursor.isNull(_cursorIndexOfStepsRecords))) {
                            _tmpRecords = new TrainingRecords();
                            final String _tmp;
                            _tmp = _cursor.getString(_cursorIndexOfHeartRateRecords);
                            _tmpRecords.setHeartRateRecords(__recordsConverters.fromStringToHeartRateDerivedDataList(_tmp));
                            final String _tmp_1;
                            _tmp_1 = _cursor.getString(_cursorIndexOfStepsRecords);
                            _tmpRecords.setStepsRecords(__recordsConverters.fromStringToStepsDerivedDataList(_tmp_1));
                        } else {
                            _tmpRecords = null;
                        }
                        _item = new RMTrainingModel();
                        final String _tmpStart;
                        _tmpStart = _cursor.getString(_cursorIndexOfStart);
                        _item.setStart(_tmpStart);
                        final String _tmpEnd;
                        _tmpEnd = _cursor.getString(_cursorIndexOfEnd);
                        _item.setEnd(_tmpEnd);
                        final String _tmpDeviceType;
                        _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
                        _item.setDeviceType(_tmpDeviceType);
                        final float _tmpDuration;
                        _tmpDuration = _cursor.getFloat(_cursorIndexOfDuration);
                        _item.setDuration(_tmpDuration);
                        final String _tmpTrainingTypeUUID;
                        _tmpTrainingTypeUUID = _cursor.getString(_cursorIndexOfTrainingTypeUUID);
                        _item.setTrainingTypeUUID(_tmpTrainingTypeUUID);
                        final int _tmpGroupMode;
                        _tmpGroupMode = _cursor.getInt(_cursorIndexOfGroupMode);
                        _item.setGroupMode(_tmpGroupMode);
                        final String _tmp_2;
                        _tmp_2 = _cursor.getString(_cursorIndexOfSummaries);
                        _item.setSummaries(__summaryValuesConverter.fromStringToSummaryValues(_tmp_2));
                        final String _tmpSensorUUID;
                        _tmpSensorUUID = _cursor.getString(_cursorIndexOfSensorUUID);
                        _item.setSensorUUID(_tmpSensorUUID);
                        final String _tmpSensorName;
                        _tmpSensorName = _cursor.getString(_cursorIndexOfSensorName);
                        _item.setSensorName(_tmpSensorName);
                        final String _tmpUploadedAt;
                        _tmpUploadedAt = _cursor.getString(_cursorIndexOfUploadedAt);
                        _item.setUploadedAt(_tmpUploadedAt);
                        final String _tmpTrainingType;
                        _tmpTrainingType = _cursor.getString(_cursorIndexOfTrainingType);
                        _item.setTrainingType(_tmpTrainingType);
                        final Integer _tmpUseSteps;
                        if (_cursor.isNull(_cursorIndexOfUseSteps)) {
                            _tmpUseSteps = null;
                        } else {
                            _tmpUseSteps = _cursor.getInt(_cursorIndexOfUseSteps);
                        }
                        _item.setUseSteps(_tmpUseSteps);
                        final String _tmpStepsOptions;
                        _tmpStepsOptions = _cursor.getString(_cursorIndexOfStepsOptions);
                        _item.setStepsOptions(_tmpStepsOptions);
                        final Boolean _tmpRemote;
                        final Integer _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfRemote)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getInt(_cursorIndexOfRemote);
                        }
                        _tmpRemote = _tmp_3 == null ? null : _tmp_3 != 0;
                        _item.setRemote(_tmpRemote);
                        final String _tmpRoomUUID;
                        _tmpRoomUUID = _cursor.getString(_cursorIndexOfRoomUUID);
                        _item.setRoomUUID(_tmpRoomUUID);
                        final String _tmpConfigurationUUID;
                        _tmpConfigurationUUID = _cursor.getString(_cursorIndexOfConfigurationUUID);
                        _item.setConfigurationUUID(_tmpConfigurationUUID);
                        final Integer _tmpClassDelay;
                        if (_cursor.isNull(_cursorIndexOfClassDelay)) {
                            _tmpClassDelay = null;
                        } else {
                            _tmpClassDelay = _cursor.getInt(_cursorIndexOfClassDelay);
                        }
                        _item.setClassDelay(_tmpClassDelay);
                        // Each row becomes a fresh model object; no object is reused across rows.
                        _item.setRecords(_tmpRecords);
                        _result.add(_item);
                    }
                    // Returned as is, possibly empty; unlike getTraining there is no empty-result
                    // error.
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    // Emits the sessions that have no end and no upload time, again as a possibly empty list.
    @Override
    public Single<List<RMTrainingModel>> getNotFinishedTrainings() {
        // Rows with end IS NULL and uploadedAt IS NULL; together with getPendingTrainings this
        // splits the not-uploaded rows by whether end is set.
        final String _sql = "SELECT * FROM RMTrainingModel WHERE `end` IS NULL AND uploadedAt IS NULL";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return RxRoom.createSingle(new Callable<List<RMTrainingModel>>() {
            @Override
            public List<RMTrainingModel> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start");
                    final int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "end");
                    final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
                    final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
                    final int _cursorIndexOfTrainingTypeUUID = CursorUtil.getColumnIndexOrThrow(_cursor, "trainingTypeUUID");
                    final int _cursorIndexOfGroupMode = CursorUtil.getColumnIndexOrThrow(_cursor, "groupMode");
                    final int _cursorIndexOfSummaries = CursorUtil.getColumnIndexOrThrow(_cursor, "summaries");
                    final int _cursorIndexOfSensorUUID = CursorUtil.getColumnIndexOrThrow(_cursor, "sensorUUID");
                    final int _cursorIndexOfSensorName = CursorUtil.getColumnIndexOrThrow(_cursor, "sensorName");
                    final int _cursorIndexOfUploadedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadedAt");
                    final int _cursorIndexOfTrainingType = CursorUtil.getColumnIndexOrThrow(_cursor, "trainingType");
                    final int _cursorIndexOfUseSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "useSteps");
                    final int _cursorIndexOfStepsOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "stepsOptions");
                    final int _cursorIndexOfRemote = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemote");
                    final int _cursorIndexOfRoomUUID = CursorUtil.getColumnIndexOrThrow(_cursor, "roomUUID");
                    final int _cursorIndexOfConfigurationUUID = CursorUtil.getColumnIndexOrThrow(_cursor, "configurationUUID");
                    final int _cursorIndexOfClassDelay = CursorUtil.getColumnIndexOrThrow(_cursor, "classDelay");
                    final int _cursorIndexOfHeartRateRecords = CursorUtil.getColumnIndexOrThrow(_cursor, "heartRateRecords");
                    final int _cursorIndexOfStepsRecords = CursorUtil.getColumnIndexOrThrow(_cursor, "stepsRecords");
                    // Sized by the row count before reading, as in getPendingTrainings.
                    final List<RMTrainingModel> _result = new ArrayList<RMTrainingModel>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final RMTrainingModel _item;
                        final TrainingRecords _tmpRecords;
                        // A records object exists whenever either record column holds text, as in
                        // the other two readers.
                        if (!(_cursor.isNull(_cursorIndexOfHeartRateRecords) && _cursor.isNull(_cursorIndexOfStepsRecords))) {
                            _tmpRecords = new TrainingRecords();
                            final String _tmp;
                            _tmp = _cursor.getString(_cursorIndexOfHeartRateRecords);
                            _tmpRecords.setHeartRateRecords(__recordsConverters.fromStringToHeartRateDerivedDataList(_tmp));
                            final String _tmp_1;
                            _tmp_1 = _cursor.getString(_cursorIndexOfStepsRecords);
                            _tmpRecords.setStepsRecords(__recordsConverters.fromStringToStepsDerivedDataList(_tmp_1));
                        } else {
                            _tmpRecords = null;
                        }
                        _item = new RMTrainingModel();
                        final String _tmpStart;
                        _tmpStart = _cursor.getString(_cursorIndexOfStart);
                        _item.setStart(_tmpStart);
                        final String _tmpEnd;
                        _tmpEnd = _cursor.getString(_cursorIndexOfEnd);
                        _item.setEnd(_tmpEnd);
                        final String _tmpDeviceType;
                        _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
                        _item.setDeviceType(_tmpDeviceType);
                        final float _tmpDuration;
                        _tmpDuration = _cursor.getFloat(_cursorIndexOfDuration);
                        _item.setDuration(_tmpDuration);
                        final String _tmpTrainingTypeUUID;
                        _tmpTrainingTypeUUID = _cursor.getString(_cursorIndexOfTrainingTypeUUID);
                        _item.setTrainingTypeUUID(_tmpTrainingTypeUUID);
                        final int _tmpGroupMode;
                        _tmpGroupMode = _cursor.getInt(_cursorIndexOfGroupMode);
                        _item.setGroupMode(_tmpGroupMode);
                        final String _tmp_2;
                        _tmp_2 = _cursor.getString(_cursorIndexOfSummaries);
                        _item.setSummaries(__summaryValuesConverter.fromStringToSummaryValues(_tmp_2));
                        final String _tmpSensorUUID;
                        _tmpSensorUUID = _cursor.getString(_cursorIndexOfSensorUUID);
                        _item.setSensorUUID(_tmpSensorUUID);
                        final String _tmpSensorName;
                        _tmpSensorName = _cursor.getString(_cursorIndexOfSensorName);
                        _item.setSensorName(_tmpSensorName);
                        final String _tmpUploadedAt;
                        _tmpUploadedAt = _cursor.getString(_cursorIndexOfUploadedAt);
                        _item.setUploadedAt(_tmpUploadedAt);
                        final String _tmpTrainingType;
                        _tmpTrainingType = _cursor.getString(_cursorIndexOfTrainingType);
                        _item.setTrainingType(_tmpTrainingType);
                        final Integer _tmpUseSteps;
                        if (_cursor.isNull(_cursorIndexOfUseSteps)) {
                            _tmpUseSteps = null;
                        } else {
                            _tmpUseSteps = _cursor.getInt(_cursorIndexOfUseSteps);
                        }
                        _item.setUseSteps(_tmpUseSteps);
                        final String _tmpStepsOptions;
                        _tmpStepsOptions = _cursor.getString(_cursorIndexOfStepsOptions);
                        _item.setStepsOptions(_tmpStepsOptions);
                        final Boolean _tmpRemote;
                        final Integer _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfRemote)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getInt(_cursorIndexOfRemote);
                        }
                        _tmpRemote = _tmp_3 == null ? null : _tmp_3 != 0;
                        _item.setRemote(_tmpRemote);
                        final String _tmpRoomUUID;
                        _tmpRoomUUID = _cursor.getString(_cursorIndexOfRoomUUID);
                        _item.setRoomUUID(_tmpRoomUUID);
                        final String _tmpConfigurationUUID;
                        _tmpConfigurationUUID = _cursor.getString(_cursorIndexOfConfigurationUUID);
                        _item.setConfigurationUUID(_tmpConfigurationUUID);
                        final Integer _tmpClassDelay;
                        if (_cursor.isNull(_cursorIndexOfClassDelay)) {
                            _tmpClassDelay = null;
                        } else {
                            _tmpClassDelay = _cursor.getInt(_cursorIndexOfClassDelay);
                        }
                        _item.setClassDelay(_tmpClassDelay);
                        _item.setRecords(_tmpRecords);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Returns the pooled query to Room when the callable is collected, so repeated
            // subscriptions before that reuse the same statement.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    // Reports that no converter classes must be supplied from outside, since both converters used
    // here are created by this class itself.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
