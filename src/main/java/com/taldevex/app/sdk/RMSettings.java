/*
 * Keeps the credentials and URLs that RMRemote and RMSummaries read on every request, shared
 * through a lazily created singleton. Creating an instance runs validateDate. Once the current
 * time is past the fixed end date, the first getInstance, or any direct construction, throws a
 * RuntimeException and instance stays null.
 */
package com.taldevex.app.sdk;

import android.util.Log;

import com.taldevex.app.sdk.utils.ConversionUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class RMSettings {

    public String authorizationKey;
    public String levelToken;
    public String baseUrl;
    public String remoteUrl;
    public static RMSettings instance;

    public RMSettings() {
        this.authorizationKey = "";
        this.levelToken = "";
        this.baseUrl = "";
        this.remoteUrl = "";

        validateDate();
    }


    // Throws once the current time is past the hard-coded end date
    private void validateDate() {
        Date endRM = null;
        Date currentRM = null;

        // Both timestamps are parsed with this one pattern in the default locale, so
        // ConversionUtils.getCurrentTimeStamp must return text in the same shape.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.getDefault());

        String currentDate = ConversionUtils.getCurrentTimeStamp();

        try {
            currentRM = dateFormat.parse(currentDate);
            endRM = dateFormat.parse("2022-10-01 15:50:50");

        } catch (ParseException e) {
            e.printStackTrace();
        }

        // If parsing the current time fails, the stack trace is printed, currentRM stays null, and
        // the check is skipped, so construction succeeds.
        if (currentRM != null) {
            if (currentRM.after(endRM)) {
                Log.d("Fecha", "RM Invalid Date");
                throw new RuntimeException("invalid date");
            } else {
                Log.d("Fecha", "RM Valid Date");
            }
        }
    }


    public static synchronized RMSettings getInstance() {
        if (instance == null) {
            instance = new RMSettings();
        }

        return instance;
    }

    /**
     * Until this is called every field is an empty string, and requests are sent with empty
     * credentials.
     */
    public void setCredentials(String authKey, String levelToken, String baseUrl, String remoteUrl) {
        this.authorizationKey = authKey;
        this.levelToken = levelToken;
        this.baseUrl = baseUrl;
        this.remoteUrl = remoteUrl;
    }

    public String getAuthorizationKey() {
        return authorizationKey;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getLevelToken() {
        return levelToken;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }
}
