/*
 * Stores a UserIndexes object in a single String column for Room: Gson turns it into JSON on write
 * and parses it back on read, with null passed through unchanged both ways.
 */
package com.taldevex.app.sdk.persistence.converters.user;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.taldevex.app.sdk.persistence.entities.user.UserIndexes;

import java.lang.reflect.Type;

/**
 * Converter used in Room DB for {@link UserIndexes}
 */
public class UserIndexesConverter {

    @TypeConverter
    public UserIndexes fromStringToUserIndexes(String jsonUserIndexesModel) {
        if (jsonUserIndexesModel == null) {
            return null;
        }
        Gson gson = new Gson();
        // The anonymous TypeToken subclass records the full type for Gson, and a fresh Gson is
        // built on each call.
        Type type = new TypeToken<UserIndexes>() {
        }.getType();
        return gson.fromJson(jsonUserIndexesModel, type);
    }

    @TypeConverter
    public String fromUserIndexesToString(UserIndexes userIndexesModel) {
        if (userIndexesModel == null) {
            return null;
        }
        Gson gson = new Gson();
        Type type = new TypeToken<UserIndexes>() {
        }.getType();
        return gson.toJson(userIndexesModel, type);
    }
}
