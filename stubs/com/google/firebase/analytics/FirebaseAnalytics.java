// Stand-in for Firebase Analytics (needs Google Play services and a Firebase project): records
// the events and user properties logged through its field b, as the app's call sites write it.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FirebaseAnalytics {

    private static FirebaseAnalytics instance;

    public final Recorder b = new Recorder();

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /** Keeps what the app logs: zza(name, params) logs an event, zza(name, value) sets a user property. */
    public static final class Recorder {
        public final List<String> eventNames = new ArrayList<>();
        public final List<Bundle> eventParams = new ArrayList<>();
        public final Map<String, String> userProperties = new HashMap<>();
        public long sessionTimeoutMillis = 30 * 60 * 1000;

        public void zza(String name, Bundle params) {
            eventNames.add(name);
            eventParams.add(params);
        }

        public void zza(String name, String value) {
            userProperties.put(name, value);
        }

        public void zzb(long millis) {
            sessionTimeoutMillis = millis;
        }
    }
}
