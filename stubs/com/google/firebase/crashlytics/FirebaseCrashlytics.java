/*
 * Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics), the crash-report
 * service the app reports caught errors to. The real library needs a Firebase project and sends its
 * reports to Google's servers, and no run of this project may send traffic beyond this machine, so
 * the reports go to the device log instead. Only what the app calls is provided.
 */
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    private static final String TAG = "Crashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        Log.i(TAG, message);
    }

    public void recordException(Throwable throwable) {
        Log.e(TAG, "Non-fatal exception", throwable);
    }
}
