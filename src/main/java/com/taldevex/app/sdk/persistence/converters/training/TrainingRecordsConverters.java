/*
 * Lets Room store lists of heart-rate and step records as single JSON text values. Each list type
 * has a decode and an encode method built on Gson, and null passes through unchanged in every
 * direction.
 */
package com.taldevex.app.sdk.persistence.converters.training;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.taldevex.app.sdk.persistence.entities.training.HeartRateDerivedData;
import com.taldevex.app.sdk.persistence.entities.training.StepsDerivedData;

import java.lang.reflect.Type;
import java.util.List;

public class TrainingRecordsConverters {

    @TypeConverter
    public List<HeartRateDerivedData> fromStringToHeartRateDerivedDataList(String value) {
        if (value == null) {
            return null;
        }

        Gson gson = new Gson();
        // The anonymous TypeToken keeps the element type, so Gson builds HeartRateDerivedData
        // objects instead of generic maps; an empty JSON array gives an empty list.
        Type type = new TypeToken<List<HeartRateDerivedData>>() {
        }.getType();
        return gson.fromJson(value, type);
    }

    @TypeConverter
    public String fromHeartRateDeriveDataList(List<HeartRateDerivedData> value) {
        if (value == null) {
            return null;
        }
        Gson gson = new Gson();
        Type type = new TypeToken<List<HeartRateDerivedData>>() {
        }.getType();
        // By default Gson names JSON keys after the entity fields, so renaming a field leaves rows
        // stored earlier without that value on read.
        return gson.toJson(value, type);
    }


    /************STEPS**************/
    @TypeConverter
    public List<StepsDerivedData> fromStringToStepsDerivedDataList(String value) {
        if (value == null) {
            return null;
        }

        Gson gson = new Gson();
        Type type = new TypeToken<List<StepsDerivedData>>() {
        }.getType();
        return gson.fromJson(value, type);
    }

    @TypeConverter
    public String fromStepsDeriveDataList(List<StepsDerivedData> value) {
        if (value == null) {
            return null;
        }
        Gson gson = new Gson();
        Type type = new TypeToken<List<StepsDerivedData>>() {
        }.getType();
        return gson.toJson(value, type);
    }

}
