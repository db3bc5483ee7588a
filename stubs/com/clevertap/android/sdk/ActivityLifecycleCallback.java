// Stand-in for the CleverTap SDK (not served here): registers the app's activity lifecycle so
// CleverTapAPI knows which activity is current. Only the members the app calls.
package com.clevertap.android.sdk;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class ActivityLifecycleCallback {

    public static synchronized void register(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity activity, Bundle bundle) { }
            @Override public void onActivityStarted(Activity activity) { }
            @Override public void onActivityResumed(Activity activity) { CleverTapAPI.currentActivity = activity.getClass().getName(); }
            @Override public void onActivityPaused(Activity activity) { CleverTapAPI.currentActivity = null; }
            @Override public void onActivityStopped(Activity activity) { }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle bundle) { }
            @Override public void onActivityDestroyed(Activity activity) { }
        });
    }
}
