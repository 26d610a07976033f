package com.taldevex.app.sdk.persistence.daos.training;

import androidx.room.Dao;

/**
 * Access to the Reward table; nothing reads or writes it yet.
 */
@Dao
public interface RewardsDao {
}
