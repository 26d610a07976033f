/*
 * Room converter pair that turns a UseSteps value into a JSON string and back using Gson; null
 * stays null in both directions.
 */
package com.taldevex.app.sdk.persistence.converters.training;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.taldevex.app.sdk.persistence.entities.training.UseSteps;

import java.lang.reflect.Type;

public class UseStepsConverters {

    @TypeConverter
    public UseSteps fromStringToUseSteps(String value) {
        if (value == null) {
            return null;
        }

        Gson gson = new Gson();
        Type type = new TypeToken<UseSteps>() {
        }.getType();
        return gson.fromJson(value, type);
    }

    @TypeConverter
    public String fromUseStepsToString(UseSteps value) {
        if (value == null) {
            return null;
        }
        Gson gson = new Gson();
        Type type = new TypeToken<UseSteps>() {
        }.getType();
        // Output uses Gson's default settings, so null fields inside the object are left out of
        // the JSON.
        return gson.toJson(value, type);
    }
}
