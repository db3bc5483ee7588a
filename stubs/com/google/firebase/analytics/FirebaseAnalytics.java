// Stand-in for Firebase Analytics (needs Google Play services and a Firebase project): records
// the events the app logs and the session timeout it sets; user properties are not kept.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {

    private static FirebaseAnalytics instance;

    public final List<String> eventNames = new ArrayList<>();
    public final List<Bundle> eventParams = new ArrayList<>();
    public long sessionTimeoutMillis = 30 * 60 * 1000;

    /** Logs the event with its parameters. */
    public void logEvent(String name, Bundle params) {
        eventNames.add(name);
        eventParams.add(params);
    }

    public void setSessionTimeoutDuration(long millis) {
        sessionTimeoutMillis = millis;
    }

    /** Sets a user property; the stand-in does not keep it. */
    public void setUserProperty(String name, String value) {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /** Names of the standard events the app logs. */
    public static final class Event {
        public static final String ADD_TO_CART = "add_to_cart";
    }

    /** Names of the standard event parameters the app sends. */
    public static final class Param {
        public static final String ITEM_ID = "item_id";
        public static final String ITEM_NAME = "item_name";
        public static final String ITEM_CATEGORY = "item_category";
        public static final String ITEM_CATEGORY2 = "item_category2";
        public static final String PRICE = "price";
        public static final String CURRENCY = "currency";
        public static final String QUANTITY = "quantity";
        public static final String VALUE = "value";
    }
}
