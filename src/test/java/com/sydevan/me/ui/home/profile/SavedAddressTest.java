/*
 * Tests removing a saved address from its row's popup menu. The test opens the address list for a
 * signed-in user, waits for both addresses, taps the first row's more icon, and clicks remove in
 * the latest popup window. The popup must close, the list must reload with only the second
 * address, and exactly one message must have been shown.
 */
package com.sydevan.me.ui.home.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.widget.PopupWindow;

import com.pizzahutapp.R;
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
import org.robolectric.RuntimeEnvironment;

/** A saved address's row popup: its option removes the address. */
@RunWith(RobolectricTestRunner.class)
public class SavedAddressTest {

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
    public void theRowPopupsOptionRemovesTheAddressAndTheListLoadsAgain() {
        HomeActivity activity = TestBackend.launch();
        activity.openAddresses();
        TestBackend.waitFor(() -> DealScreens.shown(activity) instanceof SavedAddressFragment
                && ((SavedAddressFragment) DealScreens.shown(activity)).addresses.size() == 2);
        SavedAddressFragment screen = (SavedAddressFragment) DealScreens.shown(activity);

        // Taps the more icon inside the first row, which opens the popup.
        DealScreens.tapRow(activity, screen.rvAddresses, 0, R.id.iv_more);
        // Robolectric's application shadow keeps the last shown popup, so the test reaches it
        // without holding a view.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.tv_remove).performClick();
        assertFalse(popup.isShowing());

        // The list reloads later, so the test polls until one address remains.
        TestBackend.waitFor(() -> screen.addresses.size() == 1);
        assertEquals("Office", screen.addresses.get(0).tag);
        // Comparing the whole message list's text checks that this was the only message shown.
        assertEquals("[Address removed.]", DealScreens.messages(activity).toString());
    }
}
