/*
 * Gathers the app version name, the device maker and model, and the Android release into one
 * object. The values are either read from the platform in the constructors or given directly, and
 * toString prints them together.
 */
package com.taldevex.app.sdk.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

public class DeviceInfo {
    private static final String TAG = "DeviceInfo";

    private String appVersion = "";
    private String model = "";
    private String os = "";

    public DeviceInfo(Context context) {
        appVersion = getAppVersion(context);
        model = getDeviceName();
        os = Build.VERSION.RELEASE;
    }

    /**
     * Unlike the Context constructor, this one leaves appVersion at its field initializer because
     * no package manager is reachable without a Context.
     */
    public DeviceInfo() {
        model = getDeviceName();
        os = Build.VERSION.RELEASE;
    }

    public DeviceInfo(String appVersion, String model, String os) {
        this.appVersion = appVersion;
        this.model = model;
        this.os = os;
    }

    /**
     * Asks the package manager for this app's own package; if it is not found, the error is logged
     * and the string Unknown is returned instead of throwing.
     */
    public static String getAppVersion(Context context) {
        String version = "Unknown";
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "Could not get device info", e);
        }
        return version;
    }

    /**
     * Returns the consumer friendly device name
     */
    public static String getDeviceName() {
        // Joins manufacturer and model with one space, so manufacturer X with model Y yields X Y.
        return android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL;
    }

    public String getModel() {
        return model;
    }

    public String getOs() {
        return os;
    }

    public void setAppVersion(String version) {
        this.appVersion = version;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setOs(String os) {
        this.os = os;
    }

    @Override
    public String toString() {
        // The appVersion field is printed under the label version.
        return "DeviceInfo{" +
                "version='" + appVersion + '\'' +
                ", model='" + model + '\'' +
                ", os='" + os + '\'' +
                '}';
    }

    public String getAppVersion() {
        return appVersion;
    }
}
