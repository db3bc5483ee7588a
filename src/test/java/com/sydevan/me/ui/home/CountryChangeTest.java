/*
 * Tests for changing the country from home's country sheet over a new backend, with the config
 * loaded by LocationScreens in setUp. The first test reaches the sheet through a location fix in
 * Kuwait while the cart holds an item. It then checks the cart warning for each row, the request
 * sent to the backend, the emptied cart, the forgotten saved target and the tab count. The second
 * test opens the sheet from the side menu twice, to Kuwait and back. Switching waits on both the
 * stored country key and a widget title from that country's home data.
 */
package com.sydevan.me.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pizzahutapp.R;
import com.sydevan.me.CartScreens;
import com.sydevan.me.DealScreens;
import com.sydevan.me.HomeScreens;
import com.sydevan.me.LocationScreens;
import com.sydevan.me.TestBackend;
import com.sydevan.me.data.model.SavedAddress;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.shared.AppPreferences;
import backend.BackendServer;

/** Home's country sheet: another country empties the cart, forgets the order's target and loads home for that country. */
@RunWith(RobolectricTestRunner.class)
public class CountryChangeTest {

    private BackendServer backend;

    @Before
    public void setUp() {
        backend = TestBackend.start();
        LocationScreens.loadConfig();
    }

    @After
    public void tearDown() {
        TestBackend.finish();
    }

    @Test
    public void switchingCountryFromHomesSheetStartsOverInThatCountry() {
        // A target chosen long ago: home asks for the device's location again.
        SavedAddress target = new SavedAddress(2, null, null);
        // A time of 0 makes the saved target as old as it can be, which per the comment above
        // makes home ask for the location again.
        target.setTime(0);
        AppPreferences.getInstance().saveSavedAddress(target);
        HomeActivity activity = TestBackend.launchHome();
        HomeFragment home = HomeScreens.loaded(activity);
        activity.openMenu();
        activity.getSupportFragmentManager().executePendingTransactions();
        CartScreens.addFromMenu(activity, "Sides", "Garlic Bread");
        activity.onBackPressed();
        // The cart item is added through the app's own screens, and this waits until home has seen
        // it.
        TestBackend.waitFor(() -> home.cartHasItems);

        // The user grants the location asked for at home's start; the device is in Kuwait.
        LocationScreens.grantLocation();
        LocationScreens.setFix(29.37, 47.98);
        // The grant result is handed to the activity directly, along with a request code of 100.
        activity.onRequestPermissionsResult(100, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED});
        Dialog sheet = HomeScreens.dialogWith(R.id.rv_country_list);
        View cartMessage = sheet.findViewById(R.id.tv_msg);
        // The cart warning shows on the sheet as first opened, hides for row 0 and shows again for
        // row 1.
        assertEquals(View.VISIBLE, cartMessage.getVisibility());
        RecyclerView countries = sheet.findViewById(R.id.rv_country_list);
        row(countries, 0).performClick();
        assertEquals(View.GONE, cartMessage.getVisibility());
        row(countries, 1).performClick();
        assertEquals(View.VISIBLE, cartMessage.getVisibility());

        sheet.findViewById(R.id.btn_confirm).performClick();
        TestBackend.waitFor(() -> "kw".equals(AppPreferences.getInstance().getCountryKey())
                && home.homeWidgetList.stream().anyMatch(widget -> "Kuwait deals".equals(widget.widgetData.getTitle())));
        // The country change reached the backend as a request for KW.
        assertTrue(backend.requests.contains("/country/change?country=KW"));
        // The cart table is emptied asynchronously, so its row count is waited on separately.
        TestBackend.waitFor(() -> DealScreens.count("SELECT COUNT(*) FROM t_cart") == 0);
        assertNull(AppPreferences.getInstance().getSavedAddress());
        // Kuwait's home has 4 delivery-type tabs; switching back to the country with key ae gives
        // 5 and currency AED.
        assertEquals(4, home.tbDeliveryType.getTabCount());
    }

    @Test
    public void theSideMenusCountrySheetChangesTheCountryAgainAfterAChange() {
        HomeActivity activity = TestBackend.launchHome();
        HomeFragment home = HomeScreens.loaded(activity);
        chooseCountry(home, 1);
        TestBackend.waitFor(() -> "kw".equals(AppPreferences.getInstance().getCountryKey())
                && home.homeWidgetList.stream().anyMatch(widget -> "Kuwait deals".equals(widget.widgetData.getTitle())));
        assertEquals(4, home.tbDeliveryType.getTabCount());

        chooseCountry(home, 0);
        TestBackend.waitFor(() -> "ae".equals(AppPreferences.getInstance().getCountryKey())
                && home.homeWidgetList.stream().anyMatch(widget -> "Top offers".equals(widget.widgetData.getTitle())));
        assertEquals("AED", AppPreferences.getInstance().getCurrency());
        assertEquals(5, home.tbDeliveryType.getTabCount());
    }

    /** Opens the country sheet from the side menu's country and confirms the country at the position. */
    private static void chooseCountry(HomeFragment home, int position) {
        LocationScreens.tap(home.tvCountryName);
        Dialog sheet = HomeScreens.dialogWith(R.id.rv_country_list);
        row(sheet.findViewById(R.id.rv_country_list), position).performClick();
        sheet.findViewById(R.id.btn_confirm).performClick();
    }

    private static View row(RecyclerView countries, int position) {
        // A RecyclerView creates its row views only during layout, so it is measured and laid out
        // at 1000×1000 first. Without this, findViewHolderForAdapterPosition finds no holder.
        countries.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        countries.layout(0, 0, 1000, 1000);
        // The click goes to the row's rb_country button.
        return countries.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.rb_country);
    }
}
