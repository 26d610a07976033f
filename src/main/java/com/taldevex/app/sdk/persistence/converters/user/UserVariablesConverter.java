/*
 * Converts RMUserPhysiologicalVariables to and from a JSON String with Gson so Room can hold the
 * object in one column. Reading and writing use the same type token, so a value written here
 * parses back to the same class, and null maps to null.
 */
package com.taldevex.app.sdk.persistence.converters.user;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.taldevex.app.sdk.persistence.entities.user.RMUserPhysiologicalVariables;

import java.lang.reflect.Type;

/**
 * Converter used in Room DB for {@link RMUserPhysiologicalVariables}
 */
public class UserVariablesConverter {

    @TypeConverter
    public RMUserPhysiologicalVariables fromStringToUserVariables(String jsonUserVariables) {
        if (jsonUserVariables == null) {
            return null;
        }
        Gson gson = new Gson();
        Type type = new TypeToken<RMUserPhysiologicalVariables>() {
        }.getType();
        return gson.fromJson(jsonUserVariables, type);
    }

    @TypeConverter
    public String fromUserVariablesToString(RMUserPhysiologicalVariables userVariables) {
        // Returning null keeps the column NULL instead of storing JSON text.
        if (userVariables == null) {
            return null;
        }
        Gson gson = new Gson();
        Type type = new TypeToken<RMUserPhysiologicalVariables>() {
        }.getType();
        return gson.toJson(userVariables, type);
    }
}
