/*
 * Stores an RMTrainingType as JSON text in a Room column and restores it through Gson, with null
 * kept as null.
 */
package com.taldevex.app.sdk.persistence.converters.training;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.taldevex.app.sdk.persistence.entities.training.RMTrainingType;

import java.lang.reflect.Type;

public class TrainingTypeObjectTypeConverter {
    @TypeConverter
    public RMTrainingType fromStringToTrainingTypeObject(String value) {
        if (value == null) {
            return null;
        }

        Gson gson = new Gson();
        Type type = new TypeToken<RMTrainingType>() {
        }.getType();
        // Each read builds a new instance from the stored text, so edits to it do not change the
        // saved row until it is written back.
        return gson.fromJson(value, type);
    }

    @TypeConverter
    public String fromTrainingTypeObjectToString(RMTrainingType value) {
        if (value == null) {
            return null;
        }
        Gson gson = new Gson();
        Type type = new TypeToken<RMTrainingType>() {
        }.getType();
        return gson.toJson(value, type);
    }
}
