/*
 * Implements SensorDao on a RoomDatabase by pairing each declared query with its SQL text,
 * argument binding and cursor mapping. The constructor prepares reusable statements for the
 * insert, the update and the two deletes. Each DAO method wraps its work in a Callable that runs
 * only when the returned Single or Completable is subscribed. Reads turn each cursor row into an
 * RMSensor by column name; writes run inside a database transaction that commits only when the
 * statement finishes without throwing. All five columns are handled as nullable strings.
 */
package com.taldevex.app.sdk.persistence.daos.sensor;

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

import com.taldevex.app.sdk.persistence.entities.sensor.RMSensor;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SensorDao_Impl implements SensorDao {
  // Database that every statement, query and transaction in this class runs against.
  private final RoomDatabase __db;

  // Compiled INSERT OR REPLACE used by insertSensors; its statement is reused across calls.
  private final EntityInsertionAdapter<RMSensor> __insertionAdapterOfRMSensor;

  // Compiled UPDATE used by updateSensor, which matches rows on sensorName.
  private final EntityDeletionOrUpdateAdapter<RMSensor> __updateAdapterOfRMSensor;

  // Reusable DELETE for one name; each acquire must be paired with a release so the statement can
  // be handed out again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteSensorWithName;

  // Reusable DELETE with no argument, which clears the whole table.
  private final SharedSQLiteStatement __preparedStmtOfDeleteSensors;

  public SensorDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // With OR REPLACE, inserting a sensor that conflicts on a unique or primary key removes the
    // old row and writes the new one instead of failing.
    this.__insertionAdapterOfRMSensor = new EntityInsertionAdapter<RMSensor>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `RMSensor` (`sensorUUID`,`sensorMac`,`sensorName`,`ownershipType`,`updateDate`) VALUES (?,?,?,?,?)";
      }

      // Placeholders are 1-based and follow the column list: 1 sensorUUID, 2 sensorMac, 3
      // sensorName, 4 ownershipType, 5 updateDate. A null getter value is bound as SQL NULL, so a
      // missing field is stored as NULL.
      @Override
      public void bind(SupportSQLiteStatement stmt, RMSensor value) {
        if (value.getSensorUUID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSensorUUID());
        }
        if (value.getSensorMac() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSensorMac());
        }
        if (value.getSensorName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSensorName());
        }
        if (value.getOwnershipType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getOwnershipType());
        }
        if (value.getUpdateDate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUpdateDate());
        }
      }
    };
    // With OR ABORT, a constraint violation fails the statement and the transaction that wraps it.
    this.__updateAdapterOfRMSensor = new EntityDeletionOrUpdateAdapter<RMSensor>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `RMSensor` SET `sensorUUID` = ?,`sensorMac` = ?,`sensorName` = ?,`ownershipType` = ?,`updateDate` = ? WHERE `sensorName` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RMSensor value) {
        if (value.getSensorUUID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSensorUUID());
        }
        if (value.getSensorMac() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSensorMac());
        }
        if (value.getSensorName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSensorName());
        }
        if (value.getOwnershipType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getOwnershipType());
        }
        if (value.getUpdateDate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUpdateDate());
        }
        // Placeholder 6 is the WHERE key and comes from the same getter as placeholder 3. The row
        // updated is therefore the one already holding this sensorName; if no row does, nothing
        // changes.
        if (value.getSensorName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSensorName());
        }
      }
    };
    // Shared statement; deleteSensorWithName binds the name again on each acquire.
    this.__preparedStmtOfDeleteSensorWithName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from RMSensor WHERE sensorName==?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSensors = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from RMSensor";
        return _query;
      }
    };
  }

  // RMSensor columns are all bound and read as plain strings, so this DAO needs no converter
  // classes.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Single<List<RMSensor>> getPendingSensors() {
    final String _sql = "SELECT * from RMSensor WHERE sensorUUID IS NULL";
    // Takes a query object with 0 arguments from Room's pool. It goes back to the pool only in
    // finalize below, so it is held for as long as the Callable lives.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // createSingle defers the Callable until subscription, so the query runs afresh on each
    // subscribe against the same statement.
    return RxRoom.createSingle(new Callable<List<RMSensor>>() {
      @Override
      public List<RMSensor> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name, so the column order of SELECT * does not matter;
          // a missing column throws before any row is read.
          final int _cursorIndexOfSensorUUID = CursorUtil.getColumnIndexOrThrow(_cursor, "sensorUUID");
          final int _cursorIndexOfSensorMac = CursorUtil.getColumnIndexOrThrow(_cursor, "sensorMac");
          final int _cursorIndexOfSensorName = CursorUtil.getColumnIndexOrThrow(_cursor, "sensorName");
          final int _cursorIndexOfOwnershipType = CursorUtil.getColumnIndexOrThrow(_cursor, "ownershipType");
          final int _cursorIndexOfUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updateDate");
          // The list is sized from the row count: for example, 3 pending sensors give a list of
          // capacity 3, which the loop then fills.
          final List<RMSensor> _result = new ArrayList<RMSensor>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RMSensor _item;
            _item = new RMSensor();
            final String _tmpSensorUUID;
            // getString gives null for a NULL column, so under this WHERE clause sensorUUID is
            // always null here.
            _tmpSensorUUID = _cursor.getString(_cursorIndexOfSensorUUID);
            _item.setSensorUUID(_tmpSensorUUID);
            final String _tmpSensorMac;
            _tmpSensorMac = _cursor.getString(_cursorIndexOfSensorMac);
            _item.setSensorMac(_tmpSensorMac);
            final String _tmpSensorName;
            _tmpSensorName = _cursor.getString(_cursorIndexOfSensorName);
            _item.setSensorName(_tmpSensorName);
            final String _tmpOwnershipType;
            _tmpOwnershipType = _cursor.getString(_cursorIndexOfOwnershipType);
            _item.setOwnershipType(_tmpOwnershipType);
            final String _tmpUpdateDate;
            _tmpUpdateDate = _cursor.getString(_cursorIndexOfUpdateDate);
            _item.setUpdateDate(_tmpUpdateDate);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed in finally so it is freed even when mapping throws.
          _cursor.close();
        }
      }

      // The pooled query is returned when the Callable is collected, not after each run, because
      // the Single may be subscribed again.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<RMSensor>> getSensorsNullUUID() {
    final String _sql = "SELECT * from RMSensor WHERE  sensorUUID IS NULL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<RMSensor>>() {
      @Override
      public List<RMSensor> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSensorUUID = CursorUtil.getColumnIndexOrThrow(_cursor, "sensorUUID");
          final int _cursorIndexOfSensorMac = CursorUtil.getColumnIndexOrThrow(_cursor, "sensorMac");
          final int _cursorIndexOfSensorName = CursorUtil.getColumnIndexOrThrow(_cursor, "sensorName");
          final int _cursorIndexOfOwnershipType = CursorUtil.getColumnIndexOrThrow(_cursor, "ownershipType");
          final int _cursorIndexOfUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updateDate");
          final List<RMSensor> _result = new ArrayList<RMSensor>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RMSensor _item;
            _item = new RMSensor();
            final String _tmpSensorUUID;
            _tmpSensorUUID = _cursor.getString(_cursorIndexOfSensorUUID);
            _item.setSensorUUID(_tmpSensorUUID);
            final String _tmpSensorMac;
            _tmpSensorMac = _cursor.getString(_cursorIndexOfSensorMac);
            _item.setSensorMac(_tmpSensorMac);
            final String _tmpSensorName;
            _tmpSensorName = _cursor.getString(_cursorIndexOfSensorName);
            _item.setSensorName(_tmpSensorName);
            final String _tmpOwnershipType;
            _tmpOwnershipType = _cursor.getString(_cursorIndexOfOwnershipType);
            _item.setOwnershipType(_tmpOwnershipType);
            final String _tmpUpdateDate;
            _tmpUpdateDate = _cursor.getString(_cursorIndexOfUpdateDate);
            _item.setUpdateDate(_tmpUpdateDate);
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
  public Single<List<RMSensor>> getSensors() {
    final String _sql = "SELECT * from RMSensor";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<RMSensor>>() {
      @Override
      public List<RMSensor> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSensorUUID = CursorUtil.getColumnIndexOrThrow(_cursor, "sensorUUID");
          final int _cursorIndexOfSensorMac = CursorUtil.getColumnIndexOrThrow(_cursor, "sensorMac");
          final int _cursorIndexOfSensorName = CursorUtil.getColumnIndexOrThrow(_cursor, "sensorName");
          final int _cursorIndexOfOwnershipType = CursorUtil.getColumnIndexOrThrow(_cursor, "ownershipType");
          final int _cursorIndexOfUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updateDate");
          final List<RMSensor> _result = new ArrayList<RMSensor>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RMSensor _item;
            _item = new RMSensor();
            final String _tmpSensorUUID;
            _tmpSensorUUID = _cursor.getString(_cursorIndexOfSensorUUID);
            _item.setSensorUUID(_tmpSensorUUID);
            final String _tmpSensorMac;
            _tmpSensorMac = _cursor.getString(_cursorIndexOfSensorMac);
            _item.setSensorMac(_tmpSensorMac);
            final String _tmpSensorName;
            _tmpSensorName = _cursor.getString(_cursorIndexOfSensorName);
            _item.setSensorName(_tmpSensorName);
            final String _tmpOwnershipType;
            _tmpOwnershipType = _cursor.getString(_cursorIndexOfOwnershipType);
            _item.setOwnershipType(_tmpOwnershipType);
            final String _tmpUpdateDate;
            _tmpUpdateDate = _cursor.getString(_cursorIndexOfUpdateDate);
            _item.setUpdateDate(_tmpUpdateDate);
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
  public Single<RMSensor> getSensorByName(final String sensorName) {
    final String _sql = "SELECT * from RMSensor WHERE sensorName==? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name binds NULL, and sensorName==NULL is never true in SQL, so that call always ends
    // in EmptyResultSetException.
    if (sensorName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sensorName);
    }
    return RxRoom.createSingle(new Callable<RMSensor>() {
      @Override
      public RMSensor call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSensorUUID = CursorUtil.getColumnIndexOrThrow(_cursor, "sensorUUID");
          final int _cursorIndexOfSensorMac = CursorUtil.getColumnIndexOrThrow(_cursor, "sensorMac");
          final int _cursorIndexOfSensorName = CursorUtil.getColumnIndexOrThrow(_cursor, "sensorName");
          final int _cursorIndexOfOwnershipType = CursorUtil.getColumnIndexOrThrow(_cursor, "ownershipType");
          final int _cursorIndexOfUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updateDate");
          final RMSensor _result;
          // Only the first row is mapped, and LIMIT 1 allows at most one.
          if(_cursor.moveToFirst()) {
            _result = new RMSensor();
            final String _tmpSensorUUID;
            _tmpSensorUUID = _cursor.getString(_cursorIndexOfSensorUUID);
            _result.setSensorUUID(_tmpSensorUUID);
            final String _tmpSensorMac;
            _tmpSensorMac = _cursor.getString(_cursorIndexOfSensorMac);
            _result.setSensorMac(_tmpSensorMac);
            final String _tmpSensorName;
            _tmpSensorName = _cursor.getString(_cursorIndexOfSensorName);
            _result.setSensorName(_tmpSensorName);
            final String _tmpOwnershipType;
            _tmpOwnershipType = _cursor.getString(_cursorIndexOfOwnershipType);
            _result.setOwnershipType(_tmpOwnershipType);
            final String _tmpUpdateDate;
            _tmpUpdateDate = _cursor.getString(_cursorIndexOfUpdateDate);
            _result.setUpdateDate(_tmpUpdateDate);
          } else {
            _result = null;
          }
          // A Single cannot emit null, so no match is reported as an error whose message carries
          // the SQL text.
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
        _statement.release();
      }
    });
  }

  @Override
  public Completable insertSensors(final RMSensor rmSensor) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The transaction wraps the single insert so a failure rolls back;
        // setTransactionSuccessful must run before endTransaction for the write to commit.
        __db.beginTransaction();
        try {
          __insertionAdapterOfRMSensor.insert(rmSensor);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          // endTransaction commits when the transaction is marked successful and rolls back
          // otherwise; an exception from the insert then reaches the Completable as an error.
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable updateSensor(final RMSensor rmSensor) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // handle binds the value and runs the UPDATE; zero matching rows is not an error.
          __updateAdapterOfRMSensor.handle(rmSensor);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable deleteSensorWithName(final String sensorName) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The shared statement is acquired on each call and bound before the transaction begins.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSensorWithName.acquire();
        int _argIndex = 1;
        if (sensorName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, sensorName);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          // The statement is released after endTransaction, inside finally, so it is returned even
          // when the delete throws.
          __preparedStmtOfDeleteSensorWithName.release(_stmt);
        }
      }
    });
  }

  @Override
  public Completable deleteSensors() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The statement has no arguments to bind, so it runs as acquired.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSensors.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteSensors.release(_stmt);
        }
      }
    });
  }
}
