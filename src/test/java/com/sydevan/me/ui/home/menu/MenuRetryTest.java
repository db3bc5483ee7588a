/*
 * Exercises the retry panels of MenuFragment and of its MenuListFragment pages against a
 * BackendServer. The server's down flag makes requests fail, and its requests list records each
 * path asked for. The first test removes the active network so the menu shows its panel and
 * snackbar without calling the backend, then retries with the backend down and again with it up.
 * The second lets the pages made so far finish loading, takes the backend down, opens the last
 * category, and retries that page's products once the backend is back. noPageLoading and page let
 * the waits poll the pager's pages.
 */
package com.sydevan.me.ui.home.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import com.pizzahutapp.R;
import com.sydevan.me.TestBackend;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.home.menu.menu.MenuFragment;
import com.sydevan.me.ui.home.menu.menu.MenuListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import backend.BackendServer;

/** The menu's retry panels: the menu's own when its categories cannot load, and a page's when its products cannot. */
@RunWith(RobolectricTestRunner.class)
public class MenuRetryTest {

    /**
     * The server returned by TestBackend.start, kept so the tests can flip down and count
     * requests.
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
    public void withoutNetworkOrBackendTheMenuShowsItsPanelAndRetryLoadsItOnceTheyAreBack() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is saved so it can be restored after the no-network part of the
        // test.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // The request count before launch is the baseline: with no network the menu must not reach
        // the backend at all.
        int requests = backend.requests.size();
        HomeActivity activity = TestBackend.launch();
        MenuFragment menu = (MenuFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_full_menu_container);
        // Runs pending main-thread work so the panel and the snackbar are shown before they are
        // read.
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, menu.noInternetView.getVisibility());
        // The snackbar's text view is looked up by the Material library's own id inside the
        // window.
        TextView message = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals(activity.getString(R.string.no_network_error_msg), message.getText().toString());
        assertEquals(requests, backend.requests.size());

        // The network is back but the backend is down: the request fails and the panel stays.
        shadowOf(connectivity).setActiveNetworkInfo(network);
        backend.down = true;
        menu.btnRetry.performClick();
        // A new recorded request shows the retry reached the backend; the looper is then idled so
        // the failure is handled before the panel is checked.
        TestBackend.waitFor(() -> backend.requests.size() > requests);
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, menu.noInternetView.getVisibility());
        // No tabs means the failed load did not fill the tab bar.
        assertEquals(0, menu.tabLayout.getTabCount());

        backend.down = false;
        menu.btnRetry.performClick();
        // Success is awaited through the current page's rows, which need the categories, the pager
        // adapter and the page's view to exist.
        TestBackend.waitFor(() -> menu.categories != null && page(menu) != null && page(menu).getView() != null
                && page(menu).rvItems.getAdapter().getItemCount() > 0);
        assertEquals(View.GONE, menu.noInternetView.getVisibility());
        // One tab is expected for each loaded category.
        assertEquals(menu.categories.size(), menu.tabLayout.getTabCount());
    }

    @Test
    public void aPageWhoseProductsFailShowsItsErrorAndRetryLoadsThem() {
        HomeActivity activity = TestBackend.launch();
        MenuFragment menu = (MenuFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_full_menu_container);
        // The pages made so far have their products: only the last page's load fails.
        TestBackend.waitFor(() -> menu.categories != null && page(menu) != null && page(menu).getView() != null && noPageLoading(menu));
        // Every backend request fails from here on, so the product load of the page opened next
        // fails.
        backend.down = true;
        // The last tab is at categories.size() - 1; with six categories, for example, tab 5 is
        // selected.
        menu.tabLayout.getTabAt(menu.categories.size() - 1).select();
        TestBackend.waitFor(() -> page(menu) != null && page(menu).getView() != null
                && page(menu).llErrorContainer.getVisibility() == View.VISIBLE);
        MenuListFragment page = page(menu);
        // The page's categoryPos argument shows that the failing page belongs to the last
        // category.
        assertEquals(menu.categories.size() - 1, page.getArguments().getInt("categoryPos"));
        assertEquals(View.GONE, page.shimmerFrameLayout.getVisibility());
        assertEquals(0, page.rvItems.getAdapter().getItemCount());

        backend.down = false;
        page.tvRetryView.performClick();
        // The shimmer shows as soon as retry is tapped, before the products arrive.
        assertEquals(View.VISIBLE, page.shimmerFrameLayout.getVisibility());
        TestBackend.waitFor(() -> page.rvItems.getAdapter().getItemCount() > 0);
        assertEquals(View.GONE, page.llErrorContainer.getVisibility());
        assertEquals(View.GONE, page.shimmerFrameLayout.getVisibility());
        assertFalse(page.rvItems.getAdapter().getItemCount() == 0);
        // Product requests start with /menu/categories/, then the category id, then /products, so
        // the last category's id must appear in a recorded request.
        assertTrue(backend.requests.stream().anyMatch(r -> r.startsWith("/menu/categories/"
                + menu.categories.get(menu.categories.size() - 1).getId() + "/products")));
    }

    private static boolean noPageLoading(MenuFragment menu) {
        // Checks each page the adapter has made; a page not yet created is null and does not count
        // as loading.
        for (int i = 0; i < menu.categories.size(); i++) {
            MenuListFragment page = (MenuListFragment) menu.pagerAdapter.getFragment(i);
            if (page != null && page.isLoading) {
                return false;
            }
        }
        return true;
    }

    private static MenuListFragment page(MenuFragment menu) {
        // Returns null before the adapter exists so waitFor conditions can call it early.
        return menu.pagerAdapter == null ? null : (MenuListFragment) menu.pagerAdapter.getFragment(menu.vpMenu.getCurrentItem());
    }
}
