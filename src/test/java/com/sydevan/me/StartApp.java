/*
 * Boots the app under Robolectric the way a device launch would and reports where it ends up.
 * start() starts the test backend, optionally seeds a signed-in login into the app's preferences,
 * then builds the manifest's launcher activity. It also builds every activity that activity and
 * its successors start, one after another, until none is left. It prints the final activity, its
 * top visible fragment and its visible texts via printTexts, then renders the window into a PNG.
 */
package com.sydevan.me;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.shared.AppPreferences;

/**
 * The start command (README): starts the backend stand-in, runs the app under Robolectric from its
 * manifest's launcher activity (and the activity it hands on to, as Android would start it), lets
 * its first screen load, prints the screen it reaches and saves it as target/start-screen.png.
 * Run with: mvn -B test -Dtest=StartApp; with -Dstart.signedIn=true the app starts with the
 * backend's known user signed in, as an earlier login leaves it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.println("Backend stand-in: " + TestBackend.start().baseUrl());
        // Boolean.getBoolean reads a JVM system property, so a missing flag or any value other
        // than "true" (case ignored) leaves the app signed out; the preferences are written before
        // the activity is built so its start reads them.
        if (Boolean.getBoolean("start.signedIn")) {
            AppPreferences.getInstance().sharedPreferences.edit().putBoolean("appFirstInstall", true)
                    .putBoolean("IS_LOGGED_IN", true).putInt("USER_STATE", 0).putString("USER_ID", "U1001").apply();
        }
        // setPackage limits the query to this app's own activities.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch, PackageManager.MATCH_ALL);
        // Only the first match is used; an empty result throws IndexOutOfBoundsException, and
        // asSubclass throws ClassCastException if the name is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launchers.get(0).activityInfo.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // The first screen loads from the backend: give it five seconds, and the splash's own three.
        TestBackend.waitFor(() -> false);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // Robolectric records started activities instead of launching them, so each one is taken
        // from the current activity's queue and built by hand. The new activity's queue is read
        // next; the loop stops at an empty queue or an intent without an explicit component, which
        // cannot be turned into a class.
        for (Intent next = Shadows.shadowOf(activity).getNextStartedActivity(); next != null && next.getComponent() != null;
             next = Shadows.shadowOf(activity).getNextStartedActivity()) {
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            TestBackend.waitFor(() -> false);
        }

        System.out.println("Activity: " + activity.getClass().getName());
        if (activity instanceof FragmentActivity) {
            // The last visible fragment in the manager's list wins; if none is visible, "none" is
            // printed.
            Fragment top = null;
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (fragment.isVisible()) {
                    top = fragment;
                }
            }
            System.out.println("Top fragment: " + (top == null ? "none" : top.getClass().getName()));
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("Visible texts:");
        printTexts(root);

        // An exact 1080x1920 measure and layout give the drawing a fixed full-screen size; under
        // NATIVE graphics the draw yields real pixels.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // A relative path, so it resolves against the working directory the tests run in.
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved: " + png.getAbsolutePath());
    }

    /**
     * Walks depth first; a view that is not VISIBLE cuts off its whole subtree, and empty
     * TextViews print nothing.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
