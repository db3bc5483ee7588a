/*
 * Drives one signed-in checkout through the live tracking screen against a test backend started
 * before each test and finished after it. The test places an order, opens tracking from the status
 * screen, and waits until the fragment has loaded its order info. It then moves the backend's
 * order clock so a refresh advances the current step. Finally it checks the intents the call and
 * directions icons start, hides and shows the steps panel, and opens the order details, whose id
 * must match the tracked order.
 */
package com.sydevan.me.ui.home.menu.track_order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.pizzahutapp.R;
import com.sydevan.me.DealScreens;
import com.sydevan.me.OrderScreens;
import com.sydevan.me.TestBackend;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.home.profile.orders.orderdetails.OrderDetailsFragment;
import com.sydevan.me.ui.orderstatus.OrderStatusFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendServer;

/** The live tracking status of an order placed at checkout, opened from its status screen. */
@RunWith(RobolectricTestRunner.class)
public class TrackOrderStatusTest {

    /**
     * Kept from setUp so the test can move the server's order clock.
     */
    private BackendServer backend;

    @Before
    public void setUp() {
        // Paired with TestBackend.finish in tearDown, which JUnit runs after each test even when
        // the test fails.
        backend = TestBackend.start();
    }

    @After
    public void tearDown() {
        TestBackend.finish();
    }

    @Test
    public void theStepsMoveOnOnRefreshAndTheStoreCanBeCalledAndFoundAndTheDetailsOpen() {
        OrderScreens.signIn();
        HomeActivity activity = TestBackend.launch();
        OrderScreens.placeOrder(activity);
        ((OrderStatusFragment) DealScreens.shown(activity)).tvTrackOrder.performClick();
        // Waiting on orderInfo as well as the fragment's type keeps the assertions below from
        // reading labels before the tracking data has arrived.
        TestBackend.waitFor(() -> DealScreens.shown(activity) instanceof TrackOrderStatusFragment
                && ((TrackOrderStatusFragment) DealScreens.shown(activity)).orderInfo != null);
        TrackOrderStatusFragment status = (TrackOrderStatusFragment) DealScreens.shown(activity);
        assertEquals("Order placed", status.tvCurrentStatusLabel.getText().toString());
        assertEquals("Done", status.tvOrderPlacedStatus.getText().toString());
        assertEquals("Pending", status.tvPreparationStatus.getText().toString());
        assertEquals("Al Barsha store", status.tvStoreName.getText().toString());
        assertEquals("Home", status.tvDeliveryStoreName.getText().toString());

        // Ten minutes on, refresh shows the order being prepared.
        backend.orders.advanceClock(10);
        // Drains queued main-thread work so the refresh click runs on a settled screen.
        ShadowLooper.idleMainLooper();
        status.tvRefresh.performClick();
        // The refresh result arrives later, so the test polls for the new label instead of
        // asserting right after the click.
        TestBackend.waitFor(() -> "Being prepared".equals(status.tvCurrentStatusLabel.getText().toString()));
        assertEquals("Done", status.tvPreparationStatus.getText().toString());
        assertEquals("Pending", status.tvDeliveryStatus.getText().toString());

        status.ivCallStore.performClick();
        // getNextStartedActivity takes the intent the last click recorded, so each click is
        // followed by its own read.
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+97140000001", dial.getDataString());
        status.ivStoreDirection.performClick();
        Intent directions = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, directions.getAction());
        // Checks only that the coordinates, written with six decimals, appear somewhere in the
        // URI.
        assertTrue(directions.getDataString().contains("25.113200,55.200300"));

        // Hide details hides the steps; the drop-down shows them again.
        ShadowLooper.idleMainLooper();
        // The hide control has no field on the fragment, so it is looked up by id from the
        // fragment's root view.
        status.getView().findViewById(R.id.hide_detail_view).performClick();
        assertEquals(View.GONE, status.clExpendOrderStatus.getVisibility());
        ShadowLooper.idleMainLooper();
        status.viewDropdown.performClick();
        assertEquals(View.VISIBLE, status.clExpendOrderStatus.getVisibility());

        ShadowLooper.idleMainLooper();
        status.tvOrderDetailBtn.performClick();
        TestBackend.waitFor(() -> DealScreens.shown(activity) instanceof OrderDetailsFragment
                && ((OrderDetailsFragment) DealScreens.shown(activity)).orderInfo != null);
        // Compares the id loaded by the details screen with the tracking fragment's orderId field.
        assertEquals(status.orderId, ((OrderDetailsFragment) DealScreens.shown(activity)).orderInfo.getId());
    }
}
