/*
 * Sets up the app's shared services once per process start, all within onCreate. It publishes the
 * application context and the CleverTap and Firebase Analytics handles as static fields and
 * creates a notification channel. It configures and starts Adjust through the state returned by
 * NetworkUtils.getAdjustState() and passes the current Firebase push token on to Adjust. It then
 * lazily builds the Room database singleton held on DbHelper. Code that reads the static fields or
 * DbHelper.instance therefore depends on onCreate having finished, and the nested
 * ActivityLifecycleTracker relays activity resume and pause events to the running Adjust instance.
 */
package com.sydevan.me;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.adjust.sdk.LogLevel;
import com.sydevan.me.data.db.DbHelper;
import com.clevertap.android.sdk.ActivityLifecycleCallback;
import com.clevertap.android.sdk.CleverTapAPI;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.iid.FirebaseInstanceId;

import app.shared.core.support.common.internal.AdjustConfigBuilder;
import app.shared.core.support.common.internal.AdjustHandler;
import app.shared.core.support.common.internal.AdjustInitTask;
import app.shared.core.support.common.internal.AdjustState;
import app.shared.core.support.common.internal.AttributionListener;
import app.shared.core.support.common.internal.DbCreationCallback;
import app.shared.core.support.common.internal.Logger;
import app.shared.core.support.common.internal.NetworkUtils;
import app.shared.core.support.common.internal.PushTokenTask;
import app.shared.core.support.common.internal.TaskRunner;
import app.shared.core.support.common.internal.TokenHolder;
import app.shared.core.support.common.internal.UriFilter;

public class App extends Application {

    /**
     * Null until onCreate assigns it; DataBinderMapperImpl.getLayoutId resolves layout names
     * through it, so that lookup only works after onCreate has run.
     */
    public static Context appContext;

    /**
     * Default CleverTap instance for the application context, assigned in onCreate and null before
     * it.
     */
    public static CleverTapAPI cleverTapApi;
    public static FirebaseAnalytics firebaseAnalytics;

    @Override
    public void onCreate() {
        ActivityLifecycleCallback.register(this);
        super.onCreate();
        this.appContext = getApplicationContext();
        cleverTapApi = CleverTapAPI.getDefaultInstance(appContext);
        firebaseAnalytics = FirebaseAnalytics.getInstance(appContext);
        // 3 * 60 * 60 * 1000 = 10,800,000 ms, so an analytics session ends only after three hours
        // without activity.
        firebaseAnalytics.setSessionTimeoutDuration(3 * 60 * 60 * 1000);
        // The final true enables the badge. On Android 8 and later the channel must exist before a
        // notification can be posted to it.
        CleverTapAPI.createNotificationChannel(appContext, "PIZZAHUT_UAE", "FoodApp UAE", "FoodApp UAE App", NotificationManager.IMPORTANCE_MAX, true);


        String appToken = "YOUR_ADJUST_APP_TOKEN";
        String environment = "production";
        // The listener, URI filter and URL strategy assigned below are all set before the start
        // check, so the AdjustHandler built from this config sees them.
        AdjustConfigBuilder adjustConfig = new AdjustConfigBuilder(appContext, appToken, environment);
        // The listener overrides nothing, so attribution callbacks fall back to
        // AttributionListener's own defaults.
        adjustConfig.attributionListener = new AttributionListener() {
        };

        adjustConfig.uriFilter = new UriFilter() {
            @Override
            public boolean allow(Uri uri) {
                return true;
            }
        };

        adjustConfig.uriFilter = new UriFilter() {
            @Override
            public boolean allow(Uri uri) {
                return true;
            }
        };

        adjustConfig.urlStrategy = "url_strategy_india";

        // Start Adjust unless the config is invalid or an instance is already running
        AdjustState adjustState = NetworkUtils.getAdjustState();
        if (!adjustConfig.isValid()) {
            Logger.get().error("AdjustConfig not initialized correctly");
        } else if (adjustState.adjustInstance != null) {
            Logger.get().error("Adjust already initialized");
        } else {
            // Actions queued on the state before startup are handed to the config so the new
            // handler is built with them.
            adjustConfig.preLaunchActions = adjustState.preLaunchActions;
            AdjustHandler adjustHandler;
            if (!adjustConfig.isValid()) {
                Logger.get().error("AdjustConfig not initialized correctly");
                adjustHandler = null;
            } else {
                adjustHandler = new AdjustHandler(adjustConfig);
            }
            // The handler is stored on the state before the init task is queued; a later pass that
            // finds it non-null takes the "already initialized" branch instead.
            adjustState.adjustInstance = adjustHandler;
            Context configContext = adjustConfig.context;
            TaskRunner.execute(new AdjustInitTask(adjustState, configContext));
        }

        adjustConfig.setLogLevel(LogLevel.VERBOSE);
        adjustConfig.setLogLevel(LogLevel.DEBUG);
        adjustConfig.setLogLevel(LogLevel.INFO);
        adjustConfig.setLogLevel(LogLevel.WARN);
        adjustConfig.setLogLevel(LogLevel.ERROR);
        adjustConfig.setLogLevel(LogLevel.ASSERT);
        adjustConfig.setLogLevel(LogLevel.SUPRESS);

        // Read the current push token, refreshing it if needed, and hand it to Adjust
        FirebaseInstanceId instanceId = FirebaseInstanceId.getInstance();
        FirebaseInstanceId.checkInitialized(instanceId.context);
        TokenHolder.Token token = instanceId.getStoredToken();
        // A refresh is only requested here; the token already read above, which may be stale or
        // null, is the one passed on below.
        if (instanceId.needsRefresh(token)) {
            instanceId.requestToken();
        }
        String pushToken;
        // With no stored token the push token is null, and that null is passed to Adjust as is.
        if (token == null) {
            pushToken = null;
        } else {
            pushToken = token.value;
        }
        AdjustState pushTokenState = NetworkUtils.getAdjustState();
        TaskRunner.execute(new PushTokenTask(pushTokenState, this, pushToken));
        // The direct setPushToken call happens only when the state reports an initialized, enabled
        // instance; otherwise only the queued PushTokenTask carries the token.
        if (pushTokenState.checkInitialized("push token") && pushTokenState.adjustInstance.isEnabled()) {
            pushTokenState.adjustInstance.setPushToken(pushToken, true);
        }

        // Holding the lock on DbHelper.class makes the null check and the build one step, so two
        // threads entering here cannot both build the database.
        synchronized (DbHelper.class) {
            if (DbHelper.instance == null) {
                RoomDatabase.Builder<DbHelper> builder = Room.databaseBuilder(appContext, DbHelper.class, "Ph_db");
                // When no migration path reaches the current schema version, Room drops and
                // recreates the tables and stored rows are lost; DbHelper.migrations are used for
                // the steps they cover.
                builder.fallbackToDestructiveMigration();
                builder.addMigrations(DbHelper.migrations);
                // The callback receives the application context, which outlives any activity, for
                // Room's create and open events.
                DbCreationCallback creationCallback = new DbCreationCallback(appContext);
                builder.addCallback(creationCallback);
                DbHelper.instance = (DbHelper) builder.build();
            }
        }

        registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());

    }

    /**
     * Forwards only resume and pause, and only when the state reports an active instance; the
     * state is fetched anew on each event rather than cached, and the other lifecycle events do
     * nothing.
     */
    public final class ActivityLifecycleTracker implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityResumed(Activity activity) {
            AdjustState adjustState = NetworkUtils.getAdjustState();
            if (adjustState.isActive()) {
                adjustState.adjustInstance.onResume();
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            AdjustState adjustState = NetworkUtils.getAdjustState();
            if (adjustState.isActive()) {
                adjustState.adjustInstance.onPause();
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
