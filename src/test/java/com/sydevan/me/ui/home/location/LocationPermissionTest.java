/*
 * Checks that opening the location picker on HomeActivity first shows LocationPermissionFragment
 * and requests fine location with request code 100. A denial is fed back through
 * onRequestPermissionsResult. The test then expects LocationFragment and a true dont_ask_again
 * preference. On a second visit the picker goes straight to LocationFragment.
 */
package com.sydevan.me.ui.home.location;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import com.sydevan.me.DealScreens;
import com.sydevan.me.LocationScreens;
import com.sydevan.me.TestBackend;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.home.LocationPermissionFragment;
import com.sydevan.me.ui.home.location.addlocation.LocationFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import app.shared.AppPreferences;

/** The location permission asked before the delivery screen: answered either way, the app goes on. */
@RunWith(RobolectricTestRunner.class)
public class LocationPermissionTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    @After
    public void tearDown() {
        TestBackend.finish();
    }

    @Test
    public void refusedForGoodTheAppGoesOnAndDoesNotAskAgain() {
        HomeActivity activity = TestBackend.launch();
        activity.openLocationPicker();
        LocationScreens.waitForScreen(activity, LocationPermissionFragment.class);
        // Robolectric's shadow records the last permission request, so its code and permissions
        // can be checked without any system dialog.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(100, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, request.requestedPermissions);

        // The denial is delivered by hand with the same code and permissions the activity asked
        // for, as the system would after a refusal.
        activity.onRequestPermissionsResult(100, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        LocationScreens.waitForScreen(activity, LocationFragment.class);
        assertTrue(AppPreferences.getInstance().sharedPreferences.getBoolean("dont_ask_again", false));

        // Leaving for the explore menu makes the next openLocationPicker call a fresh visit; the
        // stored flag should now skip the permission screen.
        activity.openExploreMenu();
        activity.openLocationPicker();
        LocationScreens.idle(10);
        assertTrue(DealScreens.shown(activity) instanceof LocationFragment);
    }
}
