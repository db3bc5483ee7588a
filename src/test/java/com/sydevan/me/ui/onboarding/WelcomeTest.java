/*
 * Works through the welcome screen's controls within one activity: switching to Arabic, opening
 * the terms page and going back, picking a second country, and skipping as a guest. Other tests
 * check that the Arabic choice lays out the login screen right to left, and what a skip does with
 * no network. Outcomes are read from AppPreferences, the shown fragments, the started intents and
 * the test backend's request log.
 */
package com.sydevan.me.ui.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.google.android.material.R;
import com.sydevan.me.DealScreens;
import com.sydevan.me.StartScreens;
import com.sydevan.me.TestBackend;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.home.StaticPageFragment;
import com.sydevan.me.ui.onboarding.splash.SplashVideoFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import app.shared.AppPreferences;
import app.shared.FragmentHost;
import backend.BackendServer;

/** The welcome screen: its language, terms, country, and Skip as a guest. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {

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
    public void theWelcomeScreensLanguageTermsAndCountryAreKeptAndSkipGoesHomeAsAGuest() {
        SplashVideoFragment welcome = StartScreens.welcome();
        welcome.rbArabic.performClick();
        // The login label switches language at once, without restarting the screen.
        assertEquals("تسجيل الدخول", welcome.tvLogin.getText().toString());
        assertEquals(View.VISIBLE, welcome.tvChooseLangArLabel.getVisibility());
        assertEquals("Ar", AppPreferences.getInstance().getAppLanguage());

        welcome.tvTandc.performClick();
        TestBackend.waitFor(() -> true);
        StaticPageFragment terms = (StaticPageFragment) welcome.requireActivity()
                .getSupportFragmentManager().findFragmentByTag("StaticPageFragment");
        // The terms page URL is the backend's base URL followed by the terms path.
        assertEquals(backend.baseUrl() + "user-service/terms-condition", terms.gURL);
        ((FragmentHost) welcome.requireActivity()).navigateBack();
        TestBackend.waitFor(() -> true);

        welcome.tvChangeLangauge.performClick();
        StartScreens.chooseCountry(1);
        TestBackend.waitFor(() -> "+965".equals(welcome.tvCountryCode.getText().toString()));
        assertEquals("kw", AppPreferences.getInstance().getCountryKey());
        // The country choice also sets the currency, "KWD" for the second entry.
        assertEquals("KWD", AppPreferences.getInstance().getCurrency());

        welcome.tvSkipLogin.performClick();
        TestBackend.waitFor(() -> welcome.requireActivity().isFinishing());
        assertEquals(HomeActivity.class.getName(), shadowOf(welcome.requireActivity()).getNextStartedActivity().getComponent().getClassName());
        // A guest is user state 1, is not logged in, and gets a user id starting with "g".
        assertEquals(1, AppPreferences.getInstance().getUserState());
        assertFalse(AppPreferences.getInstance().isLoggedIn());
        assertTrue(AppPreferences.getInstance().getUserId().startsWith("g"));
    }

    @Test
    public void choosingArabicLaysTheLoginScreenOutRightToLeft() {
        SplashVideoFragment welcome = StartScreens.welcome();
        welcome.rbArabic.performClick();
        // The Arabic choice made on welcome carries over to the login screen's layout direction.
        assertEquals(View.LAYOUT_DIRECTION_RTL, StartScreens.openLogin(welcome).requireView().getLayoutDirection());
    }

    @Test
    public void offlineSkipShowsTheNoNetworkSnackbarWhoseRetryLogsInOnceOnline() {
        SplashVideoFragment welcome = StartScreens.welcome();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so it can be restored before Retry is pressed.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // A null active network makes the app see no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        int requests = backend.requests.size();
        welcome.tvSkipLogin.performClick();
        TestBackend.waitFor(() -> true);
        assertEquals(Collections.singletonList(welcome.getString(com.pizzahutapp.R.string.no_network_error_msg)),
                DealScreens.messages(welcome.requireActivity()));
        // The unchanged request count shows the offline skip sent nothing to the backend.
        assertEquals(requests, backend.requests.size());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        // R here is the Material library's R, so snackbar_action is the snackbar's own action
        // button; the app's resources are named in full above.
        welcome.networkSnackbar.getView().findViewById(R.id.snackbar_action).performClick();
        TestBackend.waitFor(() -> welcome.requireActivity().isFinishing());
        // Once the network is back, Retry completes the skip and hands on to home.
        assertEquals(HomeActivity.class.getName(), shadowOf(welcome.requireActivity()).getNextStartedActivity().getComponent().getClassName());
    }
}
