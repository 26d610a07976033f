/*
 * Implements HeartRateDerivedDataDao on Room. The constructor prepares one insertion adapter and
 * two reusable delete statements on the given database. Each method returns a Completable or
 * Single whose work runs only when subscribed. Each write runs in a transaction that is marked
 * successful only after its statement finishes, so an exception rolls it back and errors the
 * stream. The select binds its argument when called but reads the cursor at subscription, filling
 * each HeartRateDerivedData through setters.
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

import com.taldevex.app.sdk.persistence.entities.training.HeartRateDerivedData;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room access to the HeartRateDerivedData table. Rows of one training share its `start` value.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class HeartRateDerivedDataDao_Impl implements HeartRateDerivedDataDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<HeartRateDerivedData> __insertionAdapterOfHeartRateDerivedData;

  // Compiled once and reused across calls; each acquire below is paired with a release in a
  // finally block.
  private final SharedSQLiteStatement __preparedStmtOfDeleteHeartRateData;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public HeartRateDerivedDataDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHeartRateDerivedData = new EntityInsertionAdapter<HeartRateDerivedData>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR ABORT makes a conflicting row, such as a duplicate id, throw instead of
        // replacing the existing one.
        return "INSERT OR ABORT INTO `HeartRateDerivedData` (`id`,`start`,`heartRate`,`effort`,`calories`,`timestamp`,`heartRateVariability`) VALUES (?,?,?,?,?,?,?)";
      }

      // Placeholder indexes 1 to 7 follow the column list in createQuery; changing one order
      // without the other stores values in the wrong columns.
      @Override
      public void bind(SupportSQLiteStatement stmt, HeartRateDerivedData value) {
        // A null id is bound as NULL, so AUTOINCREMENT assigns the next id.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        // A null start is stored as NULL, and such a row is never matched by the start = ? select
        // or delete.
        if (value.getStart() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getStart());
        }
        stmt.bindDouble(3, value.getHeartRate());
        stmt.bindDouble(4, value.getEffort());
        stmt.bindDouble(5, value.getCalories());
        if (value.getTimestamp() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTimestamp());
        }
        stmt.bindDouble(7, value.getHeartRateVariability());
      }
    };
    this.__preparedStmtOfDeleteHeartRateData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM HeartRateDerivedData WHERE start = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM HeartRateDerivedData";
        return _query;
      }
    };
  }

  @Override
  public Completable insertHeartRateDerivedData(final HeartRateDerivedData heartRateDerivedData) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls back, so
        // the Completable errors with nothing stored.
        __db.beginTransaction();
        try {
          __insertionAdapterOfHeartRateDerivedData.insert(heartRateDerivedData);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<List<HeartRateDerivedData>> selectHeartRateDerivedData(final String start) {
    final String _sql = "SELECT * FROM HeartRateDerivedData WHERE start = ? ORDER BY id";
    // The query is returned to Room's pool only in finalize below, so the bound argument stays
    // valid for every subscription of the Single.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binding NULL makes the query match nothing, because NULL = NULL is not true in SQL, so an
    // empty list is emitted.
    if (start == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, start);
    }
    return RxRoom.createSingle(new Callable<List<HeartRateDerivedData>>() {
      @Override
      public List<HeartRateDerivedData> call() throws Exception {
        // maybeCopy is false, so the live cursor is read directly and closed in the finally block.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up once by name before the loop; a missing column throws instead of
          // reading the wrong field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start");
          final int _cursorIndexOfHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "heartRate");
          final int _cursorIndexOfEffort = CursorUtil.getColumnIndexOrThrow(_cursor, "effort");
          final int _cursorIndexOfCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "calories");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfHeartRateVariability = CursorUtil.getColumnIndexOrThrow(_cursor, "heartRateVariability");
          // No matching row gives an empty list, not an error.
          final List<HeartRateDerivedData> _result = new ArrayList<HeartRateDerivedData>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final HeartRateDerivedData _item;
            _item = new HeartRateDerivedData();
            final Long _tmpId;
            // id is a nullable Long, so a NULL stays null rather than being read as 0 by getLong.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final String _tmpStart;
            _tmpStart = _cursor.getString(_cursorIndexOfStart);
            _item.setStart(_tmpStart);
            _item.setHeartRate(_cursor.getFloat(_cursorIndexOfHeartRate));
            _item.setEffort(_cursor.getFloat(_cursorIndexOfEffort));
            _item.setCalories(_cursor.getFloat(_cursorIndexOfCalories));
            final String _tmpTimestamp;
            _tmpTimestamp = _cursor.getString(_cursorIndexOfTimestamp);
            _item.setTimestamp(_tmpTimestamp);
            _item.setHeartRateVariability(_cursor.getFloat(_cursorIndexOfHeartRateVariability));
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
  public Completable deleteHeartRateData(final String start) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // Binding happens inside call, so each subscription binds the start value onto the
        // statement it has just acquired.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteHeartRateData.acquire();
        int _argIndex = 1;
        if (start == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, start);
        }
        __db.beginTransaction();
        try {
          // The count of deleted rows is dropped; deleting zero rows still completes.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          // Released even when the delete throws, so the shared statement is free for the next
          // caller.
          __preparedStmtOfDeleteHeartRateData.release(_stmt);
        }
      }
    });
  }

  @Override
  public Completable deleteAll() {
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

  // Every column maps directly to a String, Long or float, so no type converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
