/*
 * Checks that the manual store-code field on the pickup, carhop, dine-in and drive-thru screens
 * accepts a code only when its store offers that screen's mode. check submits a refused code,
 * expects a dialog naming the store and the mode, closes the dialog and confirms that no store is
 * chosen. It then taps submit once more to reset the field and submits an accepted code. All four
 * screens are opened in turn in one HomeActivity, each after waiting for its own store list. A
 * code of no known store ends the test with the QR error dialog.
 */
package com.sydevan.me.ui.home.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.pizzahutapp.R;
import com.sydevan.me.CartScreens;
import com.sydevan.me.LocationScreens;
import com.sydevan.me.TestBackend;
import com.sydevan.me.data.model.Store;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.home.location.addlocation.CarhopFragment;
import com.sydevan.me.ui.home.location.addlocation.DeliveryPickupFragment;
import com.sydevan.me.ui.home.location.dinein.DineInFragment;
import com.sydevan.me.ui.home.location.drivethru.DriveThruFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.Supplier;

/** A typed store code finds its store only when the store offers the screen's order mode. */
@RunWith(RobolectricTestRunner.class)
public class StoreCodeTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    @After
    public void tearDown() {
        TestBackend.finish();
    }

    /** Types the code and submits it; the submit button is left ready for the next code. */
    private static void submit(TextView field, TextView submit, String code) {
        field.setText(code);
        LocationScreens.tap(submit);
    }

    /** Refuses the code of a store without the mode, accepts one with it; the submit button then resets the field. */
    private static void check(TextView field, TextView submit, Supplier<Store> chosen, String refused, String store, String mode, String accepted) {
        submit(field, submit, refused);
        // The message is built from the store name and the mode label, for example "Sharjah
        // Corniche store does not offer Pickup.".
        assertTrue(CartScreens.dialogText().contains(store + " does not offer " + mode + "."));
        CartScreens.tapDialog(R.id.btn_cacel);
        // chosen reads the screen's own selected-store field, so null here shows that the refusal
        // left no store behind.
        assertNull(chosen.get());
        LocationScreens.tap(submit);
        submit(field, submit, accepted);
        // The accepted store must report exactly the code that was typed.
        assertEquals(accepted, chosen.get().getStoreCode());
    }

    @Test
    public void eachModeAcceptsOnlyTheCodesOfStoresOfferingIt() {
        HomeActivity activity = TestBackend.launch();
        LocationScreens.loadConfig();
        activity.openPickup(false);
        DeliveryPickupFragment pickup = LocationScreens.waitForScreen(activity, DeliveryPickupFragment.class);
        LocationScreens.idle(400);
        TestBackend.waitFor(() -> pickup.pickupLocationList != null);
        // Pickup refuses SH04 and accepts AB01; each screen names its store list differently, so
        // each one is waited on through its own field.
        check(pickup.etManualStore, pickup.tvManualSubmit, () -> pickup.currentStore, "SH04", "Sharjah Corniche store", "Pickup", "AB01");

        activity.openCarhop(false);
        CarhopFragment carhop = LocationScreens.waitForScreen(activity, CarhopFragment.class);
        LocationScreens.idle(400);
        TestBackend.waitFor(() -> carhop.pickupLocations != null);
        // Carhop swaps the roles: AB01 is refused and DM03 accepted, the same pair drive-thru uses
        // below.
        check(carhop.etManualStore, carhop.tvManualSubmit, () -> carhop.selectedStore, "AB01", "Al Barsha store", "Carhop", "DM03");

        activity.openDineIn(false);
        DineInFragment dineIn = LocationScreens.waitForScreen(activity, DineInFragment.class);
        LocationScreens.idle(400);
        // Dine-in keeps its list in allPickupLocations and, like pickup, refuses SH04 and accepts
        // AB01.
        TestBackend.waitFor(() -> dineIn.allPickupLocations != null);
        check(dineIn.etManualStore, dineIn.tvManualSubmit, () -> dineIn.selectedStore, "SH04", "Sharjah Corniche store", "Dine-in", "AB01");

        activity.openDriveThru(false);
        DriveThruFragment driveThru = LocationScreens.waitForScreen(activity, DriveThruFragment.class);
        TestBackend.waitFor(() -> driveThru.pickupLocations != null);
        check(driveThru.etManualStore, driveThru.tvManualSubmit, () -> driveThru.selectedStore, "AB01", "Al Barsha store", "Drive-thru", "DM03");

        // The drive-thru field still holds the accepted store, so submit is tapped to reset it
        // before the unknown code ZZ99 is entered.
        LocationScreens.tap(driveThru.tvManualSubmit);
        submit(driveThru.etManualStore, driveThru.tvManualSubmit, "ZZ99");
        // An unknown code gets the same text as a foreign QR code, not the does-not-offer message.
        assertTrue(CartScreens.dialogText().contains("This QR code is not a store code of this country."));
    }
}
