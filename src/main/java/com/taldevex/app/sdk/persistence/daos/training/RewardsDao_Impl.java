package com.taldevex.app.sdk.persistence.daos.training;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

/**
 * Room access to the Reward table. The DAO declares no query, so there is nothing to prepare.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RewardsDao_Impl implements RewardsDao {
  private final RoomDatabase __db;

  public RewardsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
