package com.sydevan.me;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import com.sydevan.me.data.db.DbHelper;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.onboarding.splash.SplashActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.shared.AppContainer;
import app.shared.AppPreferences;
import backend.BackendServer;

/**
 * The backend stand-in for tests, a new server for each test, and a fresh app process for each
 * test: Robolectric keeps static fields from test to test, so the app's process-wide
 * singletons are dropped and its local tables emptied, as a new process on a new install would
 * have them. Also a wait for the app's asynchronous calls.
 */
public final class TestBackend {

    private static BackendServer backend;
    private static final List<ActivityController<? extends Activity>> launched = new ArrayList<>();

    /** Starts a new server, resets the app's state and points its BASE_URL setting at the server. */
    public static synchronized BackendServer start() {
        try {
            for (Class<?> singleton : new Class<?>[]{AppContainer.class, AppPreferences.class}) {
                Field instance = singleton.getDeclaredField("instance");
                instance.setAccessible(true);
                instance.set(null, null);
            }
            for (String table : new String[]{"t_product_menu", "t_cart", "t_customization", "t_fav_products", "t_prev_ordered_products"}) {
                DbHelper.instance.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM " + table);
            }
            // A new server each test, so no test sees the orders, profile edits or requests of another.
            if (backend != null) {
                backend.stop();
            }
            backend = BackendServer.start();
        } catch (java.io.IOException | ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        backend.down = false;
        AppPreferences.getInstance().setBaseUrl(backend.baseUrl());
        try {
            // A late call of the last test's work may have made the container over the old address.
            Field container = AppContainer.class.getDeclaredField("instance");
            container.setAccessible(true);
            container.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return backend;
    }

    /** Starts the app's main activity, as the launcher does, on home; finish() closes it after the test. */
    public static HomeActivity launchHome() {
        return launch(new android.content.Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
    }

    /** Starts the app's main activity with the intent (a deep link's); finish() closes it after the test. */
    public static HomeActivity launch(android.content.Intent intent) {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, intent).setup();
        launched.add(controller);
        return controller.get();
    }

    /** Starts the app from its launcher activity (SplashActivity), as the device does. */
    public static SplashActivity launchApp() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        launched.add(controller);
        return controller.get();
    }

    /** Starts the activity with the intent, as another app or screen would. */
    public static <T extends Activity> T start(Class<T> activity, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(activity, intent).setup();
        launched.add(controller);
        return controller.get();
    }

    /** Starts the activity the given one started last, with its intent, as Android would. */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("Expected " + expected.getSimpleName() + " to start, got " + intent);
        }
        ActivityController<T> controller = Robolectric.buildActivity(expected, intent).setup();
        launched.add(controller);
        return controller.get();
    }

    /** Starts the app's main activity and opens the menu over home, where the menu's screens start. */
    public static HomeActivity launch() {
        HomeActivity activity = launchHome();
        activity.openMenu();
        activity.getSupportFragmentManager().executePendingTransactions();
        return activity;
    }

    /**
     * Lets the app's background work of the test end, then closes the activities the test started,
     * so that no late result reaches a screen of a finished test.
     */
    public static void finish() {
        long end = System.currentTimeMillis() + 300;
        waitFor(() -> System.currentTimeMillis() > end);
        for (ActivityController<? extends Activity> controller : launched) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        launched.clear();
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean() || System.currentTimeMillis() > end) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
