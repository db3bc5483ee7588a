/*
 * Robolectric tests of home's side menu. A signed-in user with a stored name and profile sees a
 * login header with name, initial, phone, upper-cased country and app version. A guest, or a user
 * who has logged out through the profile screen, sees the guest row, which starts onboarding. The
 * language buttons change the stored language and replace the home fragment, so the test fetches
 * the new one to read the relabelled rows. The guest test walks the rows by index and clears the
 * back stack after each screen.
 */
package com.sydevan.me.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.pizzahutapp.R;
import com.sydevan.me.DealScreens;
import com.sydevan.me.HomeScreens;
import com.sydevan.me.LocationScreens;
import com.sydevan.me.OrderScreens;
import com.sydevan.me.TestBackend;
import com.sydevan.me.ui.feedback.FeedbackFragment;
import com.sydevan.me.ui.home.menu.deals_offers.DealsAndOffersFragment;
import com.sydevan.me.ui.home.menu.menu.MenuFragment;
import com.sydevan.me.ui.home.menu.track_order.TrackOrderFragment;
import com.sydevan.me.ui.home.profile.ProfileFragment;
import com.sydevan.me.ui.home.profile.orders.orderhistory.OrderHistoryFragment;
import com.sydevan.me.ui.onboarding.OnBoardingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.shared.AppPreferences;

/** The side menu: its header for a user and a guest, the language buttons, and each row's screen. */
@RunWith(RobolectricTestRunner.class)
public class SideMenuTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    @After
    public void tearDown() {
        TestBackend.finish();
    }

    @Test
    public void theHeaderShowsTheUserAndTheCountryAndTheLanguageButtonsRelabelTheMenu() {
        OrderScreens.signIn();
        // USER_NAME and MULTI_PROFILE_DATA are written straight into preferences before launch;
        // the JSON array supplies the phone parts the header joins.
        AppPreferences.getInstance().sharedPreferences.edit().putString("USER_NAME", "Sara Khan")
                .putString("MULTI_PROFILE_DATA", "[{\"countryName\":\"ae\",\"countryCode\":\"+971\",\"phoneNumber\":\"501234567\"}]").apply();
        HomeActivity activity = TestBackend.launchHome();
        HomeFragment home = HomeScreens.loaded(activity);
        LocationScreens.tap(home.ivMenu);
        assertTrue(home.isMenuOpen);
        assertEquals(View.VISIBLE, home.rlLogin.getVisibility());
        assertEquals(View.GONE, home.rlGuestLogin.getVisibility());
        assertEquals("Sara Khan", home.tvName.getText().toString());
        // The avatar text is the first letter of the name.
        assertEquals("S", home.tvImage.getText().toString());
        // The phone is the country code and the number joined by a space.
        assertEquals("+971 501234567", home.tvPhone.getText().toString());
        // countryName "ae" from the profile is shown upper-cased.
        assertEquals("AE", home.tvCountryName.getText().toString());
        assertEquals("1.0", home.tvVersion.getText().toString());
        assertEquals(0, home.rvSideMenu.getAdapter().getItemViewType(6));
        assertEquals("Track order", ((TextView) HomeScreens.sideMenuRow(home, 0).findViewById(R.id.tv_side_menu_name)).getText().toString());

        LocationScreens.tap(home.neuBtnArabic);
        assertEquals("Ar", AppPreferences.getInstance().getAppLanguage());
        // Switching language replaces the home fragment, so the old reference would hold stale
        // labels; the new one is fetched and awaited until its view exists.
        HomeFragment arabic = activity.getHomeFragment();
        TestBackend.waitFor(() -> arabic.getView() != null);
        assertEquals("تتبع الطلب", ((TextView) HomeScreens.sideMenuRow(arabic, 0).findViewById(R.id.tv_side_menu_name)).getText().toString());
        LocationScreens.tap(arabic.neuBtnEnglish);
        assertEquals("En", AppPreferences.getInstance().getAppLanguage());
    }

    @Test
    public void afterLogoutTheSideMenuShowsTheGuestLoginRowWhichOpensLogin() {
        OrderScreens.signIn();
        HomeActivity activity = TestBackend.launchHome();
        HomeFragment home = HomeScreens.loaded(activity);
        // Profile is opened through the activity, and the wait ends only once its name text is
        // filled, that is, once the profile data has loaded.
        activity.onProfileClick();
        TestBackend.waitFor(() -> DealScreens.shown(activity) instanceof ProfileFragment
                && ((ProfileFragment) DealScreens.shown(activity)).tvName.getText().length() > 0);
        ((ProfileFragment) DealScreens.shown(activity)).tvLogout.performClick();
        // After logout the menu fragment is on top, and navigateBack then returns to home.
        TestBackend.waitFor(() -> DealScreens.shown(activity) == DealScreens.menu(activity));
        activity.navigateBack();
        TestBackend.waitFor(() -> DealScreens.shown(activity) == home);

        assertEquals(View.GONE, home.rlLogin.getVisibility());
        assertEquals(View.VISIBLE, home.rlGuestLogin.getVisibility());
        LocationScreens.tap(home.rlGuestLogin);
        // The guest row starts OnBoardingActivity instead of showing a fragment.
        assertEquals(OnBoardingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aGuestSeesTheLoginRowAndEachRowOpensItsScreen() {
        HomeActivity activity = TestBackend.launchHome();
        HomeFragment home = HomeScreens.loaded(activity);
        assertEquals(View.VISIBLE, home.rlGuestLogin.getVisibility());
        // Expected screen per row index: rows 1 and 2, and rows 3 and 4, share a screen type, and
        // the null for row 6 makes the loop skip that row.
        Class<?>[] screens = {TrackOrderFragment.class, DealsAndOffersFragment.class, DealsAndOffersFragment.class, MenuFragment.class,
                MenuFragment.class, OrderHistoryFragment.class, null, FeedbackFragment.class, StaticPageFragment.class, StaticPageFragment.class};
        for (int row = 0; row < screens.length; row++) {
            if (screens[row] == null) {
                continue;
            }
            HomeScreens.sideMenuRow(home, row).findViewById(R.id.tv_side_menu_name).performClick();
            // asSubclass narrows Class<?> to a fragment class for waitForScreen; it throws if an
            // entry is not a fragment.
            LocationScreens.waitForScreen(activity, screens[row].asSubclass(androidx.fragment.app.Fragment.class));
            // Pops the whole back stack inclusively, so every row is tapped from home;
            // executePendingTransactions applies the pop at once.
            activity.getSupportFragmentManager().popBackStack(null, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
            activity.getSupportFragmentManager().executePendingTransactions();
        }
        // Row 10 starts a dial intent instead of a screen.
        HomeScreens.sideMenuRow(home, 10).findViewById(R.id.tv_side_menu_name).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        HomeScreens.sideMenuRow(home, 11).findViewById(R.id.tv_side_menu_name).performClick();
        StaticPageFragment page = LocationScreens.waitForScreen(activity, StaticPageFragment.class);
        // Row 11 opens the same StaticPageFragment class as rows 8 and 9, with the nutrition
        // title.
        assertEquals("Nutrition information", page.gTitle);
    }
}
