/*
 * Robolectric tests of carhop ordering. openCarhop reaches the carhop screen through
 * openSubCategory and idles while the screen fills its lists. Proceeding needs vehicle details,
 * typed into tvDeliveryInstructions. With a cart from another menu the app asks first, then
 * empties the cart and saves the chosen store with the details as the saved address in CURBSIDE
 * mode. The second test shows that the details field's length cap depends on the app language.
 */
package com.sydevan.me.ui.home.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.pizzahutapp.R;
import com.sydevan.me.CartScreens;
import com.sydevan.me.DealScreens;
import com.sydevan.me.LocationScreens;
import com.sydevan.me.TestBackend;
import com.sydevan.me.data.model.SavedAddress;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.home.location.addlocation.CarhopFragment;
import com.sydevan.me.ui.home.menu.menu.MenuFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.shared.AppPreferences;

/** Carhop: a carhop store, the vehicle details, the cart of another menu, and the order started. */
@RunWith(RobolectricTestRunner.class)
public class CarhopTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    @After
    public void tearDown() {
        TestBackend.finish();
    }

    private static CarhopFragment openCarhop(HomeActivity activity) {
        // With these flags openSubCategory shows the carhop screen rather than the menu.
        activity.openSubCategory("Pizzas", false, true);
        CarhopFragment screen = LocationScreens.waitForScreen(activity, CarhopFragment.class);
        // Gives the screen time to load its city and store lists before the test picks from them.
        LocationScreens.idle(400);
        return screen;
    }

    @Test
    public void carhopNeedsVehicleDetailsAndEmptiesACartOfAnotherMenu() {
        HomeActivity activity = TestBackend.launch();
        // A cart is seeded first, so the store chosen below meets a non-empty cart from another
        // menu.
        CartScreens.addPizza(activity, "Margherita Pizza");
        CarhopFragment screen = openCarhop(activity);

        LocationScreens.pick(screen.etCityAuto, "Dubai");
        LocationScreens.pick(screen.etStoreAuto, "Deira store");
        screen.btnPickupProceed.performClick();
        assertTrue(LocationScreens.screenText(activity).contains("Please enter your vehicle details."));
        // The rejected attempt saves no address.
        assertNull(AppPreferences.getInstance().getSavedAddress());

        screen.tvDeliveryInstructions.setText("White Civic A 12345");
        screen.btnPickupProceed.performClick();
        assertTrue(CartScreens.dialogText().contains("This store has a different menu"));
        // Choosing to explore the menu accepts the store's different menu; the cart is then
        // emptied and the menu shown.
        CartScreens.tapDialog(R.id.btn_explore_menu);

        TestBackend.waitFor(() -> DealScreens.shown(activity) instanceof MenuFragment && DealScreens.count("SELECT COUNT(*) FROM t_cart") == 0);
        SavedAddress target = AppPreferences.getInstance().getSavedAddress();
        assertEquals(2, target.getStore().getStoreId());
        assertEquals("White Civic A 12345", target.getStore().getDeliveryInstructions());
        // Carhop is stored under the mode name CURBSIDE.
        assertEquals("CURBSIDE", AppPreferences.getInstance().sharedPreferences.getString("CURRENT_MODE", ""));
        assertEquals(0, DealScreens.count("SELECT COUNT(*) FROM t_cart"));
    }

    @Test
    public void vehicleDetailsHoldTwentyCharactersInEnglishAndTenOtherwise() {
        HomeActivity activity = TestBackend.launch();
        CarhopFragment english = openCarhop(activity);
        english.tvDeliveryInstructions.setText("Silver Toyota Land Cruiser 2020");
        // The 31-character text is cut to 20 characters in English.
        assertEquals(20, english.tvDeliveryInstructions.getText().length());

        AppPreferences.getInstance().setLanguage("Ar");
        // Going back and reopening creates a new carhop screen, which reads the changed language.
        activity.navigateBack();
        CarhopFragment arabic = openCarhop(activity);
        arabic.tvDeliveryInstructions.setText("Silver Toyota Land Cruiser 2020");
        assertEquals(10, arabic.tvDeliveryInstructions.getText().length());
    }
}
