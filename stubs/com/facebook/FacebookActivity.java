/*
 * Stand-in for the Facebook Android SDK (com.facebook.android:facebook-login), used where the app signs
 * in with Facebook. The real SDK contacts Facebook's servers as soon as it starts, and no run of this
 * project may send traffic beyond this machine. This one plays the SDK's flow on the machine: the login
 * opens Facebook's login screen (FacebookActivity) for a result, whoever answers that screen plays
 * Facebook's part, and the token, /me profile and logout all come from that answer. Only what the app
 * calls is provided.
 */
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Facebook's login screen, opened for a result with the permissions asked. Its answer carries either the
 * signed-in user (token, user id, name, and e-mail only when the user shared it) or an error; a cancelled
 * answer carries neither. Facebook can't be reached from this machine, so shown on its own it answers with
 * that error at once.
 */
public class FacebookActivity extends Activity {
    public static final String EXTRA_PERMISSIONS = "permissions";
    public static final String EXTRA_ACCESS_TOKEN = "access_token";
    public static final String EXTRA_USER_ID = "user_id";
    public static final String EXTRA_NAME = "name";
    public static final String EXTRA_EMAIL = "email";
    public static final String EXTRA_ERROR = "error";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED, new Intent().putExtra(EXTRA_ERROR, "Facebook can't be reached from this machine"));
        finish();
    }
}
