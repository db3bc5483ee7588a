/*
 * Robolectric tests of how home loads. Against the stubbed backend, home hides its shimmer once
 * the widgets arrive and shows a promo that can be closed. It shows the cart button only after the
 * cart holds items. With no active network it shows an offline panel, sends no widget request, and
 * loads fully after Retry once the network is back. The backend handle from setUp lets a test read
 * the request paths the server received.
 */
package com.sydevan.me.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.sydevan.me.CartScreens;
import com.sydevan.me.DealScreens;
import com.sydevan.me.HomeScreens;
import com.sydevan.me.TestBackend;
import com.sydevan.me.ui.home.menu.cart.CartFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/** Home: the shimmer, then the widgets and the promo; offline, the panel and Retry; the cart button. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    /**
     * Kept from TestBackend.start so a test can inspect backend.requests, the list of paths the
     * server was asked for.
     */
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
    public void homeLoadsItsWidgetsAndPromoAndItsCartButtonOpensTheCart() {
        HomeActivity activity = TestBackend.launchHome();
        HomeFragment home = HomeScreens.loaded(activity);
        assertEquals(View.GONE, home.shimmerFrameLayout.getVisibility());
        assertEquals("Top offers", home.homeWidgetList.get(0).widgetData.getTitle());
        assertEquals(View.VISIBLE, home.clPromo.getVisibility());
        home.ivPromoClose.performClick();
        assertEquals(View.GONE, home.clPromo.getVisibility());
        // With an empty cart the floating cart button stays hidden.
        assertEquals(View.GONE, home.fbCart.getVisibility());

        activity.openMenu();
        // Runs the menu's fragment transaction now, so the menu is on screen before the helper
        // adds from it.
        activity.getSupportFragmentManager().executePendingTransactions();
        CartScreens.addFromMenu(activity, "Sides", "Garlic Bread", "Garlic Bread");
        activity.onBackPressed();
        // The count updates asynchronously after returning home; the test expects 2 after the
        // single addFromMenu call.
        TestBackend.waitFor(() -> "2".contentEquals(home.tvCartCount.getText()));
        assertEquals(View.VISIBLE, home.fbCart.getVisibility());
        home.fbCart.performClick();
        TestBackend.waitFor(() -> DealScreens.shown(activity) instanceof CartFragment);
    }

    @Test
    public void offlineHomeShowsItsPanelAndRetryLoadsIt() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The original network info is saved so it can be restored before Retry.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // A null active network makes the app see no connection at launch.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        HomeActivity activity = TestBackend.launchHome();
        // Uses getHomeFragment instead of HomeScreens.loaded, because home never finishes loading
        // while offline.
        HomeFragment home = activity.getHomeFragment();
        TestBackend.waitFor(() -> home.rlNoInternetError.getVisibility() == View.VISIBLE);
        // Shows that the connectivity check runs before any widget request is sent.
        assertTrue(backend.requests.stream().noneMatch(request -> request.startsWith("/home/widgets")));

        shadowOf(connectivity).setActiveNetworkInfo(network);
        home.btnRetry.performClick();
        // After the network is restored, Retry must load home fully, and loaded waits for that.
        HomeScreens.loaded(activity);
        assertEquals(View.GONE, home.rlNoInternetError.getVisibility());
    }
}
