/*
 * Persists the stored user through Room. insertUser writes a whole RMUser and replaces any row
 * with the same email; updateUser rewrites the row whose email matches; getUser reads one row
 * back; deleteUser clears the table. Every operation is an RxJava Completable or Single that does
 * nothing until subscribed and then runs on the subscribing thread. Writes run inside a
 * transaction that commits only when the statement returns normally. The three converter fields
 * are shared by both adapters and by getUser, so writing and reading a user use the same text
 * forms for its nested objects.
 */
package com.taldevex.app.sdk.persistence.daos.user;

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

import com.taldevex.app.sdk.persistence.converters.user.AttributesConverter;
import com.taldevex.app.sdk.persistence.converters.user.UserIndexesConverter;
import com.taldevex.app.sdk.persistence.converters.user.UserVariablesConverter;
import com.taldevex.app.sdk.persistence.entities.user.RMUser;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room access to the user table, keyed by email. The attributes, physiological variables and
 * indexes are stored as JSON text through their converters.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDao_Impl implements UserDao {
  private final RoomDatabase __db;

  // Fills the seven INSERT placeholders in column order and is reused for every insertUser call.
  private final EntityInsertionAdapter<RMUser> __insertionAdapterOfRMUser;

  // One converter instance per nested type, created with the DAO. Both adapters and getUser call
  // these same instances: object to text on write, text back to object on read.
  private final AttributesConverter __attributesConverter = new AttributesConverter();

  private final UserVariablesConverter __userVariablesConverter = new UserVariablesConverter();

  private final UserIndexesConverter __userIndexesConverter = new UserIndexesConverter();

  // Used only by updateUser, where handle runs its UPDATE for one entity.
  private final EntityDeletionOrUpdateAdapter<RMUser> __updateAdapterOfRMUser;

  // Shared DELETE with no arguments, acquired and released around each deleteUser call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteUser;

  public UserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRMUser = new EntityInsertionAdapter<RMUser>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE: an email that is already stored has its row replaced.
        return "INSERT OR REPLACE INTO `user` (`email`,`userUUID`,`userToken`,`updatePending`,`RMUserAttributes`,`RMUserPhysiologicalVariables`,`userIndexes`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RMUser value) {
        if (value.getEmail() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getEmail());
        }
        if (value.getUserUUID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserUUID());
        }
        if (value.getUserToken() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUserToken());
        }
        // A nullable Boolean is stored as 1, 0 or NULL.
        final Integer _tmp = value.getUpdatePending() == null ? null : (value.getUpdatePending() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        // Whatever text the converter returns is stored as is; a null result is stored as NULL
        // rather than as a string.
        final String _tmp_1 = __attributesConverter.fromAttributesToString(value.getRMUserAttributes());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        final String _tmp_2 = __userVariablesConverter.fromUserVariablesToString(value.getRMUserPhysiologicalVariables());
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_2);
        }
        final String _tmp_3 = __userIndexesConverter.fromUserIndexesToString(value.getUserIndexes());
        if (_tmp_3 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_3);
        }
      }
    };
    this.__updateAdapterOfRMUser = new EntityDeletionOrUpdateAdapter<RMUser>(__db) {
      @Override
      public String createQuery() {
        // Position 8 is the WHERE key, bound from the same email as position 1.
        return "UPDATE OR ABORT `user` SET `email` = ?,`userUUID` = ?,`userToken` = ?,`updatePending` = ?,`RMUserAttributes` = ?,`RMUserPhysiologicalVariables` = ?,`userIndexes` = ? WHERE `email` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RMUser value) {
        // Email is both a SET value and the WHERE key, so the row is found by the email the RMUser
        // carries and its email never changes. An RMUser carrying a new email matches no row and
        // updates nothing.
        if (value.getEmail() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getEmail());
        }
        if (value.getUserUUID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserUUID());
        }
        if (value.getUserToken() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUserToken());
        }
        // A nullable Boolean is stored as 1, 0 or NULL.
        final Integer _tmp = value.getUpdatePending() == null ? null : (value.getUpdatePending() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        final String _tmp_1 = __attributesConverter.fromAttributesToString(value.getRMUserAttributes());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        final String _tmp_2 = __userVariablesConverter.fromUserVariablesToString(value.getRMUserPhysiologicalVariables());
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_2);
        }
        final String _tmp_3 = __userIndexesConverter.fromUserIndexesToString(value.getUserIndexes());
        if (_tmp_3 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_3);
        }
        if (value.getEmail() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getEmail());
        }
      }
    };
    this.__preparedStmtOfDeleteUser = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM user";
        return _query;
      }
    };
  }

  @Override
  public Completable insertUser(final RMUser user) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // With OR REPLACE, a second insert with the same email does not fail. The earlier row is
          // removed and the new one written, so fields left null in the new RMUser are null
          // afterwards, not kept.
          __insertionAdapterOfRMUser.insert(user);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable updateUser(final RMUser user) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The transaction makes the UPDATE commit or roll back as a whole; a constraint violation
        // under ABORT throws and ends the Completable with that error.
        __db.beginTransaction();
        try {
          // No row with this email: nothing changes and the Completable still completes.
          __updateAdapterOfRMUser.handle(user);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<RMUser> getUser() {
    // LIMIT 1 reads at most one row. The query is bound once and rerun on each subscription.
    final String _sql = "SELECT * FROM user LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<RMUser>() {
      @Override
      public RMUser call() throws Exception {
        // The cursor is closed in finally on both the found and the empty path.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfUserUUID = CursorUtil.getColumnIndexOrThrow(_cursor, "userUUID");
          final int _cursorIndexOfUserToken = CursorUtil.getColumnIndexOrThrow(_cursor, "userToken");
          final int _cursorIndexOfUpdatePending = CursorUtil.getColumnIndexOrThrow(_cursor, "updatePending");
          final int _cursorIndexOfRMUserAttributes = CursorUtil.getColumnIndexOrThrow(_cursor, "RMUserAttributes");
          final int _cursorIndexOfRMUserPhysiologicalVariables = CursorUtil.getColumnIndexOrThrow(_cursor, "RMUserPhysiologicalVariables");
          final int _cursorIndexOfUserIndexes = CursorUtil.getColumnIndexOrThrow(_cursor, "userIndexes");
          final RMUser _result;
          // moveToFirst is false on an empty table, which leaves _result null and leads to the
          // error below.
          if(_cursor.moveToFirst()) {
            _result = new RMUser();
            _result.setEmail(_cursor.getString(_cursorIndexOfEmail));
            _result.setUserUUID(_cursor.getString(_cursorIndexOfUserUUID));
            _result.setUserToken(_cursor.getString(_cursorIndexOfUserToken));
            final Integer _tmp;
            // Checked with isNull so the three stored states map back: NULL to null, 0 to false,
            // and any other number, such as 2, to true.
            if (_cursor.isNull(_cursorIndexOfUpdatePending)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfUpdatePending);
            }
            _result.setUpdatePending(_tmp == null ? null : _tmp != 0);
            // Each text column goes back through the same converter instance that wrote it; the
            // converter receives null when the column is NULL.
            _result.setRMUserAttributes(__attributesConverter.fromStringToAttributes(_cursor.getString(_cursorIndexOfRMUserAttributes)));
            _result.setRMUserPhysiologicalVariables(__userVariablesConverter.fromStringToUserVariables(_cursor.getString(_cursorIndexOfRMUserPhysiologicalVariables)));
            _result.setUserIndexes(__userIndexesConverter.fromStringToUserIndexes(_cursor.getString(_cursorIndexOfUserIndexes)));
          } else {
            _result = null;
          }
          // No stored user ends the Single with EmptyResultSetException.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The bound query is returned to Room's pool only when this callable is garbage collected,
      // so every resubscription can still use it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Completable deleteUser() {
    // Removes every user row, so a later getUser errors with EmptyResultSetException until
    // insertUser runs again.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUser.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteUser.release(_stmt);
        }
      }
    });
  }

  // The converters are fields of this class, so none has to be given to the database builder.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
