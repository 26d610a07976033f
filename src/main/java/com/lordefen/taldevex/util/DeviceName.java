/*
 * Builds a device display name from Build.MANUFACTURER and Build.MODEL, adding the manufacturer in
 * front only when the model does not already start with it (case-sensitive). In that case only the
 * manufacturer is capitalized.
 */
package com.lordefen.taldevex.util;

import android.os.Build;
import android.text.TextUtils;

public class DeviceName {
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }


    /**
     * Uppercases the first letter at the start and after any whitespace. Null or empty input comes
     * back unchanged. A non-letter does not clear the flag, so "2nd gen" becomes "2Nd Gen".
     */
    private static String capitalize(String s) {
        if (TextUtils.isEmpty(s)) {
            return s;
        }
        char[] arr = s.toCharArray();
        boolean capitalizeNext = true;
        StringBuilder phrase = new StringBuilder();
        for (char c : arr) {
            if (capitalizeNext && Character.isLetter(c)) {
                phrase.append(Character.toUpperCase(c));
                capitalizeNext = false;
                continue;
            } else if (Character.isWhitespace(c)) {
                capitalizeNext = true;
            }
            phrase.append(c);
        }
        return phrase.toString();
    }
}
