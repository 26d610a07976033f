/*
 * Stand-in for the Facebook Android SDK (com.facebook.android:facebook-login), used where the app signs
 * in with Facebook. The real SDK contacts Facebook's servers as soon as it starts, and no run of this
 * project may send traffic beyond this machine. This one plays the SDK's flow on the machine: the login
 * opens Facebook's login screen (FacebookActivity) for a result, whoever answers that screen plays
 * Facebook's part, and the token, /me profile and logout all come from that answer. Only what the app
 * calls is provided.
 */
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A Graph API request, answered from the access token it is made with: GET /me gives the fields asked
 * ("fields", by default id and name) of the token's user, a field the user didn't share left out; the
 * other requests (DELETE /me/permissions) complete. Without a token the request fails.
 */
public class GraphRequest {
    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final String graphPath;
    private final HttpMethod httpMethod;
    private final Callback callback;
    private Bundle parameters;

    public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters, HttpMethod httpMethod,
                        Callback callback) {
        this.accessToken = accessToken;
        this.graphPath = graphPath.replaceAll("^/+|/+$", "");
        this.parameters = parameters == null ? new Bundle() : parameters;
        this.httpMethod = httpMethod;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, "me", null, HttpMethod.GET,
                response -> callback.onCompleted(response.getJSONObject(), response));
    }

    public Bundle getParameters() {
        return parameters;
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    /** Completes on the main thread, as the real requests do. */
    public void executeAsync() {
        GraphResponse response = execute();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) callback.onCompleted(response);
        });
    }

    private GraphResponse execute() {
        if (accessToken == null) return new GraphResponse(null, new FacebookException("An active access token must be used"));
        JSONObject answer = new JSONObject();
        try {
            if (graphPath.equals("me") && httpMethod == HttpMethod.GET) {
                for (String field : parameters.getString("fields", "id,name").split(",")) {
                    switch (field.trim()) {
                        case "id": answer.put("id", accessToken.userId); break;
                        case "name": answer.putOpt("name", accessToken.name); break;
                        case "email": answer.putOpt("email", accessToken.email); break;
                        default: break;
                    }
                }
            } else {
                answer.put("success", true);
            }
        } catch (JSONException e) {
            return new GraphResponse(null, new FacebookException(e.getMessage()));
        }
        return new GraphResponse(answer, null);
    }
}
