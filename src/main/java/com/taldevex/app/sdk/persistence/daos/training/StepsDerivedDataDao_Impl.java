/*
 * Stores and reads per-training step rows through Room. Each method returns an RxJava Single or
 * Completable whose body runs only when subscribed, on the subscribing thread. Writes reuse
 * adapters and shared statements built once in the constructor. Each write runs in its own
 * transaction, so a thrown error rolls it back and becomes the stream's error. Reads build a fresh
 * list from a cursor, so an empty table or an unknown start gives an empty list, not an error.
 */
package com.taldevex.app.sdk.persistence.daos.training;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.taldevex.app.sdk.persistence.entities.training.StepsDerivedData;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room access to the StepsDerivedData table. Rows of one training share its `start` value.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class StepsDerivedDataDao_Impl implements StepsDerivedDataDao {
  private final RoomDatabase __db;

  // Built once with the table's INSERT and reused for every insert; its bind method fills the five
  // placeholders from one entity in column order.
  private final EntityInsertionAdapter<StepsDerivedData> __insertionAdapterOfStepsDerivedData;

  // Shared DELETE for one training's rows. acquire hands out the cached statement and release
  // gives it back, so each call pairs them in a finally block.
  private final SharedSQLiteStatement __preparedStmtOfDeleteStepsData;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public StepsDerivedDataDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStepsDerivedData = new EntityInsertionAdapter<StepsDerivedData>(__db) {
      @Override
      public String createQuery() {
        // The id is a primitive int: nullif turns its default 0 into NULL, so AUTOINCREMENT
        // assigns the next id.
        return "INSERT OR ABORT INTO `StepsDerivedData` (`id`,`start`,`steps`,`cadence`,`timestamp`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StepsDerivedData value) {
        // With id 0, the nullif in the query turns this into NULL and a new id is assigned. With,
        // say, 7 the row is written with id 7; if 7 already exists, the ABORT conflict throws and
        // the insert's transaction rolls back.
        stmt.bindLong(1, value.getId());
        // start is NOT NULL in the table, so a null start makes the insert fail.
        if (value.getStart() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getStart());
        }
        stmt.bindLong(3, value.getSteps());
        stmt.bindDouble(4, value.getCadence());
        // A null timestamp is stored as NULL and read back as null, unlike start, which the table
        // rejects.
        if (value.getTimestamp() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTimestamp());
        }
      }
    };
    this.__preparedStmtOfDeleteStepsData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM StepsDerivedData WHERE start = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM StepsDerivedData";
        return _query;
      }
    };
  }

  @Override
  public Single<Long> insertStepsDerivedData(final StepsDerivedData stepsDerivedData) {
    return Single.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // Because the transaction opens before the insert, a failed insert leaves the table
        // unchanged: endTransaction in finally rolls back whenever setTransactionSuccessful was
        // not reached.
        __db.beginTransaction();
        try {
          // The row id of the new row.
          long _result = __insertionAdapterOfStepsDerivedData.insertAndReturnId(stepsDerivedData);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<List<StepsDerivedData>> getStepsDerivedData(final String start) {
    // The start is bound once, when the Single is built, so every subscription reruns the same
    // query with the same value.
    final String _sql = "SELECT * FROM StepsDerivedData WHERE start = ? ORDER BY id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null start binds NULL, and start = NULL is never true in SQL, so the list comes back empty
    // rather than holding rows with no start.
    if (start == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, start);
    }
    // The callable runs on each subscription; since the list it returns is never null, no rows
    // means an empty list rather than an error.
    return RxRoom.createSingle(new Callable<List<StepsDerivedData>>() {
      @Override
      public List<StepsDerivedData> call() throws Exception {
        // The cursor is closed in finally, so it is not leaked when getColumnIndexOrThrow throws
        // for a missing column.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before the loop, and reused for every
          // row.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start");
          final int _cursorIndexOfSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "steps");
          final int _cursorIndexOfCadence = CursorUtil.getColumnIndexOrThrow(_cursor, "cadence");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final List<StepsDerivedData> _result = new ArrayList<StepsDerivedData>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final StepsDerivedData _item;
            _item = new StepsDerivedData();
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            final String _tmpStart;
            _tmpStart = _cursor.getString(_cursorIndexOfStart);
            _item.setStart(_tmpStart);
            _item.setSteps(_cursor.getLong(_cursorIndexOfSteps));
            _item.setCadence(_cursor.getFloat(_cursorIndexOfCadence));
            final String _tmpTimestamp;
            _tmpTimestamp = _cursor.getString(_cursorIndexOfTimestamp);
            _item.setTimestamp(_tmpTimestamp);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The bound query goes back to Room's pool only when this callable is garbage collected,
      // which keeps it usable for every resubscription.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<StepsDerivedData>> getStepsDerivedData() {
    // Same row mapping as the keyed query, over the whole table in ascending id order.
    final String _sql = "SELECT * FROM StepsDerivedData ORDER BY id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<StepsDerivedData>>() {
      @Override
      public List<StepsDerivedData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start");
          final int _cursorIndexOfSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "steps");
          final int _cursorIndexOfCadence = CursorUtil.getColumnIndexOrThrow(_cursor, "cadence");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final List<StepsDerivedData> _result = new ArrayList<StepsDerivedData>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final StepsDerivedData _item;
            _item = new StepsDerivedData();
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            final String _tmpStart;
            _tmpStart = _cursor.getString(_cursorIndexOfStart);
            _item.setStart(_tmpStart);
            _item.setSteps(_cursor.getLong(_cursorIndexOfSteps));
            _item.setCadence(_cursor.getFloat(_cursorIndexOfCadence));
            final String _tmpTimestamp;
            _tmpTimestamp = _cursor.getString(_cursorIndexOfTimestamp);
            _item.setTimestamp(_tmpTimestamp);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Completable deleteStepsData(final String start) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteStepsData.acquire();
        int _argIndex = 1;
        if (start == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, start);
        }
        __db.beginTransaction();
        try {
          // The count of deleted rows is discarded, so a start that matches nothing still
          // completes.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          // Released after endTransaction, so the shared statement returns for reuse whether the
          // delete committed or threw.
          __preparedStmtOfDeleteStepsData.release(_stmt);
        }
      }
    });
  }

  @Override
  public Completable deleteAll() {
    // Empties the table for every training in one transaction, releasing the shared statement in
    // finally as deleteStepsData does.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    });
  }

  // Every column maps directly to a String, int, long or float, so no type converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
