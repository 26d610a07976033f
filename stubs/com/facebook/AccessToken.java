/*
 * Stand-in for the Facebook Android SDK (com.facebook.android:facebook-login), used where the app signs
 * in with Facebook. The real SDK contacts Facebook's servers as soon as it starts, and no run of this
 * project may send traffic beyond this machine. This one plays the SDK's flow on the machine: the login
 * opens Facebook's login screen (FacebookActivity) for a result, whoever answers that screen plays
 * Facebook's part, and the token, /me profile and logout all come from that answer. Only what the app
 * calls is provided.
 */
package com.facebook;

/** The signed-in user's token, with the profile the user shared when signing in (e-mail only if shared). */
public final class AccessToken {
    private static AccessToken current;

    final String token;
    final String userId;
    final String name;
    final String email;

    public AccessToken(String token, String userId, String name, String email) {
        this.token = token;
        this.userId = userId;
        this.name = name;
        this.email = email;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        current = accessToken;
    }
}
