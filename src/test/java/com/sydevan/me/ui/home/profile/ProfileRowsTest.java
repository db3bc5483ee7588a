/*
 * Walks a signed-in user's profile with an item in the cart through cancelling a name edit, saved
 * addresses, the support call, the saved-cards sheet and logout. Each step begins by idling the
 * main looper so work posted by the previous screen has run before the next click. Logout must
 * clear the sign-in state and the cart table and return to the menu.
 */
package com.sydevan.me.ui.home.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.sydevan.me.CartScreens;
import com.sydevan.me.DealScreens;
import com.sydevan.me.OrderScreens;
import com.sydevan.me.TestBackend;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.home.location.savedaddress.SavedAddressFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.shared.AppPreferences;

/** The profile's cancel and its rows: addresses, saved cards, support and logout. */
@RunWith(RobolectricTestRunner.class)
public class ProfileRowsTest {

    @Before
    public void setUp() {
        TestBackend.start();
        OrderScreens.signIn();
    }

    @After
    public void tearDown() {
        TestBackend.finish();
    }

    @Test
    public void cancelKeepsTheNameAndTheRowsOpenTheirScreensAndLogoutSignsOutAndEmptiesTheCart() {
        HomeActivity activity = TestBackend.launch();
        // Puts an item in the local cart so logout's emptying of t_cart can be observed.
        CartScreens.addFromMenu(activity, "Sides", "Garlic Bread");
        activity.onProfileClick();
        TestBackend.waitFor(() -> DealScreens.shown(activity) instanceof ProfileFragment
                && ((ProfileFragment) DealScreens.shown(activity)).tvName.getText().length() > 0);
        ProfileFragment profile = (ProfileFragment) DealScreens.shown(activity);

        profile.tvEdit.performClick();
        profile.etName.setText("Someone Else");
        ShadowLooper.idleMainLooper();
        // Cancel must put the loaded name back into the edit field and hide the buttons, dropping
        // the typed text.
        profile.btCancel.performClick();
        assertEquals(View.GONE, profile.llButtons.getVisibility());
        assertEquals("Sara Ahmed", profile.etName.getText().toString());
        assertEquals(View.VISIBLE, profile.tvName.getVisibility());

        ShadowLooper.idleMainLooper();
        profile.tvAddresses.performClick();
        TestBackend.waitFor(() -> DealScreens.shown(activity) instanceof SavedAddressFragment
                && ((SavedAddressFragment) DealScreens.shown(activity)).addresses.size() == 2);
        assertEquals("Office", ((SavedAddressFragment) DealScreens.shown(activity)).addresses.get(1).tag);
        activity.navigateBack();
        // Back must return the same profile instance the test holds.
        TestBackend.waitFor(() -> DealScreens.shown(activity) == profile);

        ShadowLooper.idleMainLooper();
        profile.tvSupport.performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());

        ShadowLooper.idleMainLooper();
        profile.getView().findViewById(com.pizzahutapp.R.id.tv_save_cards).performClick();
        // The sheet is found by its simple class name used as the fragment tag, and its adapter
        // must be set before the cards are counted.
        TestBackend.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(SavedCardsSheet.class.getSimpleName()) != null
                && ((SavedCardsSheet) activity.getSupportFragmentManager().findFragmentByTag(SavedCardsSheet.class.getSimpleName())).rvSaveCards.getAdapter() != null);
        SavedCardsSheet cards = (SavedCardsSheet) activity.getSupportFragmentManager().findFragmentByTag(SavedCardsSheet.class.getSimpleName());
        assertEquals(1, cards.rvSaveCards.getAdapter().getItemCount());
        // Dismissed so the logout click below reaches the profile.
        cards.dismiss();

        ShadowLooper.idleMainLooper();
        profile.tvLogout.performClick();
        // Polls for both conditions together, since either may be met first.
        TestBackend.waitFor(() -> DealScreens.shown(activity) == DealScreens.menu(activity) && DealScreens.count("SELECT COUNT(*) FROM t_cart") == 0);
        assertFalse(AppPreferences.getInstance().isLoggedIn());
        assertEquals("", AppPreferences.getInstance().getUserId());
        assertEquals(0, DealScreens.count("SELECT COUNT(*) FROM t_cart"));
        assertTrue(DealScreens.shown(activity) == DealScreens.menu(activity));
    }
}
