package com.sydevan.me.ui.home.menu.track_order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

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

/** Tracking an order placed at checkout by its id and the user's mobile number. */
@RunWith(RobolectricTestRunner.class)
public class TrackOrderTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    @After
    public void tearDown() {
        TestBackend.finish();
    }

    @Test
    public void theRecentOrderShowsAndItsIdWithTheMobileOpensItsTrackingStatus() {
        OrderScreens.signIn();
        HomeActivity activity = TestBackend.launch();
        String reference = OrderScreens.placeOrder(activity);

        activity.openTrackOrder();
        TestBackend.waitFor(() -> DealScreens.shown(activity) instanceof TrackOrderFragment
                && ((TrackOrderFragment) DealScreens.shown(activity)).rvOrderTrackList.getAdapter().getItemCount() == 1);
        TrackOrderFragment track = (TrackOrderFragment) DealScreens.shown(activity);
        assertEquals(View.VISIBLE, track.tvRecentOrderLabel.getVisibility());
        assertEquals(View.GONE, track.clEmptyOrderContainer.getVisibility());

        track.etOrderId.setText(reference);
        track.tilMobileNum.setText(OrderScreens.MOBILE);
        ShadowLooper.idleMainLooper();
        track.btnSubmit.performClick();
        TestBackend.waitFor(() -> DealScreens.shown(activity) instanceof TrackOrderStatusFragment
                && ((TrackOrderStatusFragment) DealScreens.shown(activity)).orderInfo != null);
        TrackOrderStatusFragment status = (TrackOrderStatusFragment) DealScreens.shown(activity);
        assertTrue(status.tvOrderId.getText().toString().endsWith(reference));
        assertEquals("Order placed", status.tvCurrentStatusLabel.getText().toString());
    }
}
