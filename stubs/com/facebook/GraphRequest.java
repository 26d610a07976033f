/*
 * Stand-in for the Facebook Android SDK (com.facebook.android:facebook-login), used where the app signs
 * in with Facebook. The real SDK contacts Facebook's servers as soon as it starts, and no run of this
 * project may send traffic beyond this machine, so sign-in with Facebook is not available here: a
 * login attempt reports an error to the registered callback. Only what the app calls is provided.
 */
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

/** A Graph API request. Facebook can't be reached here, so each request completes with an error. */
public class GraphRequest {
    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final Callback callback;
    private Bundle parameters;

    public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters, HttpMethod httpMethod,
                        Callback callback) {
        this.parameters = parameters == null ? new Bundle() : parameters;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, "me", null, HttpMethod.GET,
                response -> callback.onCompleted(null, response));
    }

    public Bundle getParameters() {
        return parameters;
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    /** Completes on the main thread, as the real requests do. */
    public void executeAsync() {
        GraphResponse response = new GraphResponse(new FacebookException("Facebook can't be reached"));
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) callback.onCompleted(response);
        });
    }
}
