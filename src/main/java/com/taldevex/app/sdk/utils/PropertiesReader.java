/*
 * Loads key-value settings from the app.properties asset once, in the constructor, and answers
 * lookups for language, timeout, tokens and summary ids, parsing the numeric ones with
 * Integer.parseInt. The base and remote URLs come from the RMSettings singleton instead.
 */
package com.taldevex.app.sdk.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import com.taldevex.app.sdk.RMSettings;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Class for encapsulating the app.properties file reading.
 * It also includes several properties for all services.
 */
public class PropertiesReader {

    private static final String TAG = "PropertiesReader";

    static private final String PROPERTIES_FILE_NAME = "app.properties";
    private final Context context;
    private Properties properties;

    public PropertiesReader(Context context) {
        this.context = context;
        this.initProperties();
    }

    /**
     * @param key String for get property
     * @return property
     */
    private Object getProperty(String key) {
        // Properties returns null for an absent key, and every public getter calls toString on the
        // result, so a missing key ends in a NullPointerException.
        return this.properties.getProperty(key);
    }

    private String getEnvironment() {
        return "debug";
    }

    public String getAppAcceptedLanguage() {
        return this.getProperty("app.accepted.language").toString();
    }

    public String getAppBaseUrl() {
        return RMSettings.getInstance().getBaseUrl();
    }

    public String getAppRemoteUrl() {
        return RMSettings.getInstance().getRemoteUrl();
    }

    public int getAppTimeout() {
        // A value that is not a plain integer makes parseInt throw NumberFormatException.
        return Integer.parseInt(this.getProperty("app.timeout").toString());
    }

    public String getAppToken()
    {
        return this.getProperty("app.token").toString();
    }

    /**
     * Keys are built from the lowercased type, so a summaryType of HeartRate reads heartrate.avg
     * here, heartrate.max and heartrate.min in the next two methods, and plain heartrate for the
     * total.
     */
    public int getAvgSummaryId(String summaryType)
    {
        return Integer.parseInt(this.getProperty(summaryType.toLowerCase() + ".avg").toString());
    }

    public int getMaxSummaryId(String summaryType)
    {
        return Integer.parseInt(this.getProperty(summaryType.toLowerCase() + ".max").toString());
    }

    public int getMinSummaryId(String summaryType)
    {
        return Integer.parseInt(this.getProperty(summaryType.toLowerCase() + ".min").toString());
    }

    public int getTotalSummaryId(String summaryType)
    {
        return Integer.parseInt(this.getProperty(summaryType.toLowerCase()).toString());
    }

    public String getUserToken() {
        return this.getProperty("app.user.token").toString();
    }

    public int getZoneSummaryId(String summaryType, String zoneString) {
        // The zone name is lowercased too, so HeartRate with zone One reads heartrate.zone.one.
        return Integer.parseInt(this.getProperty(summaryType.toLowerCase() + ".zone." + zoneString.toLowerCase()).toString());
    }

    public void initProperties() {
        // A fresh set replaces the old one, so calling this again reloads the asset; an
        // IOException is only logged and the constructor still returns.
        this.properties = new Properties();
        try {
            AssetManager assetManager = context.getAssets();

            // Try-with-resources closes the stream even when load throws.
            try (InputStream inputStream = assetManager.open(PROPERTIES_FILE_NAME)) {
                this.properties.load(inputStream);
            }
        } catch (IOException e) {
            Log.e(TAG, "There was a initProperties exception");
            e.printStackTrace();
        }
    }
}
