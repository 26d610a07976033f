/*
 * Converts a list of SummaryValues to and from JSON text for Room, with Gson doing both directions
 * and null mapped to null.
 */
package com.taldevex.app.sdk.persistence.converters.training;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.taldevex.app.sdk.api.dto.training.SummaryValues;

import java.lang.reflect.Type;
import java.util.List;

public class TrainingSummaryValuesConverter {

    @TypeConverter
    public List<SummaryValues> fromStringToSummaryValues(String value) {
        if (value == null) {
            return null;
        }

        Gson gson = new Gson();
        // The generic TypeToken is what lets Gson return SummaryValues elements rather than
        // generic maps; a stored "[]" reads back as an empty list.
        Type type = new TypeToken<List<SummaryValues>>() {
        }.getType();
        return gson.fromJson(value, type);
    }

    @TypeConverter
    public String fromSummaryValuesToDataList(List<SummaryValues> value) {
        if (value == null) {
            return null;
        }
        Gson gson = new Gson();
        Type type = new TypeToken<List<SummaryValues>>() {
        }.getType();
        return gson.toJson(value, type);
    }
}
