/*
 * Stores and reads training preferences in SQLite through Room, wrapping each operation in a
 * deferred RxJava Completable or Single that runs only when subscribed. Inserts go through an
 * insert-or-replace adapter, and the targeted updates and the delete-all reuse shared statements;
 * every write runs in its own transaction. Two converter instances turn the sensor and
 * training-type objects into strings when binding and back into objects when reading, so both
 * directions must agree. The read maps at most one row by column name, and an empty table makes
 * the Single fail instead of emitting.
 */
package com.taldevex.app.sdk.persistence.daos.training;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.rxjava3.EmptyResultSetException;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.taldevex.app.sdk.persistence.converters.training.SensorTypeConverter;
import com.taldevex.app.sdk.persistence.converters.training.TrainingTypeObjectTypeConverter;
import com.taldevex.app.sdk.persistence.entities.sensor.RMSensor;
import com.taldevex.app.sdk.persistence.entities.training.RMTrainingPreferences;
import com.taldevex.app.sdk.persistence.entities.training.RMTrainingType;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class TrainingPreferencesDao_Impl implements TrainingPreferencesDao {
  /**
   * Every operation uses this database both for its transaction and for running its query.
   */
  private final RoomDatabase database;

  private final EntityInsertionAdapter<RMTrainingPreferences> insertionAdapter;

  /**
   * These converter fields are used by the adapter, the update calls and the read alike, so one
   * stored string format is shared by writes and reads.
   */
  private final SensorTypeConverter sensorTypeConverter = new SensorTypeConverter();

  private final TrainingTypeObjectTypeConverter trainingTypeObjectTypeConverter = new TrainingTypeObjectTypeConverter();

  private final SharedSQLiteStatement updateLastUsedSensorStatement;

  private final SharedSQLiteStatement updateLastUsedTrainingTypeStatement;

  private final SharedSQLiteStatement deleteAllStatement;

  public TrainingPreferencesDao_Impl(RoomDatabase __db) {
    this.database = __db;
    // With INSERT OR REPLACE, inserting a row whose id already exists overwrites it rather than
    // failing; inserting id 1 twice leaves one row holding the second values.
    this.insertionAdapter = new EntityInsertionAdapter<RMTrainingPreferences>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `RMTrainingPreferences` (`id`,`lastUsedRMSensor`,`lastUsedRMTrainingType`,`lastUsedSensorMac`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RMTrainingPreferences value) {
        stmt.bindLong(1, value.getId());
        final String _tmp;
        _tmp = sensorTypeConverter.fromSensorToString(value.getLastUsedRMSensor());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = trainingTypeObjectTypeConverter.fromTrainingTypeObjectToString(value.getLastUsedRMTrainingType());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
        if (value.getLastUsedSensorMac() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLastUsedSensorMac());
        }
      }
    };
    // This UPDATE and the next one have no WHERE clause, so they rewrite the column in every row;
    // on an empty table they change nothing and the Completable still completes.
    this.updateLastUsedSensorStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE RMTrainingPreferences SET lastUsedRMSensor = ?";
        return _query;
      }
    };
    this.updateLastUsedTrainingTypeStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE RMTrainingPreferences SET lastUsedRMTrainingType = ?";
        return _query;
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM RMTrainingPreferences";
        return _query;
      }
    };
  }

  /**
   * The list is empty because both converters this class uses are created as its own fields.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Completable insertTrainingPreferences(final RMTrainingPreferences trainingPreferences) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // setTransactionSuccessful must run before endTransaction or the insert is rolled back; if
        // insert throws, that step is skipped and the write is undone.
        database.beginTransaction();
        try {
          insertionAdapter.insert(trainingPreferences);
          database.setTransactionSuccessful();
          return null;
        } finally {
          database.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable updateLastUsedSensor(final RMSensor sensor) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The parameter is bound before the transaction opens, and the finally block returns the
        // statement to its shared pool even when the update throws.
        final SupportSQLiteStatement _stmt = updateLastUsedSensorStatement.acquire();
        int _argIndex = 1;
        final String _tmp;
        _tmp = sensorTypeConverter.fromSensorToString(sensor);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        database.beginTransaction();
        try {
          // The affected-row count is discarded, so updating a table with no rows is not treated
          // as an error.
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return null;
        } finally {
          database.endTransaction();
          updateLastUsedSensorStatement.release(_stmt);
        }
      }
    });
  }

  @Override
  public Completable updateLastUsedTrainingType(final RMTrainingType trainingType) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = updateLastUsedTrainingTypeStatement.acquire();
        int _argIndex = 1;
        final String _tmp;
        _tmp = trainingTypeObjectTypeConverter.fromTrainingTypeObjectToString(trainingType);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return null;
        } finally {
          database.endTransaction();
          updateLastUsedTrainingTypeStatement.release(_stmt);
        }
      }
    });
  }

  @Override
  public Completable deleteTrainingPreferences() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // Deletes every preferences row in one transaction, using the same acquire-and-release
        // pattern as the updates.
        final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return null;
        } finally {
          database.endTransaction();
          deleteAllStatement.release(_stmt);
        }
      }
    });
  }

  @Override
  public Single<RMTrainingPreferences> getTrainingPreferences() {
    final String _sql = "SELECT * FROM RMTrainingPreferences LIMIT 1";
    // The query object is acquired when this method is called, not on subscribe, and is released
    // only in finalize, so one returned Single can be subscribed several times and re-run the
    // query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<RMTrainingPreferences>() {
      @Override
      public RMTrainingPreferences call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Looking up indexes by name throws if the table lacks a column, instead of reading the
          // wrong one.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLastUsedRMSensor = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUsedRMSensor");
          final int _cursorIndexOfLastUsedRMTrainingType = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUsedRMTrainingType");
          final int _cursorIndexOfLastUsedSensorMac = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUsedSensorMac");
          final RMTrainingPreferences _result;
          // Only the first row is read; LIMIT 1 already keeps the cursor to at most one row.
          if(_cursor.moveToFirst()) {
            _result = new RMTrainingPreferences();
            final int _tmpId;
            // The id is read back as an int, although the insert binds it with bindLong.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _result.setId(_tmpId);
            final RMSensor _tmpLastUsedRMSensor;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfLastUsedRMSensor);
            _tmpLastUsedRMSensor = sensorTypeConverter.fromStringToSensor(_tmp);
            _result.setLastUsedRMSensor(_tmpLastUsedRMSensor);
            final RMTrainingType _tmpLastUsedRMTrainingType;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfLastUsedRMTrainingType);
            _tmpLastUsedRMTrainingType = trainingTypeObjectTypeConverter.fromStringToTrainingTypeObject(_tmp_1);
            _result.setLastUsedRMTrainingType(_tmpLastUsedRMTrainingType);
            final String _tmpLastUsedSensorMac;
            _tmpLastUsedSensorMac = _cursor.getString(_cursorIndexOfLastUsedSensorMac);
            _result.setLastUsedSensorMac(_tmpLastUsedSensorMac);
          } else {
            _result = null;
          }
          // An RxJava Single cannot emit null, so an empty table makes the Single signal
          // EmptyResultSetException, with the SQL in the message.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // The cursor is closed on both the success path and the exception path.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }
}
