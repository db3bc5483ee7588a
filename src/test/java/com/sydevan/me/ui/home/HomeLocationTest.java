/*
 * Robolectric tests of the location header on home, run against a stubbed backend. Each test sets
 * a device location fix and then launches home. setUp starts the backend, loads the configuration
 * and grants location permission, so the fix is readable when home starts. tearDown finishes the
 * backend after each test.
 */
package com.sydevan.me.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pizzahutapp.R;
import com.sydevan.me.HomeScreens;
import com.sydevan.me.LocationScreens;
import com.sydevan.me.TestBackend;
import com.sydevan.me.ui.adapter.ChangeCountryNonServicableAdapter;
import com.sydevan.me.ui.home.location.addlocation.LocationFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The location at home's start: "deliver to" a place inside the country, the country sheet for one outside it, the header's picker. */
@RunWith(RobolectricTestRunner.class)
public class HomeLocationTest {

    @Before
    public void setUp() {
        TestBackend.start();
        LocationScreens.loadConfig();
        LocationScreens.grantLocation();
    }

    @After
    public void tearDown() {
        TestBackend.finish();
    }

    @Test
    public void aFixInsideTheCountryDeliversThereAndTheHeaderOpensThePicker() {
        LocationScreens.setFix(25.114, 55.201);
        HomeActivity activity = TestBackend.launchHome();
        HomeFragment home = HomeScreens.loaded(activity);
        // The address resolves asynchronously, so the test polls for the place name instead of
        // reading the text right after loading.
        TestBackend.waitFor(() -> "Al Barsha 1".contentEquals(home.tvAdress.getText()));
        // The label is compared upper-cased: home shows the deliver_to string in capitals.
        assertEquals(activity.getString(R.string.deliver_to).toUpperCase(), home.tvDeliverTo.getText().toString());

        home.tvAdress.performClick();
        LocationScreens.waitForScreen(activity, LocationFragment.class);
    }

    @Test
    public void aFixInAnotherCountryOffersThatCountry() {
        LocationScreens.setFix(29.37, 47.98);
        HomeActivity activity = TestBackend.launchHome();
        HomeScreens.loaded(activity);
        // A fix outside the configured country shows a dialog with a country list instead of an
        // address, and dialogWith finds that dialog by the list's id.
        Dialog sheet = HomeScreens.dialogWith(R.id.rv_country_list);
        assertTrue(((TextView) sheet.findViewById(R.id.tv_des)).getText().toString().contains("United Arab Emirates"));
        RecyclerView countries = sheet.findViewById(R.id.rv_country_list);
        // The adapter preselects the country of the fix, KW, while the description names the
        // configured country.
        assertEquals("KW", ((ChangeCountryNonServicableAdapter) countries.getAdapter()).selectedCountry.getCountry());
    }
}
