/*
 * Drives DeliveryPickupFragment, reached by opening a menu subcategory on HomeActivity, against
 * the test backend. The first test picks a city and a store, taps proceed, and reads the saved
 * address and CURRENT_MODE once MenuFragment shows. The second grants location and sets device
 * fixes before each use-my-location tap, expecting either the nearest store or a no-store dialog.
 * The third switches the order-mode tab to carhop and then navigates back, checking at each step
 * which screen's LocationTracker the activity follows.
 */
package com.sydevan.me.ui.home.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.sydevan.me.CartScreens;
import com.sydevan.me.DealScreens;
import com.sydevan.me.LocationScreens;
import com.sydevan.me.TestBackend;
import com.sydevan.me.data.model.SavedAddress;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.home.location.addlocation.CarhopFragment;
import com.sydevan.me.ui.home.location.addlocation.DeliveryPickupFragment;
import com.sydevan.me.ui.home.menu.menu.MenuFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.shared.AppPreferences;
import app.shared.LocationTracker;

/** Store pickup: the city and store drop-downs, use-my-location, and the order started at the store. */
@RunWith(RobolectricTestRunner.class)
public class StorePickupTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    @After
    public void tearDown() {
        TestBackend.finish();
    }

    @Test
    public void storePickedFromTheDropDownsIsSavedAndTheMenuFollows() {
        HomeActivity activity = TestBackend.launch();
        // Opening the Pizzas subcategory with these flags shows the pickup screen, which the next
        // line waits for.
        activity.openSubCategory("Pizzas", false, false);
        DeliveryPickupFragment screen = LocationScreens.waitForScreen(activity, DeliveryPickupFragment.class);
        LocationScreens.idle(400);

        LocationScreens.pick(screen.etCityAuto, "Dubai");
        LocationScreens.pick(screen.etStoreAuto, "Al Barsha store");
        // After both picks the store list is visible and proceed is enabled.
        assertEquals(View.VISIBLE, screen.rvStores.getVisibility());
        assertTrue(screen.btnPickupProceed.isEnabled());
        screen.btnPickupProceed.performClick();

        TestBackend.waitFor(() -> DealScreens.shown(activity) instanceof MenuFragment);
        SavedAddress target = AppPreferences.getInstance().getSavedAddress();
        // Pickup expects delivery type 1, store id 1 and the mode string STORE.
        assertEquals(1, target.getDeliveryType());
        assertEquals(1, target.getStore().getStoreId());
        assertEquals("STORE", AppPreferences.getInstance().sharedPreferences.getString("CURRENT_MODE", ""));
    }

    @Test
    public void useMyLocationSelectsTheNearestStoreOrSaysNoneIsNear() {
        LocationScreens.grantLocation();
        // The first tap reads this fix; a second fix set later is expected to have no store near
        // enough.
        LocationScreens.setFix(25.2600, 55.3100);
        HomeActivity activity = TestBackend.launch();
        activity.openSubCategory("Pizzas", false, false);
        DeliveryPickupFragment screen = LocationScreens.waitForScreen(activity, DeliveryPickupFragment.class);
        LocationScreens.idle(400);

        screen.btnUseMyCurrentLocation.performClick();
        // The nearest store is found asynchronously, so the test polls currentStore before reading
        // its name.
        TestBackend.waitFor(() -> screen.currentStore != null);
        assertEquals("Deira store", screen.currentStore.getLocalizedName());

        LocationScreens.setFix(24.9000, 55.9000);
        screen.btnUseMyCurrentLocation.performClick();
        // storeDialog becomes non-null once the screen has shown its dialog for the fix with no
        // nearby store.
        TestBackend.waitFor(() -> screen.storeDialog != null);
        assertTrue(CartScreens.dialogText().contains("We could not find a store near you"));
    }

    @Test
    public void orderModeTabOpensThatModeInPlaceOfThePickupScreen() {
        HomeActivity activity = TestBackend.launch();
        activity.openSubCategory("Pizzas", false, false);
        DeliveryPickupFragment screen = LocationScreens.waitForScreen(activity, DeliveryPickupFragment.class);
        // The tabs are filled after the screen starts; waiting for all five makes sure tab index 2
        // exists, and pickup starts selected at position 1.
        TestBackend.waitFor(() -> screen.tbDeliveryType.getTabCount() == 5);
        assertEquals(1, screen.tbDeliveryType.getSelectedTabPosition());

        LocationTracker pickupTracker = screen.locationTracker;
        assertTrue(LocationScreens.follows(activity, pickupTracker));

        // Selecting tab 2 replaces the pickup screen with CarhopFragment, and the pickup screen's
        // tracker is expected to stop.
        screen.tbDeliveryType.getTabAt(2).select();
        CarhopFragment carhop = LocationScreens.waitForScreen(activity, CarhopFragment.class);
        LocationScreens.idle(10);
        LocationTracker carhopTracker = carhop.locationTracker;
        assertFalse("the pickup screen's keyboard tracker stops with its view", LocationScreens.follows(activity, pickupTracker));
        assertTrue(LocationScreens.follows(activity, carhopTracker));
        // Going back returns to the menu rather than to the pickup screen, because carhop took the
        // pickup screen's place.
        activity.navigateBack();
        TestBackend.waitFor(() -> DealScreens.shown(activity) instanceof MenuFragment);
        assertFalse("the carhop screen's keyboard tracker stops with its view", LocationScreens.follows(activity, carhopTracker));
    }
}
