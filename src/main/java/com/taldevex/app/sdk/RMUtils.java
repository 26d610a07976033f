/*
 * Builds RMResponse values with the SDK's own codes, "00" for success and "10" for thrown errors.
 * It also turns Retrofit error bodies into text or typed objects without letting exceptions
 * escape.
 */
package com.taldevex.app.sdk;

import android.util.Log;

import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.ResponseBody;

public class RMUtils {

    private static final String TAG = "RMUtils";
    public interface GenericCallback<S> {
        void onSuccess(S payload);

        void onError(Throwable error);
    }

    /**
     * The message is error.getMessage(), which can be null for exceptions that carry no message.
     */
    public static RMResponse rmResponseFromError(Throwable error) {
        return new RMResponse("10", error.getMessage(), false);
    }

    public static RMResponse rmResponseFromErrorString(String string) {
        return new RMResponse("10", string, false);
    }

    public static RMResponse rmSuccessResponse(String message){
        return new RMResponse("00", message, true);
    }

    /**
     * Any failure, such as a null errorBody or malformed JSON, is logged and returns null. Calling
     * string() consumes the body.
     */
    public static <T> T safeCastFromErrorBody(ResponseBody errorBody, Class<T> clazz) {
        try {
            return new Gson().fromJson(errorBody.string(), clazz);
        } catch (Exception e) {
            Log.e(TAG, "Failed while casting error body");
        }
        return null;
    }

    /**
     * Falls back to "Internal Server error" when the body is null or reading it throws an
     * IOException.
     */
    public static String safeStringifyErrorBody(ResponseBody errorBody) {
        String error = "Internal Server error";
        if (errorBody != null) {
            try {
                error = errorBody.string();
            } catch (IOException e) {
                Log.e(TAG, "Error getting server error", e);
            }
        }
        return error;
    }

}
