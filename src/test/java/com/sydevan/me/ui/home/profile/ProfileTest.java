/*
 * Tests the signed-in user's profile screen against the test backend. It waits for the loaded
 * name, checks the name, initial, email and two numbers, then edits and saves the name and checks
 * both the screen and the backend's stored user. Finally the back arrow must return to the menu
 * fragment.
 */
package com.sydevan.me.ui.home.profile;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.pizzahutapp.R;
import com.sydevan.me.DealScreens;
import com.sydevan.me.OrderScreens;
import com.sydevan.me.TestBackend;
import com.sydevan.me.ui.home.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendServer;

/** The profile of the signed-in user: loaded from the backend, its name edited and saved, and back. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * Kept to read the saved name from the backend's stored user.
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
    public void theProfileShowsItsNumbersAndASavedNameIsTheBackendsAndShows() {
        OrderScreens.signIn();
        HomeActivity activity = TestBackend.launch();
        activity.onProfileClick();
        TestBackend.waitFor(() -> DealScreens.shown(activity) instanceof ProfileFragment
                && ((ProfileFragment) DealScreens.shown(activity)).tvName.getText().length() > 0);
        ProfileFragment profile = (ProfileFragment) DealScreens.shown(activity);
        assertEquals("Sara Ahmed", profile.tvName.getText().toString());
        // The avatar shows the first letter of the name.
        assertEquals("S", profile.tvImage.getText().toString());
        assertEquals("sara.ahmed@example.com", profile.tvEmail.getText().toString());
        assertEquals(2, profile.llNumber.getChildCount());
        // Numbers show the country code, a space, then the local digits.
        assertEquals("+971 501234567", ((TextView) profile.llNumber.getChildAt(0).findViewById(R.id.tv_number)).getText().toString());

        profile.tvEditProfile.performClick();
        // Drains posted work so edit mode's name field is visible before the assertion.
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, profile.neuName.getVisibility());
        profile.etName.setText("Sara A. Khan");
        profile.btSave.performClick();
        // The buttons hiding marks the save round trip as finished.
        TestBackend.waitFor(() -> profile.llButtons.getVisibility() == View.GONE);
        assertEquals("Sara A. Khan", profile.tvName.getText().toString());
        // Checks that the backend stored the new name, not only the screen.
        assertEquals("Sara A. Khan", backend.profile.user(OrderScreens.USER).get("name").getAsString());
        assertEquals(View.GONE, profile.neuName.getVisibility());

        ShadowLooper.idleMainLooper();
        profile.ivBack.performClick();
        TestBackend.waitFor(() -> DealScreens.shown(activity) == DealScreens.menu(activity));
        assertEquals(DealScreens.menu(activity), DealScreens.shown(activity));
    }
}
