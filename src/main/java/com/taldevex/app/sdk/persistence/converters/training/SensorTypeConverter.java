/*
 * Room converter pair that stores an RMSensor field as a JSON string and rebuilds it on read,
 * using Gson in both directions; null maps to null either way.
 */
package com.taldevex.app.sdk.persistence.converters.training;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.taldevex.app.sdk.persistence.entities.sensor.RMSensor;

import java.lang.reflect.Type;

public class SensorTypeConverter {

    @TypeConverter
    public RMSensor fromStringToSensor(String value) {
        if (value == null) {
            return null;
        }

        Gson gson = new Gson();
        Type type = new TypeToken<RMSensor>() {
        }.getType();
        // Malformed stored JSON makes Gson throw here. A fresh Gson is built on every call.
        return gson.fromJson(value, type);
    }

    @TypeConverter
    public String fromSensorToString(RMSensor value) {
        if (value == null) {
            return null;
        }
        Gson gson = new Gson();
        Type type = new TypeToken<RMSensor>() {
        }.getType();
        return gson.toJson(value, type);
    }
}
