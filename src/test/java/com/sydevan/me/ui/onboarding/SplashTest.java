/*
 * Checks where SplashActivity sends the user. On a first run it shows the welcome screen in the
 * system language; for a signed-in user it goes straight to HomeActivity, carrying a deep-link
 * action or reorder data from its starting intent. signIn writes the preference keys the splash
 * reads, and handedOn starts the splash, waits for it to finish and returns the intent it started.
 * One test resolves a link through the package manager to check that it reaches the splash.
 * Another sets a video expiry in the future so the video plays before home.
 */
package com.sydevan.me.ui.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.sydevan.me.LocationScreens;
import com.sydevan.me.StartScreens;
import com.sydevan.me.TestBackend;
import com.sydevan.me.data.model.DeeplinkAction;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.home.menu.menu.MenuFragment;
import com.sydevan.me.ui.onboarding.splash.SplashActivity;
import com.sydevan.me.ui.onboarding.splash.SplashVideoFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import app.shared.AppPreferences;

/** The splash's routing from the launcher, by the app's state and the intent it starts with. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    @After
    public void tearDown() {
        TestBackend.finish();
    }

    /**
     * The flags are written straight to shared preferences so the splash sees a signed-in user
     * without a login; apply updates the in-memory values at once, before the splash starts.
     */
    private static void signIn() {
        AppPreferences.getInstance().sharedPreferences.edit().putBoolean("IS_LOGGED_IN", true).putInt("USER_STATE", 0)
                .putBoolean("appFirstInstall", true).apply();
    }

    /** Starts the splash with the intent and returns the activity it hands on to. */
    private static Intent handedOn(Intent intent) {
        // The result is the next started intent recorded on the splash, or null if it started
        // nothing.
        SplashActivity splash = TestBackend.start(SplashActivity.class, intent);
        TestBackend.waitFor(splash::isFinishing);
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void theFirstRunKeepsTheSystemLanguageAndShowsTheWelcomeScreen() {
        SplashVideoFragment welcome = StartScreens.welcome();
        // Under the default locale the stored app language is "En".
        assertEquals("En", AppPreferences.getInstance().getAppLanguage());
        assertEquals(View.VISIBLE, welcome.clConstraint.getVisibility());
        assertEquals("Login", welcome.tvLogin.getText().toString());
        assertTrue(welcome.rbEnglish.isChecked());
        // A first run stays on the welcome screen and starts no other activity.
        assertNull(shadowOf(welcome.requireActivity()).getNextStartedActivity());
    }

    @Test
    @Config(qualifiers = "ar")
    public void anArabicSystemStartsTheAppInArabic() {
        SplashVideoFragment welcome = StartScreens.welcome();
        assertEquals("Ar", AppPreferences.getInstance().getAppLanguage());
        assertTrue(welcome.rbArabic.isChecked());
    }

    @Test
    public void aSignedInUserGoesHomeAndADeepLinkOrAReorderGoesWithIt() {
        signIn();
        Intent home = handedOn(new Intent(Intent.ACTION_MAIN));
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // A plain launcher intent carries no redirect action.
        assertNull(home.getSerializableExtra("redirect_action"));

        Intent menu = handedOn(new Intent(Intent.ACTION_VIEW, Uri.parse("pizzahutuae://open/menu")));
        // A link to the menu path is handed on as the MENU action.
        assertEquals("MENU", ((DeeplinkAction) menu.getSerializableExtra("redirect_action")).getAction());
        Intent other = handedOn(new Intent(Intent.ACTION_VIEW, Uri.parse("pizzahutuae://open/offers")));
        // A link to the offers path is handed on as HOME, not as an action of its own.
        assertEquals("HOME", ((DeeplinkAction) other.getSerializableExtra("redirect_action")).getAction());

        // The reorder action is handed on as REORDER_ACTION, and its JSON string reaches home
        // unchanged.
        Intent reorder = handedOn(new Intent("reorder_action").putExtra("REORDER_DATA", "{\"orderId\":\"1001\"}"));
        assertEquals("REORDER_ACTION", reorder.getAction());
        assertEquals("{\"orderId\":\"1001\"}", reorder.getStringExtra("REORDER_DATA"));
    }

    @Test
    public void aMenuLinkResolvedByThePackageManagerStartsTheSplashAndOpensTheMenu() {
        signIn();
        // The BROWSABLE category makes the package manager match the link as a browser would, so
        // the check exercises the declared intent filter.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("pizzahutuae://open/menu")).addCategory(Intent.CATEGORY_BROWSABLE);
        ActivityInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo;
        assertEquals(SplashActivity.class.getName(), target.name);
        // The splash is started with the component the resolution found, rather than being named
        // directly.
        SplashActivity splash = TestBackend.start(SplashActivity.class, link.setClassName(target.packageName, target.name));
        TestBackend.waitFor(splash::isFinishing);
        // follow builds the HomeActivity the splash started, and the menu must then appear inside
        // it.
        HomeActivity home = TestBackend.follow(splash, HomeActivity.class);
        assertTrue(LocationScreens.waitForScreen(home, MenuFragment.class) instanceof MenuFragment);
    }

    @Test
    public void aSignedInUserBeforeTheVideoDateSeesTheVideoThenGoesHome() {
        signIn();
        // The expiry is 86400000 ms, one day ahead, so the video is still due when the app
        // launches.
        AppPreferences.getInstance().sharedPreferences.edit().putLong("video_expire_time", System.currentTimeMillis() + 86400000L).apply();
        SplashActivity splash = TestBackend.launchApp();
        TestBackend.waitFor(() -> StartScreens.shown(splash) instanceof SplashVideoFragment);
        // While the video is showing, the splash has not finished yet.
        assertFalse(splash.isFinishing());
        // The player reports its first state from its own thread, so the clock moves on until it has.
        TestBackend.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return splash.isFinishing();
        });
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // After the HomeActivity intent is taken, none is left, so the splash started exactly one
        // activity.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
