/*
 * Robolectric tests of home's order-mode tab bar, which is built from the country configuration
 * the backend returns. The default country yields five tabs, with Delivery first and selected.
 * Tapping an offered tab opens that mode's screen. For kw the configuration gives four tabs: one
 * mode is hidden, one is coming soon and one is disabled. Tapping the coming-soon or disabled tab
 * only shows a snackbar, which the snackbar helper reads after idling.
 */
package com.sydevan.me.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.pizzahutapp.R;
import com.sydevan.me.DealScreens;
import com.sydevan.me.HomeScreens;
import com.sydevan.me.LocationScreens;
import com.sydevan.me.TestBackend;
import com.sydevan.me.ui.home.location.addlocation.DeliveryPickupFragment;
import com.sydevan.me.ui.home.location.drivethru.DriveThruFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.shared.AppPreferences;

/** Home's order-mode tabs from the country's configuration: an offered one opens its screen, others say why not. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    @After
    public void tearDown() {
        TestBackend.finish();
    }

    /**
     * Loads home, then polls until the tab count equals tabs, because the tabs are added after the
     * home content loads.
     */
    private static HomeFragment homeWithTabs(HomeActivity activity, int tabs) {
        HomeFragment home = HomeScreens.loaded(activity);
        TestBackend.waitFor(() -> home.tbDeliveryType.getTabCount() == tabs);
        return home;
    }

    @Test
    public void aTabOfTheConfigurationOpensItsOrderModeScreen() {
        LocationScreens.loadConfig();
        HomeActivity activity = TestBackend.launchHome();
        HomeFragment home = homeWithTabs(activity, 5);
        assertEquals("Delivery", ((TextView) home.tbDeliveryType.getTabAt(0).getCustomView().findViewById(R.id.tv_tab_text)).getText().toString());
        assertTrue(home.tbDeliveryType.getTabAt(0).isSelected());
        // findDeliveryTabIndex maps a mode type to its tab position, so the test does not
        // hard-code where STORE sits.
        home.tbDeliveryType.getTabAt(home.findDeliveryTabIndex("STORE")).view.performClick();
        LocationScreens.waitForScreen(activity, DeliveryPickupFragment.class);
    }

    @Test
    public void hiddenComingSoonAndDisabledTabsFollowTheConfiguration() {
        // Switches the stored country to kw before the configuration is loaded and home is
        // launched.
        AppPreferences.getInstance().setCountry("kw");
        LocationScreens.loadConfig();
        HomeActivity activity = TestBackend.launchHome();
        HomeFragment home = homeWithTabs(activity, 4);
        // Carhop is hidden; the tabs follow the sequence: delivery, pickup, dine-in, drive-thru.
        assertTrue(home.addressSubTypes.stream().noneMatch(mode -> "CARHOP".equals(mode.getType())));
        // With carhop hidden, STORE lands at index 1, directly after delivery.
        assertEquals(1, home.findDeliveryTabIndex("STORE"));
        View pickup = home.tbDeliveryType.getTabAt(1).getCustomView();
        assertEquals("Coming soon", ((TextView) pickup.findViewById(R.id.tv_coming_soon)).getText().toString());
        // The coming-soon tab's label is dimmed to half opacity.
        assertEquals(0.5f, pickup.findViewById(R.id.tv_tab_text).getAlpha(), 0.01f);

        View dineIn = home.tbDeliveryType.getTabAt(2).getCustomView();
        // The unavailable tabs are tapped by dispatching a bare ACTION_UP event at 0,0 to their
        // custom view, not by clicking the tab.
        dineIn.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertEquals("Dine-in is not available yet.", snackbar(activity));
        pickup.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertEquals("Coming soon", snackbar(activity));
        // Selecting the disabled tab in code also leaves home on top.
        home.selectTab(2, false);
        assertEquals(home, DealScreens.shown(activity));

        home.tbDeliveryType.getTabAt(3).view.performClick();
        LocationScreens.waitForScreen(activity, DriveThruFragment.class);
    }

    private static String snackbar(HomeActivity activity) {
        // Runs pending work briefly so the snackbar exists before its text is read from the decor
        // view.
        LocationScreens.idle(10);
        return ((TextView) activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString();
    }
}
