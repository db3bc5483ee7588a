/*
 * Drives the dine-in and drive-thru screens of HomeActivity against the test backend and checks
 * what a proceed tap leaves in AppPreferences. Each test launches the activity, opens one screen
 * and chooses a store, either from the city and store fields or by a typed code. It then taps
 * proceed, waits for MenuFragment, and reads the saved address and the CURRENT_MODE preference.
 * The drive-thru test also keeps the screen's LocationTracker so it can check that the activity
 * stops following it once the screen is gone.
 */
package com.sydevan.me.ui.home.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sydevan.me.DealScreens;
import com.sydevan.me.LocationScreens;
import com.sydevan.me.TestBackend;
import com.sydevan.me.data.model.SavedAddress;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.home.location.dinein.DineInFragment;
import com.sydevan.me.ui.home.location.drivethru.DriveThruFragment;
import com.sydevan.me.ui.home.menu.menu.MenuFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.shared.AppPreferences;
import app.shared.LocationTracker;

/** Dine-in and drive-thru: a store of the mode, the optional note, a store code, and the order started. */
@RunWith(RobolectricTestRunner.class)
public class DineInDriveThruTest {

    /**
     * TestBackend.start runs before each test and TestBackend.finish after it, so every test
     * begins from a fresh backend.
     */
    @Before
    public void setUp() {
        TestBackend.start();
    }

    @After
    public void tearDown() {
        TestBackend.finish();
    }

    @Test
    public void dineInStoreWithoutANoteStartsTheOrder() {
        HomeActivity activity = TestBackend.launch();
        activity.openDineIn(false);
        DineInFragment screen = LocationScreens.waitForScreen(activity, DineInFragment.class);
        // Lets the screen settle before values are picked in its fields.
        LocationScreens.idle(400);

        LocationScreens.pick(screen.etCityAuto, "Dubai");
        LocationScreens.pick(screen.etStoreAuto, "Dubai Marina store");
        // With a city and a store picked and no note entered, proceed is already enabled, so the
        // note is not required.
        assertTrue(screen.btnPickupProceed.isEnabled());
        screen.btnPickupProceed.performClick();

        // The order counts as started once MenuFragment is shown; the saved address is read only
        // after that, because it is the result of proceed.
        TestBackend.waitFor(() -> DealScreens.shown(activity) instanceof MenuFragment);
        SavedAddress target = AppPreferences.getInstance().getSavedAddress();
        // Dine-in expects delivery type 4, store id 3 and address type DINEIN, and the same DINEIN
        // string under CURRENT_MODE.
        assertEquals(4, target.getDeliveryType());
        assertEquals(3, target.getStore().getStoreId());
        assertEquals("DINEIN", target.getStore().getAddressType());
        assertEquals("DINEIN", AppPreferences.getInstance().sharedPreferences.getString("CURRENT_MODE", ""));
    }

    @Test
    public void driveThruStoreCodeEnablesProceedAndStartsADriveThruOrder() {
        HomeActivity activity = TestBackend.launch();
        activity.openDriveThru(false);
        DriveThruFragment screen = LocationScreens.waitForScreen(activity, DriveThruFragment.class);
        // The typed code is resolved against pickupLocations, so the test waits until that list is
        // loaded and non-empty before submitting.
        TestBackend.waitFor(() -> screen.pickupLocations != null && !screen.pickupLocations.isEmpty());

        screen.etManualStore.setText("SH04");
        screen.tvManualSubmit.performClick();
        LocationScreens.idle(10);
        assertEquals("Sharjah Corniche store", screen.selectedStore.getLocalizedName());
        assertTrue(screen.btnPickupProceed.isEnabled());
        // The tracker is kept in a local so the same instance can be checked again after the
        // screen is replaced by the menu.
        LocationTracker tracker = screen.bannerController;
        assertTrue(LocationScreens.follows(activity, tracker));
        screen.btnPickupProceed.performClick();

        TestBackend.waitFor(() -> DealScreens.shown(activity) instanceof MenuFragment);
        assertFalse("the drive-thru screen's keyboard tracker stops with its view", LocationScreens.follows(activity, tracker));
        SavedAddress target = AppPreferences.getInstance().getSavedAddress();
        // The drive-thru store chosen by code SH04 is saved with delivery type 5 and store id 4.
        assertEquals(5, target.getDeliveryType());
        assertEquals(4, target.getStore().getStoreId());
        assertEquals("DRIVETHRU", AppPreferences.getInstance().sharedPreferences.getString("CURRENT_MODE", ""));
    }
}
