/*
 * Lets Room keep an RMUserAttributes object in one String column by writing it as JSON with Gson
 * and parsing it back; the two methods mirror each other and map null to null.
 */
package com.taldevex.app.sdk.persistence.converters.user;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.taldevex.app.sdk.persistence.entities.user.RMUserAttributes;

import java.lang.reflect.Type;

/**
 * Converter used in Room DB for {@link RMUserAttributes}
 */
public class AttributesConverter {

    @TypeConverter
    public String fromAttributesToString(RMUserAttributes userAttributesModel) {
        // A null model is returned as null, so the column holds SQL NULL rather than the JSON text
        // "null".
        if (userAttributesModel == null) {
            return null;
        }
        Gson gson = new Gson();
        Type type = new TypeToken<RMUserAttributes>() {
        }.getType();
        return gson.toJson(userAttributesModel, type);
    }

    @TypeConverter
    public RMUserAttributes fromStringToAttributes(String jsonUserAttributes) {
        if (jsonUserAttributes == null) {
            return null;
        }
        Gson gson = new Gson();
        Type type = new TypeToken<RMUserAttributes>() {
        }.getType();
        // Malformed JSON makes Gson throw, and that exception surfaces from the Room read.
        return gson.fromJson(jsonUserAttributes, type);
    }
}
