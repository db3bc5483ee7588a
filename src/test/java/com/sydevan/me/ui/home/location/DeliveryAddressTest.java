/*
 * Robolectric tests of choosing a delivery address on the map screen, against the stubbed backend.
 * Typing a search fills the field's adapter with suggestions, and picking one moves the map and
 * validates the point. Confirm opens the address sheet, and Continue with a building and flat
 * saves the address. It also records DELIVERY mode, stores a row in t_address and shows the menu.
 * Other tests check which store id the menu and widget requests carry, where the camera starts,
 * the error messages, and when Continue is enabled.
 */
package com.sydevan.me.ui.home.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListAdapter;

import com.google.android.gms.maps.model.LatLng;

import com.sydevan.me.CartScreens;
import com.sydevan.me.DealScreens;
import com.sydevan.me.LocationScreens;
import com.sydevan.me.TestBackend;
import com.sydevan.me.data.model.SavedAddress;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.home.location.addlocation.LocationAddressBottomSheet;
import com.sydevan.me.ui.home.location.addlocation.LocationFragment;
import com.sydevan.me.ui.home.menu.menu.MenuFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.Collectors;

import app.shared.AppContainer;
import app.shared.AppPreferences;
import backend.BackendServer;

/** The delivery address: the map, the place search, the address sheet and its registration. */
@RunWith(RobolectricTestRunner.class)
public class DeliveryAddressTest {

    private BackendServer backend;

    @Before
    public void setUp() {
        backend = TestBackend.start();
    }

    @After
    public void tearDown() {
        TestBackend.finish();
    }

    @Test
    public void searchedPlaceBecomesTheDeliveryAddressAndTheMenuFollows() {
        HomeActivity activity = TestBackend.launch();
        LocationFragment screen = LocationScreens.openDelivery(activity);

        screen.etSearchAddress.setText("Barsha");
        // Suggestions arrive asynchronously, and the adapter stays null until then.
        TestBackend.waitFor(() -> screen.etSearchAddress.getAdapter() != null && screen.etSearchAddress.getAdapter().getCount() > 0);
        ListAdapter suggestions = screen.etSearchAddress.getAdapter();
        assertEquals(3, suggestions.getCount());
        // Builds the view for position 1 and clicks it, which selects the second suggestion the
        // way a tap would.
        suggestions.getView(1, null, screen.placeSearchCont).performClick();
        TestBackend.waitFor(() -> screen.isLocationValid && "Al Barsha 1, Dubai".equals(screen.tvLocation.getText().toString()));
        assertEquals("Al Barsha 1, Dubai", screen.tvLocation.getText().toString());

        screen.btnConfirmLocation.performClick();
        TestBackend.waitFor(() -> screen.addressBottomSheet != null && screen.addressBottomSheet.getView() != null);
        LocationAddressBottomSheet sheet = screen.addressBottomSheet;
        // Continue starts disabled until both the building and the flat are entered.
        assertFalse(sheet.btnContinue.isEnabled());
        sheet.etBuildingName.setText("Marina Heights");
        sheet.etFlatNo.setText("1204");
        assertTrue(sheet.btnContinue.isEnabled());
        sheet.btnContinue.performClick();

        TestBackend.waitFor(() -> DealScreens.shown(activity) instanceof MenuFragment);
        SavedAddress target = AppPreferences.getInstance().getSavedAddress();
        // The saved address has deliveryType 2, the HOME tag without any tag tapped, and the store
        // id the backend gave for the point.
        assertEquals(2, target.getDeliveryType());
        assertEquals("HOME", target.getAddress().tag);
        assertEquals("Marina Heights", target.getAddress().buildingName);
        assertEquals(1, target.getAddress().storeId);
        assertEquals("DELIVERY", AppPreferences.getInstance().sharedPreferences.getString("CURRENT_MODE", ""));
        // The address is written to the database asynchronously, so the row count is polled.
        TestBackend.waitFor(() -> DealScreens.count("SELECT COUNT(*) FROM t_address") == 1);
        // The row is matched by status 1 and country AE, which shows it was saved for this
        // country.
        assertEquals("Marina Heights", DealScreens.text("SELECT buildingName FROM t_address WHERE status = 1 AND countryCode = 'AE'"));
    }

    @Test
    public void theStoreThatDeliversToTheAddressIsTheOneTheMenuAndHomeAskFor() {
        HomeActivity activity = TestBackend.launch();
        // Arguments are the search text, the suggestion index and the expected place text; the
        // Barsha pick leads to store 1, and the Deira pick below leads to store 2.
        LocationScreens.registerAddress(activity, "Barsha", 1, "Al Barsha 1, Dubai");
        // Both requests are sent again after the address changes, so the test waits until the
        // latest of each carries store=1.
        TestBackend.waitFor(() -> last("/menu/categories").contains("store=1") && last("/home/widgets").contains("store=1"));
        assertTrue(last("/menu/categories").contains("store=1"));
        assertTrue(last("/home/widgets").contains("store=1"));

        LocationScreens.registerAddress(activity, "Deira", 0, "Al Rigga Road, Deira, Dubai");
        TestBackend.waitFor(() -> last("/menu/categories").contains("store=2"));
        assertTrue(last("/menu/categories").contains("store=2"));
    }

    /** The last request for the path the backend took, "" before any. */
    private String last(String path) {
        List<String> asked = backend.requests.stream().filter(request -> request.startsWith(path)).collect(Collectors.toList());
        return asked.isEmpty() ? "" : asked.get(asked.size() - 1);
    }

    @Test
    public void mapStartsAtTheSavedAddressElseTheFixElseTheDefaultAndLocateMeMovesItToTheFix() {
        HomeActivity activity = TestBackend.launch();
        LocationFragment screen = LocationScreens.openDelivery(activity);
        // With no saved address and no permission granted yet, the camera starts at the default
        // point.
        assertEquals(new LatLng(25.2048, 55.2708), screen.googleMap.getCameraPosition().target);

        LocationScreens.grantLocation();
        LocationScreens.setFix(25.0805, 55.1403);
        // Locate-me moves the camera to the fix asynchronously.
        screen.ivFetchLocation.performClick();
        TestBackend.waitFor(() -> new LatLng(25.0805, 55.1403).equals(screen.googleMap.getCameraPosition().target));

        // Leaving for the menu and reopening builds a new map screen, which now starts at the fix.
        activity.openExploreMenu();
        LocationFragment withFix = LocationScreens.openDelivery(activity);
        assertEquals(new LatLng(25.0805, 55.1403), withFix.googleMap.getCameraPosition().target);

        // A saved address written to preferences wins over the fix the next time the screen opens.
        AppPreferences.getInstance().sharedPreferences.edit().putString("SAVED_ADDRESS",
                "{\"deliveryType\":2,\"address\":{\"id\":7,\"tag\":\"HOME\",\"latitude\":25.1140,\"longitude\":55.2010}}").apply();
        activity.openExploreMenu();
        LocationFragment withAddress = LocationScreens.openDelivery(activity);
        assertEquals(new LatLng(25.1140, 55.2010), withAddress.googleMap.getCameraPosition().target);
    }

    @Test
    public void confirmWithoutAPointSearchWithoutResultsAndAPointOutsideDeliveryShowTheirMessages() {
        HomeActivity activity = TestBackend.launch();
        // With these flags openSubCategory shows the delivery map screen directly.
        activity.openSubCategory("Pizzas", true, false);
        LocationFragment screen = LocationScreens.waitForScreen(activity, LocationFragment.class);
        TestBackend.waitFor(() -> AppContainer.getInstance().configLiveData.getValue() != null);
        screen.btnConfirmLocation.performClick();
        // Confirming before the map has a point gives the choose-location message.
        assertEquals("Move the map to choose your delivery location first.", screen.tvErrorLocation.getText().toString());

        // Idling lets the map settle on its start point; the backend puts that point outside
        // delivery, so the message changes and isLocationValid stays false.
        LocationScreens.idle(600);
        TestBackend.waitFor(() -> screen.tvErrorLocation.getText().toString().equals("We don't deliver to this location yet."));
        assertFalse(screen.isLocationValid);

        screen.etSearchAddress.setText("Kuwait Towers");
        // A search with no results shows the popup naming the configured country.
        TestBackend.waitFor(() -> screen.llNoResultPopup.getVisibility() == View.VISIBLE);
        assertEquals("No results found in United Arab Emirates", screen.tvPopUpTittle.getText().toString());
    }

    @Test
    public void continueNeedsAValidLocationTheBuildingTheFlatAndATag() {
        HomeActivity activity = TestBackend.launch();
        LocationScreens.grantLocation();
        LocationScreens.setFix(25.1181, 55.2006);
        LocationFragment screen = LocationScreens.openDelivery(activity);
        // The granted fix is resolved when the screen opens, so the test waits until the point is
        // valid and named.
        TestBackend.waitFor(() -> screen.isLocationValid && screen.tvLocation.getText().length() > 0);
        LocationAddressBottomSheet sheet = openSheet(screen);

        sheet.etBuildingName.setText("Marina Heights");
        assertFalse(sheet.btnContinue.isEnabled());
        sheet.etFlatNo.setText("1204");
        assertTrue(sheet.btnContinue.isEnabled());
        LocationScreens.tap(sheet.llHome);
        // Continue needs a tag: after this tap it is disabled, so no tag is chosen, and Office
        // below sets one.
        assertFalse(sheet.btnContinue.isEnabled());
        LocationScreens.tap(sheet.llOffice);
        assertTrue(sheet.btnContinue.isEnabled());
        assertEquals("OFFICE", sheet.addressType);

        sheet.dismiss();
        // Dragging to the default point, which the previous test found outside delivery, makes the
        // screen show an error.
        screen.googleMap.dragTo(new LatLng(25.2048, 55.2708));
        TestBackend.waitFor(() -> screen.tvErrorLocation.getText().length() > 0);
        LocationAddressBottomSheet outside = openSheet(screen);
        outside.etBuildingName.setText("Marina Heights");
        outside.etFlatNo.setText("1204");
        // The same building and flat leave Continue disabled at a point outside delivery.
        assertFalse(outside.btnContinue.isEnabled());
    }

    private static LocationAddressBottomSheet openSheet(LocationFragment screen) {
        // A short idle runs pending map work before the place text is checked.
        LocationScreens.idle(10);
        // The sheet takes the place's text the screen shows, once it has it.
        TestBackend.waitFor(() -> screen.tvLocation.getText().length() > 0);
        screen.btnConfirmLocation.performClick();
        TestBackend.waitFor(() -> screen.addressBottomSheet != null && screen.addressBottomSheet.getView() != null);
        return screen.addressBottomSheet;
    }
}
