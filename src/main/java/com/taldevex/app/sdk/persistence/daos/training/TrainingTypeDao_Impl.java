/*
 * Implements the training-type data access on Room, reading and writing six columns of
 * RMTrainingType. Inserts and updates each run in their own transaction through adapters that
 * abort on conflict. Delete-all reuses a shared statement. The read maps every row into a list.
 * The useSteps value is turned into a string by a converter field and parsed back on read, while
 * the heart-rate, GPS and cycling flags are stored as integers. Nothing runs until the returned
 * Completable or Single is subscribed.
 */
package com.taldevex.app.sdk.persistence.daos.training;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.taldevex.app.sdk.persistence.converters.training.UseStepsConverters;
import com.taldevex.app.sdk.persistence.entities.training.RMTrainingType;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class TrainingTypeDao_Impl implements TrainingTypeDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<RMTrainingType> insertionAdapter;

  /**
   * This single converter instance serves both adapters and the read, so the stored useSteps
   * format must round-trip through it.
   */
  private final UseStepsConverters useStepsConverters = new UseStepsConverters();

  private final EntityDeletionOrUpdateAdapter<RMTrainingType> deletionOrUpdateAdapter;

  private final SharedSQLiteStatement deleteAllStatement;

  public TrainingTypeDao_Impl(RoomDatabase __db) {
    this.database = __db;
    // With INSERT OR ABORT, a constraint conflict throws, the surrounding transaction rolls back,
    // and the Completable errors.
    this.insertionAdapter = new EntityInsertionAdapter<RMTrainingType>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `RMTrainingType` (`trainingTypeUUID`,`trainingName`,`useHeartRate`,`useSteps`,`useGPS`,`useCycling`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RMTrainingType value) {
        if (value.getTrainingTypeUUID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTrainingTypeUUID());
        }
        if (value.getTrainingName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTrainingName());
        }
        stmt.bindLong(3, value.getUseHeartRate());
        final String _tmp;
        _tmp = useStepsConverters.fromUseStepsToString(value.getUseSteps());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        stmt.bindLong(5, value.getUseGPS());
        stmt.bindLong(6, value.getUseCycling());
      }
    };
    // The update matches rows by trainingTypeUUID and also writes that same value back into the
    // key column, so the row keeps its key.
    this.deletionOrUpdateAdapter = new EntityDeletionOrUpdateAdapter<RMTrainingType>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `RMTrainingType` SET `trainingTypeUUID` = ?,`trainingName` = ?,`useHeartRate` = ?,`useSteps` = ?,`useGPS` = ?,`useCycling` = ? WHERE `trainingTypeUUID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RMTrainingType value) {
        if (value.getTrainingTypeUUID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTrainingTypeUUID());
        }
        if (value.getTrainingName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTrainingName());
        }
        stmt.bindLong(3, value.getUseHeartRate());
        final String _tmp;
        _tmp = useStepsConverters.fromUseStepsToString(value.getUseSteps());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        stmt.bindLong(5, value.getUseGPS());
        stmt.bindLong(6, value.getUseCycling());
        // Position 7 feeds the WHERE clause; with a null UUID it binds NULL, and since `= NULL`
        // never matches in SQL, no row is updated.
        if (value.getTrainingTypeUUID() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTrainingTypeUUID());
        }
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from RMTrainingType";
        return _query;
      }
    };
  }

  /**
   * The list is empty because the one converter used here is created as a field.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Completable insertTrainingType(final RMTrainingType trainingType) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        database.beginTransaction();
        try {
          insertionAdapter.insert(trainingType);
          database.setTransactionSuccessful();
          return null;
        } finally {
          database.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable updateTrainingType(final RMTrainingType trainingType) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        database.beginTransaction();
        try {
          // handle returns the number of affected rows, which is dropped, so updating a UUID that
          // is not stored completes without error.
          deletionOrUpdateAdapter.handle(trainingType);
          database.setTransactionSuccessful();
          return null;
        } finally {
          database.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable deleteTrainingTypes() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The shared statement is acquired per call and released in finally, so it is reused even
        // after a failure.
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
  public Single<List<RMTrainingType>> getTrainingTypes() {
    final String _sql = "SELECT * FROM RMTrainingType";
    // The query is acquired at call time and released only when the callable is finalized, so
    // re-subscribing re-runs it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<RMTrainingType>>() {
      @Override
      public List<RMTrainingType> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfTrainingTypeUUID = CursorUtil.getColumnIndexOrThrow(_cursor, "trainingTypeUUID");
          final int _cursorIndexOfTrainingName = CursorUtil.getColumnIndexOrThrow(_cursor, "trainingName");
          final int _cursorIndexOfUseHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "useHeartRate");
          final int _cursorIndexOfUseSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "useSteps");
          final int _cursorIndexOfUseGPS = CursorUtil.getColumnIndexOrThrow(_cursor, "useGPS");
          final int _cursorIndexOfUseCycling = CursorUtil.getColumnIndexOrThrow(_cursor, "useCycling");
          // The list is presized to the cursor's row count; an empty table yields an empty list
          // and a successful Single, with no EmptyResultSetException.
          final List<RMTrainingType> _result = new ArrayList<RMTrainingType>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits each row exactly once.
          while(_cursor.moveToNext()) {
            final RMTrainingType _item;
            _item = new RMTrainingType();
            final String _tmpTrainingTypeUUID;
            _tmpTrainingTypeUUID = _cursor.getString(_cursorIndexOfTrainingTypeUUID);
            _item.setTrainingTypeUUID(_tmpTrainingTypeUUID);
            final String _tmpTrainingName;
            _tmpTrainingName = _cursor.getString(_cursorIndexOfTrainingName);
            _item.setTrainingName(_tmpTrainingName);
            final int _tmpUseHeartRate;
            _tmpUseHeartRate = _cursor.getInt(_cursorIndexOfUseHeartRate);
            _item.setUseHeartRate(_tmpUseHeartRate);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfUseSteps);
            // useSteps is stored as a string and parsed back by the converter; the other flags are
            // read directly as ints.
            _item.setUseSteps(useStepsConverters.fromStringToUseSteps(_tmp));
            final int _tmpUseGPS;
            _tmpUseGPS = _cursor.getInt(_cursorIndexOfUseGPS);
            _item.setUseGPS(_tmpUseGPS);
            final int _tmpUseCycling;
            _tmpUseCycling = _cursor.getInt(_cursorIndexOfUseCycling);
            _item.setUseCycling(_tmpUseCycling);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed whether mapping succeeds or throws.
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
