/*
 * Stand-in for the Facebook Android SDK (com.facebook.android:facebook-login), used where the app signs
 * in with Facebook. The real SDK contacts Facebook's servers as soon as it starts, and no run of this
 * project may send traffic beyond this machine, so sign-in with Facebook is not available here: a
 * login attempt reports an error to the registered callback. Only what the app calls is provided.
 */
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.Collection;

public class LoginManager {
    private static LoginManager instance;

    private LoginBehavior loginBehavior = LoginBehavior.NATIVE_WITH_FALLBACK;
    private FacebookCallback<LoginResult> callback;

    public static synchronized LoginManager getInstance() {
        if (instance == null) instance = new LoginManager();
        return instance;
    }

    public LoginBehavior getLoginBehavior() {
        return loginBehavior;
    }

    public void setLoginBehavior(LoginBehavior loginBehavior) {
        this.loginBehavior = loginBehavior;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    /** Facebook can't be reached here: the registered callback gets the error, on the main thread. */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        FacebookCallback<LoginResult> target = callback;
        if (target == null) return;
        new Handler(Looper.getMainLooper()).post(() ->
                target.onError(new FacebookException("Sign-in with Facebook is not available")));
    }

    public void logOut() {
    }
}
