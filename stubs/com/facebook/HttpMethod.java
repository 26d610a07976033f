/*
 * Stand-in for the Facebook Android SDK (com.facebook.android:facebook-login), used where the app signs
 * in with Facebook. The real SDK contacts Facebook's servers as soon as it starts, and no run of this
 * project may send traffic beyond this machine, so sign-in with Facebook is not available here: a
 * login attempt reports an error to the registered callback. Only what the app calls is provided.
 */
package com.facebook;

public enum HttpMethod {
    GET, POST, DELETE
}
