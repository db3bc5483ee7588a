/*
 * Tests for the feedback screen over a new backend, which setUp starts and tearDown closes.
 * openFeedback waits until the feedback fragment shows and its order-history view model holds
 * data, since the orders load asynchronously. One test places an order, adds an older one straight
 * into the backend, and switches to that older order through the order-history picker. It then
 * sends a rating for it and checks what the backend received. The other test follows when the
 * submit button is enabled.
 */
package com.sydevan.me.ui.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sydevan.me.DealScreens;
import com.sydevan.me.OrderScreens;
import com.sydevan.me.TestBackend;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.home.profile.orders.orderhistory.OrderHistoryFragment;
import com.sydevan.me.ui.orderstatus.OrderStatusFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendServer;

/** Feedback on the user's orders: the latest to rate, another picked, the rule that enables submit. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    private BackendServer backend;

    @Before
    public void setUp() {
        backend = TestBackend.start();
    }

    @After
    public void tearDown() {
        TestBackend.finish();
    }

    private FeedbackFragment openFeedback(HomeActivity activity) {
        activity.openFeedback();
        // Both conditions are needed: the fragment can be shown before its order list has arrived.
        TestBackend.waitFor(() -> DealScreens.shown(activity) instanceof FeedbackFragment
                && ((FeedbackFragment) DealScreens.shown(activity)).orderHistoryViewModel.orderHistoryData.getValue() != null);
        return (FeedbackFragment) DealScreens.shown(activity);
    }

    @Test
    public void anotherOrderPickedIsTheOneTheRatingIsSentOnAndTheScreenCloses() {
        OrderScreens.signIn();
        HomeActivity activity = TestBackend.launch();
        String latest = OrderScreens.placeOrder(activity);
        // This order is written straight into the backend's store for the signed-in user. Its
        // placedAt is 86,400,000 ms (one day) before now, so the order placed through the app
        // stays the latest.
        backend.orders.add(JsonParser.parseString("{\"reference\":\"ORD901\",\"status\":\"PLACED\",\"createdAt\":\"2026-01-01 12:00\","
                + "\"placedAt\":" + (System.currentTimeMillis() - 86_400_000L) + ",\"serviceType\":\"STORE\","
                + "\"items\":[{\"id\":301,\"name\":\"Garlic Bread\",\"quantity\":1,\"sellingPrice\":12.0}],"
                + "\"amounts\":[{\"type\":\"TOTAL\",\"label\":\"Total\",\"action\":\"add\",\"amount\":12.0}],"
                + "\"payment\":{\"methodId\":1,\"name\":\"COD\",\"paid\":false},\"userId\":\"" + OrderScreens.USER + "\","
                + "\"store\":{\"name\":\"Al Barsha store\",\"address\":\"Al Barsha 1, Dubai\",\"phone\":\"+97140000001\"}}").getAsJsonObject());

        FeedbackFragment feedback = openFeedback(activity);
        // With no choice made, the screen shows the latest order, the one just placed.
        assertTrue(feedback.tvOrderId.getText().toString().endsWith(latest));

        feedback.tvChange.performClick();
        // The picker must show both orders before a row can be tapped.
        TestBackend.waitFor(() -> DealScreens.shown(activity) instanceof OrderHistoryFragment
                && ((OrderHistoryFragment) DealScreens.shown(activity)).adapter.getItemCount() == 2);
        OrderHistoryFragment picker = (OrderHistoryFragment) DealScreens.shown(activity);
        // This picks the other order from the two-row list; the screen then returns to the
        // feedback fragment instance kept from before.
        DealScreens.tapRow(activity, picker.rvOrders, 1, 0);
        TestBackend.waitFor(() -> DealScreens.shown(activity) == feedback);
        assertTrue(feedback.tvOrderId.getText().toString().endsWith("ORD901"));

        feedback.ratingBar.setRating(4);
        assertTrue(feedback.btnSubmit.isEnabled());
        // Lets queued main-thread work from the rating change run before the submit click.
        ShadowLooper.idleMainLooper();
        feedback.btnSubmit.performClick();
        TestBackend.waitFor(() -> DealScreens.shown(activity) instanceof OrderStatusFragment);
        assertTrue(DealScreens.shown(activity) instanceof OrderStatusFragment);
        // The backend recorded the feedback against the picked order ORD901 with the rating of 4,
        // not against the latest order.
        JsonObject sent = backend.orders.feedback.get(0);
        assertEquals("ORD901", sent.get("orderId").getAsString());
        assertEquals(4, sent.get("rating").getAsInt());
    }

    @Test
    public void submitNeedsARatingOrAReasonWithADescription() {
        // No sign-in here; the test only checks the screen's enable rule.
        HomeActivity activity = TestBackend.launch();
        FeedbackFragment feedback = openFeedback(activity);
        assertFalse(feedback.btnSubmit.isEnabled());

        // A description without a reason or rating leaves submit disabled.
        feedback.etDescription.setText("The pizza was cold");
        assertFalse(feedback.btnSubmit.isEnabled());

        feedback.rlReason.performClick();
        // A reason plus a description enables submit, and the chosen reason at index 1 shows as
        // "Cold food".
        feedback.dropdownReason.setSelection(1);
        ShadowLooper.idleMainLooper();
        assertEquals("Cold food", feedback.tvSelectReason.getText().toString());
        assertTrue(feedback.btnSubmit.isEnabled());

        // A description of only spaces counts as empty and disables submit again.
        feedback.etDescription.setText("  ");
        assertFalse(feedback.btnSubmit.isEnabled());

        // A rating alone is enough, whatever the description holds.
        feedback.ratingBar.setRating(2);
        assertTrue(feedback.btnSubmit.isEnabled());
    }
}
