/*
 * Stand-in for the Facebook Android SDK (com.facebook.android:facebook-login), used where the app signs
 * in with Facebook. The real SDK contacts Facebook's servers as soon as it starts, and no run of this
 * project may send traffic beyond this machine. This one plays the SDK's flow on the machine: the login
 * opens Facebook's login screen (FacebookActivity) for a result, whoever answers that screen plays
 * Facebook's part, and the token, /me profile and logout all come from that answer. Only what the app
 * calls is provided.
 */
package com.facebook;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

/** Routes the login activity's result back to the callback registered for its request code. */
public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new Impl();
        }
    }

    final class Impl implements CallbackManager {
        public interface Callback {
            void onActivityResult(int resultCode, Intent data);
        }

        private final Map<Integer, Callback> callbacks = new HashMap<>();

        public void registerCallback(int requestCode, Callback callback) {
            callbacks.put(requestCode, callback);
        }

        @Override
        public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
            Callback callback = callbacks.get(requestCode);
            if (callback == null) return false;
            callback.onActivityResult(resultCode, data);
            return true;
        }
    }
}
