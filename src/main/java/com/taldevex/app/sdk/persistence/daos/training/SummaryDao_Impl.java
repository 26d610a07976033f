/*
 * Stores and reads RMSummary rows through a Room database, and every statement locates a row by
 * its start string. Each write method wraps an adapter or a shared prepared statement in a
 * Completable that does nothing until subscribed. It then runs that statement inside a transaction
 * that commits only if no exception was thrown. The one read binds its key straight away into a
 * pooled RoomSQLiteQuery, maps the first matching row column by column into a new RMSummary, and
 * signals EmptyResultSetException when nothing matches. The constructor builds the insert, update
 * and delete statements once, and every later call on this instance shares them.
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

import com.taldevex.app.sdk.persistence.entities.training.RMSummary;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SummaryDao_Impl implements SummaryDao {
  // Database handle behind every adapter, shared statement, transaction and query in this class.
  private final RoomDatabase __db;

  // OR ABORT in its SQL means a constraint violation fails the insert and reaches insertSummary's
  // subscriber as an error, rather than replacing the existing row.
  private final EntityInsertionAdapter<RMSummary> __insertionAdapterOfRMSummary;

  // Rewrites a whole row chosen by its start value; OR ABORT turns a constraint violation into an
  // error instead of a silent skip.
  private final EntityDeletionOrUpdateAdapter<RMSummary> __updateAdapterOfRMSummary;

  // Delete-by-start statement that is compiled once and shared; acquire and release must be paired
  // around each use so the next caller can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteSummary;

  // Shared statement that empties the whole table; like the one above, each use must be bracketed
  // by acquire and release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Only builds the adapters and statements here; the base classes compile their SQL when a
  // statement is first acquired.
  public SummaryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRMSummary = new EntityInsertionAdapter<RMSummary>(__db) {
      @Override
      public String createQuery() {
        // The 34 columns here fix the placeholder order that bind() fills by index 1 to 34, so
        // adding, removing or reordering a column means editing this list and bind() together.
        return "INSERT OR ABORT INTO `RMSummary` (`start`,`totalTime`,`zoneZeroTime`,`zoneOneTime`,`zoneTwoTime`,`zoneThreeTime`,`zoneFourTime`,`zoneFiveTime`,`minHeartRate`,`maxHeartRate`,`avgHeartRate`,`avgEffort`,`minEffort`,`maxEffort`,`totalCalories`,`zoneOneCalories`,`zoneTwoCalories`,`zoneThreeCalories`,`zoneFourCalories`,`zoneFiveCalories`,`totalSteps`,`zoneOneSteps`,`zoneTwoSteps`,`zoneThreeSteps`,`zoneFourSteps`,`zoneFiveSteps`,`avgCadence`,`maxCadence`,`minCadence`,`zoneOneCadence`,`zoneTwoCadence`,`zoneThreeCadence`,`zoneFourCadence`,`zoneFiveCadence`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RMSummary value) {
        // start is the only reference-typed value bound here; a null key goes in as SQL NULL
        // instead of being passed to bindString.
        if (value.getStart() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getStart());
        }
        // Time, heart rate, effort, calorie and cadence values are bound as doubles, and step
        // counts at indexes 21 to 26 as longs; getSummary reads them back with getFloat and
        // getLong to match.
        stmt.bindDouble(2, value.getTotalTime());
        stmt.bindDouble(3, value.getZoneZeroTime());
        stmt.bindDouble(4, value.getZoneOneTime());
        stmt.bindDouble(5, value.getZoneTwoTime());
        stmt.bindDouble(6, value.getZoneThreeTime());
        stmt.bindDouble(7, value.getZoneFourTime());
        stmt.bindDouble(8, value.getZoneFiveTime());
        stmt.bindDouble(9, value.getMinHeartRate());
        stmt.bindDouble(10, value.getMaxHeartRate());
        stmt.bindDouble(11, value.getAvgHeartRate());
        stmt.bindDouble(12, value.getAvgEffort());
        stmt.bindDouble(13, value.getMinEffort());
        stmt.bindDouble(14, value.getMaxEffort());
        stmt.bindDouble(15, value.getTotalCalories());
        stmt.bindDouble(16, value.getZoneOneCalories());
        stmt.bindDouble(17, value.getZoneTwoCalories());
        stmt.bindDouble(18, value.getZoneThreeCalories());
        stmt.bindDouble(19, value.getZoneFourCalories());
        stmt.bindDouble(20, value.getZoneFiveCalories());
        stmt.bindLong(21, value.getTotalSteps());
        stmt.bindLong(22, value.getZoneOneSteps());
        stmt.bindLong(23, value.getZoneTwoSteps());
        stmt.bindLong(24, value.getZoneThreeSteps());
        stmt.bindLong(25, value.getZoneFourSteps());
        stmt.bindLong(26, value.getZoneFiveSteps());
        stmt.bindDouble(27, value.getAvgCadence());
        stmt.bindDouble(28, value.getMaxCadence());
        stmt.bindDouble(29, value.getMinCadence());
        stmt.bindDouble(30, value.getZoneOneCadence());
        stmt.bindDouble(31, value.getZoneTwoCadence());
        stmt.bindDouble(32, value.getZoneThreeCadence());
        stmt.bindDouble(33, value.getZoneFourCadence());
        stmt.bindDouble(34, value.getZoneFiveCadence());
      }
    };
    this.__updateAdapterOfRMSummary = new EntityDeletionOrUpdateAdapter<RMSummary>(__db) {
      @Override
      public String createQuery() {
        // Every column is rewritten, start included, and the 35th placeholder picks the row; both
        // take getStart(), so this update never changes a row's key.
        return "UPDATE OR ABORT `RMSummary` SET `start` = ?,`totalTime` = ?,`zoneZeroTime` = ?,`zoneOneTime` = ?,`zoneTwoTime` = ?,`zoneThreeTime` = ?,`zoneFourTime` = ?,`zoneFiveTime` = ?,`minHeartRate` = ?,`maxHeartRate` = ?,`avgHeartRate` = ?,`avgEffort` = ?,`minEffort` = ?,`maxEffort` = ?,`totalCalories` = ?,`zoneOneCalories` = ?,`zoneTwoCalories` = ?,`zoneThreeCalories` = ?,`zoneFourCalories` = ?,`zoneFiveCalories` = ?,`totalSteps` = ?,`zoneOneSteps` = ?,`zoneTwoSteps` = ?,`zoneThreeSteps` = ?,`zoneFourSteps` = ?,`zoneFiveSteps` = ?,`avgCadence` = ?,`maxCadence` = ?,`minCadence` = ?,`zoneOneCadence` = ?,`zoneTwoCadence` = ?,`zoneThreeCadence` = ?,`zoneFourCadence` = ?,`zoneFiveCadence` = ? WHERE `start` = ?";
      }

      // Placeholders 1 to 34 are bound exactly as in the insert adapter; only the WHERE key at 35
      // is extra.
      @Override
      public void bind(SupportSQLiteStatement stmt, RMSummary value) {
        if (value.getStart() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getStart());
        }
        stmt.bindDouble(2, value.getTotalTime());
        stmt.bindDouble(3, value.getZoneZeroTime());
        stmt.bindDouble(4, value.getZoneOneTime());
        stmt.bindDouble(5, value.getZoneTwoTime());
        stmt.bindDouble(6, value.getZoneThreeTime());
        stmt.bindDouble(7, value.getZoneFourTime());
        stmt.bindDouble(8, value.getZoneFiveTime());
        stmt.bindDouble(9, value.getMinHeartRate());
        stmt.bindDouble(10, value.getMaxHeartRate());
        stmt.bindDouble(11, value.getAvgHeartRate());
        stmt.bindDouble(12, value.getAvgEffort());
        stmt.bindDouble(13, value.getMinEffort());
        stmt.bindDouble(14, value.getMaxEffort());
        stmt.bindDouble(15, value.getTotalCalories());
        stmt.bindDouble(16, value.getZoneOneCalories());
        stmt.bindDouble(17, value.getZoneTwoCalories());
        stmt.bindDouble(18, value.getZoneThreeCalories());
        stmt.bindDouble(19, value.getZoneFourCalories());
        stmt.bindDouble(20, value.getZoneFiveCalories());
        stmt.bindLong(21, value.getTotalSteps());
        stmt.bindLong(22, value.getZoneOneSteps());
        stmt.bindLong(23, value.getZoneTwoSteps());
        stmt.bindLong(24, value.getZoneThreeSteps());
        stmt.bindLong(25, value.getZoneFourSteps());
        stmt.bindLong(26, value.getZoneFiveSteps());
        stmt.bindDouble(27, value.getAvgCadence());
        stmt.bindDouble(28, value.getMaxCadence());
        stmt.bindDouble(29, value.getMinCadence());
        stmt.bindDouble(30, value.getZoneOneCadence());
        stmt.bindDouble(31, value.getZoneTwoCadence());
        stmt.bindDouble(32, value.getZoneThreeCadence());
        stmt.bindDouble(33, value.getZoneFourCadence());
        stmt.bindDouble(34, value.getZoneFiveCadence());
        // Placeholder 35 feeds the WHERE clause; with a null start the test start = NULL is never
        // true in SQL, so no row is updated and the call still completes.
        if (value.getStart() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getStart());
        }
      }
    };
    this.__preparedStmtOfDeleteSummary = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE  from RMSummary where start = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM RMSummary";
        return _query;
      }
    };
  }

  @Override
  public Completable insertSummary(final RMSummary summary) {
    // Deferred: nothing is written until subscription, and each subscription runs the insert
    // again.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // If insert throws, setTransactionSuccessful is skipped, so endTransaction rolls the work
        // back and the exception reaches the subscriber through onError.
        __db.beginTransaction();
        try {
          __insertionAdapterOfRMSummary.insert(summary);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable updateSummary(final RMSummary summary) {
    // Same transaction pattern as insertSummary, so a failed update leaves the table unchanged.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // handle() returns how many rows changed, and that count is dropped; updating a start
          // that matches no row still completes normally.
          __updateAdapterOfRMSummary.handle(summary);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable deleteSummary(final String start) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The shared statement is taken before the transaction and returned in finally after
        // endTransaction, so it goes back for reuse on both success and failure.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSummary.acquire();
        int _argIndex = 1;
        // A null start binds NULL, and start = NULL never matches, so deleteSummary(null) removes
        // nothing and completes.
        if (start == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, start);
        }
        __db.beginTransaction();
        try {
          // Removes each row whose start equals the argument; zero matches is not an error.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteSummary.release(_stmt);
        }
      }
    });
  }

  @Override
  public Completable deleteAll() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The statement takes no arguments, so it is executed as soon as it is acquired, inside
        // the transaction.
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

  @Override
  public Single<RMSummary> getSummary(final String start) {
    // The query is built and its argument bound when getSummary is called, not at subscription, so
    // every subscription of the returned Single reruns the same bound statement.
    final String _sql = "SELECT * from RMSummary where start = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (start == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, start);
    }
    // createSingle runs this callable on subscription and emits what it returns, or passes the
    // thrown exception on as an error.
    return RxRoom.createSingle(new Callable<RMSummary>() {
      @Override
      public RMSummary call() throws Exception {
        // The cursor is closed in finally whether mapping succeeds or a column lookup throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are found by column name, so the column order of SELECT * does not matter; a
          // missing column throws IllegalArgumentException and fails the Single.
          final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start");
          final int _cursorIndexOfTotalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "totalTime");
          final int _cursorIndexOfZoneZeroTime = CursorUtil.getColumnIndexOrThrow(_cursor, "zoneZeroTime");
          final int _cursorIndexOfZoneOneTime = CursorUtil.getColumnIndexOrThrow(_cursor, "zoneOneTime");
          final int _cursorIndexOfZoneTwoTime = CursorUtil.getColumnIndexOrThrow(_cursor, "zoneTwoTime");
          final int _cursorIndexOfZoneThreeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "zoneThreeTime");
          final int _cursorIndexOfZoneFourTime = CursorUtil.getColumnIndexOrThrow(_cursor, "zoneFourTime");
          final int _cursorIndexOfZoneFiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "zoneFiveTime");
          final int _cursorIndexOfMinHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "minHeartRate");
          final int _cursorIndexOfMaxHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "maxHeartRate");
          final int _cursorIndexOfAvgHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "avgHeartRate");
          final int _cursorIndexOfAvgEffort = CursorUtil.getColumnIndexOrThrow(_cursor, "avgEffort");
          final int _cursorIndexOfMinEffort = CursorUtil.getColumnIndexOrThrow(_cursor, "minEffort");
          final int _cursorIndexOfMaxEffort = CursorUtil.getColumnIndexOrThrow(_cursor, "maxEffort");
          final int _cursorIndexOfTotalCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCalories");
          final int _cursorIndexOfZoneOneCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "zoneOneCalories");
          final int _cursorIndexOfZoneTwoCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "zoneTwoCalories");
          final int _cursorIndexOfZoneThreeCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "zoneThreeCalories");
          final int _cursorIndexOfZoneFourCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "zoneFourCalories");
          final int _cursorIndexOfZoneFiveCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "zoneFiveCalories");
          final int _cursorIndexOfTotalSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSteps");
          final int _cursorIndexOfZoneOneSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "zoneOneSteps");
          final int _cursorIndexOfZoneTwoSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "zoneTwoSteps");
          final int _cursorIndexOfZoneThreeSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "zoneThreeSteps");
          final int _cursorIndexOfZoneFourSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "zoneFourSteps");
          final int _cursorIndexOfZoneFiveSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "zoneFiveSteps");
          final int _cursorIndexOfAvgCadence = CursorUtil.getColumnIndexOrThrow(_cursor, "avgCadence");
          final int _cursorIndexOfMaxCadence = CursorUtil.getColumnIndexOrThrow(_cursor, "maxCadence");
          final int _cursorIndexOfMinCadence = CursorUtil.getColumnIndexOrThrow(_cursor, "minCadence");
          final int _cursorIndexOfZoneOneCadence = CursorUtil.getColumnIndexOrThrow(_cursor, "zoneOneCadence");
          final int _cursorIndexOfZoneTwoCadence = CursorUtil.getColumnIndexOrThrow(_cursor, "zoneTwoCadence");
          final int _cursorIndexOfZoneThreeCadence = CursorUtil.getColumnIndexOrThrow(_cursor, "zoneThreeCadence");
          final int _cursorIndexOfZoneFourCadence = CursorUtil.getColumnIndexOrThrow(_cursor, "zoneFourCadence");
          final int _cursorIndexOfZoneFiveCadence = CursorUtil.getColumnIndexOrThrow(_cursor, "zoneFiveCadence");
          final RMSummary _result;
          // Only the first row is mapped; any further rows with the same start are ignored.
          if(_cursor.moveToFirst()) {
            _result = new RMSummary();
            final String _tmpStart;
            _tmpStart = _cursor.getString(_cursorIndexOfStart);
            _result.setStart(_tmpStart);
            _result.setTotalTime(_cursor.getFloat(_cursorIndexOfTotalTime));
            _result.setZoneZeroTime(_cursor.getFloat(_cursorIndexOfZoneZeroTime));
            _result.setZoneOneTime(_cursor.getFloat(_cursorIndexOfZoneOneTime));
            _result.setZoneTwoTime(_cursor.getFloat(_cursorIndexOfZoneTwoTime));
            _result.setZoneThreeTime(_cursor.getFloat(_cursorIndexOfZoneThreeTime));
            _result.setZoneFourTime(_cursor.getFloat(_cursorIndexOfZoneFourTime));
            _result.setZoneFiveTime(_cursor.getFloat(_cursorIndexOfZoneFiveTime));
            _result.setMinHeartRate(_cursor.getFloat(_cursorIndexOfMinHeartRate));
            _result.setMaxHeartRate(_cursor.getFloat(_cursorIndexOfMaxHeartRate));
            _result.setAvgHeartRate(_cursor.getFloat(_cursorIndexOfAvgHeartRate));
            _result.setAvgEffort(_cursor.getFloat(_cursorIndexOfAvgEffort));
            _result.setMinEffort(_cursor.getFloat(_cursorIndexOfMinEffort));
            _result.setMaxEffort(_cursor.getFloat(_cursorIndexOfMaxEffort));
            _result.setTotalCalories(_cursor.getFloat(_cursorIndexOfTotalCalories));
            _result.setZoneOneCalories(_cursor.getFloat(_cursorIndexOfZoneOneCalories));
            _result.setZoneTwoCalories(_cursor.getFloat(_cursorIndexOfZoneTwoCalories));
            _result.setZoneThreeCalories(_cursor.getFloat(_cursorIndexOfZoneThreeCalories));
            _result.setZoneFourCalories(_cursor.getFloat(_cursorIndexOfZoneFourCalories));
            _result.setZoneFiveCalories(_cursor.getFloat(_cursorIndexOfZoneFiveCalories));
            // Step columns use getLong, matching the bindLong calls used when writing.
            _result.setTotalSteps(_cursor.getLong(_cursorIndexOfTotalSteps));
            _result.setZoneOneSteps(_cursor.getLong(_cursorIndexOfZoneOneSteps));
            _result.setZoneTwoSteps(_cursor.getLong(_cursorIndexOfZoneTwoSteps));
            _result.setZoneThreeSteps(_cursor.getLong(_cursorIndexOfZoneThreeSteps));
            _result.setZoneFourSteps(_cursor.getLong(_cursorIndexOfZoneFourSteps));
            _result.setZoneFiveSteps(_cursor.getLong(_cursorIndexOfZoneFiveSteps));
            _result.setAvgCadence(_cursor.getFloat(_cursorIndexOfAvgCadence));
            _result.setMaxCadence(_cursor.getFloat(_cursorIndexOfMaxCadence));
            _result.setMinCadence(_cursor.getFloat(_cursorIndexOfMinCadence));
            _result.setZoneOneCadence(_cursor.getFloat(_cursorIndexOfZoneOneCadence));
            _result.setZoneTwoCadence(_cursor.getFloat(_cursorIndexOfZoneTwoCadence));
            _result.setZoneThreeCadence(_cursor.getFloat(_cursorIndexOfZoneThreeCadence));
            _result.setZoneFourCadence(_cursor.getFloat(_cursorIndexOfZoneFourCadence));
            _result.setZoneFiveCadence(_cursor.getFloat(_cursorIndexOfZoneFiveCadence));
          } else {
            _result = null;
          }
          // No row means _result stayed null, so the SQL text is wrapped in
          // EmptyResultSetException; subscribers get an error instead of a null value, which a
          // Single cannot emit.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query goes back to RoomSQLiteQuery's pool only when this callable is
        // garbage-collected, because each subscription reuses the statement bound above.
        _statement.release();
      }
    });
  }

  // Returns no converters, since every column is read and written directly as a string, a floating
  // value or an integer.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
