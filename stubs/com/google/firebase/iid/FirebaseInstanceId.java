// Stand-in for Firebase Instance ID (needs Google Play services and a Firebase project): holds the
// push token in memory; with no Firebase project there is none, so the stored token stays null.
package com.google.firebase.iid;

import android.content.Context;

import com.sydevan.me.App;

import app.shared.core.support.common.internal.TokenHolder;

public final class FirebaseInstanceId {

    private static FirebaseInstanceId instance;

    /** The app context the instance belongs to. */
    public final Context context;
    private TokenHolder.Token storedToken;

    private FirebaseInstanceId(Context context) {
        this.context = context;
    }

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId(App.appContext);
        }
        return instance;
    }

    /** Checks that the instance has its app. */
    public static void checkInitialized(Context app) {
        if (app == null) {
            throw new IllegalStateException("FirebaseApp is not initialized");
        }
    }

    /** The stored token, or null. */
    public TokenHolder.Token getStoredToken() {
        return storedToken;
    }

    /** True when the token is missing and must be fetched. */
    public boolean needsRefresh(TokenHolder.Token token) {
        return token == null || token.value == null;
    }

    /** Asks for a new token; without a Firebase project none arrives. */
    public synchronized void requestToken() {
    }
}
