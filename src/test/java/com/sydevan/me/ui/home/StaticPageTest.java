/*
 * Robolectric test of the web page that side menu row 9 opens. It checks that the URL is built
 * from the backend's base URL and that language, brand and country headers are sent with it. The
 * test then calls the WebViewClient's onPageFinished by hand. The real page finishes without a
 * reload, while a page that finishes without a title is reloaded up to a cap of ten. The back
 * button returns to home.
 */
package com.sydevan.me.ui.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.pizzahutapp.R;
import com.sydevan.me.DealScreens;
import com.sydevan.me.HomeScreens;
import com.sydevan.me.LocationScreens;
import com.sydevan.me.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.util.Map;

import backend.BackendServer;

/** A web page from the side menu: loaded with its headers, reloaded while it has no title, closed by back. */
@RunWith(RobolectricTestRunner.class)
public class StaticPageTest {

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
    public void theTermsPageLoadsWithItsHeadersRetriesWithoutATitleAndBackCloses() {
        HomeActivity activity = TestBackend.launchHome();
        HomeFragment home = HomeScreens.loaded(activity);
        HomeScreens.sideMenuRow(home, 9).findViewById(R.id.tv_side_menu_name).performClick();
        StaticPageFragment page = LocationScreens.waitForScreen(activity, StaticPageFragment.class);
        assertEquals("Terms and conditions", page.tvToolbarTitle.getText().toString());
        // Robolectric renders no pages, so the shadow records the loads, headers and reloads the
        // WebView was asked for.
        ShadowWebView web = shadowOf(page.webview);
        assertEquals(backend.baseUrl() + "user-service/terms-condition", web.getLastLoadedUrl());
        Map<String, String> headers = web.getLastAdditionalHttpHeaders();
        assertEquals("En", headers.get("language"));
        assertEquals("PHD", headers.get("brand"));
        assertEquals("ae", headers.get("country"));

        // The terms page has a title when it finishes, so no reload is made.
        web.getWebViewClient().onPageFinished(page.webview, web.getLastLoadedUrl());
        assertEquals(0, web.getReloadInvocations());
        // A page that finishes without a title loads again, at most ten times.
        page.webview.loadUrl("");
        // Twelve finish calls, two more than the cap, show that reloads stop at ten.
        for (int i = 0; i < 12; i++) {
            web.getWebViewClient().onPageFinished(page.webview, "");
        }
        assertEquals(10, web.getReloadInvocations());

        LocationScreens.tap(page.ivBack);
        activity.getSupportFragmentManager().executePendingTransactions();
        assertEquals(home, DealScreens.shown(activity));
    }
}
