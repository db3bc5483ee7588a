// Stand-in for the CleverTap SDK (not served here): the real SDK follows the app's activities to
// know which one is current; this stand-in sends nothing, so it needs none. Only the members the
// app calls.
package com.clevertap.android.sdk;

import android.app.Application;

public final class ActivityLifecycleCallback {

    public static synchronized void register(Application application) {
    }
}
