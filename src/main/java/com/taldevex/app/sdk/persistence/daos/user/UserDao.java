package com.taldevex.app.sdk.persistence.daos.user;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.taldevex.app.sdk.persistence.entities.user.RMUser;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

@Dao
public interface UserDao {

    /**
     * REPLACE: a user whose email is already stored replaces the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable insertUser(RMUser user);

    /**
     * Rows are matched on email.
     */
    @Update(onConflict = OnConflictStrategy.ABORT)
    Completable updateUser(RMUser user);

    /**
     * Errors with EmptyResultSetException when no user is stored.
     */
    @Query("SELECT * FROM user LIMIT 1")
    Single<RMUser> getUser();

    @Query("DELETE FROM user")
    Completable deleteUser();
}
