/*
 * Checks the order status screen against orders held by the test backend. In the first test, setUp
 * adds ORDER and the screen is opened by its reference; the test then checks the shown item, total
 * and payment, and the call-store and home actions. In the second, OrderScreens signs in and
 * places an order, the test fills the feedback form, and it reads what the backend received.
 */
package com.sydevan.me.ui.orderstatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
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

import com.pizzahutapp.R;

/** The status screen of an order the backend took: its reference, items, bill, payment and store; feedback on it. */
@RunWith(RobolectricTestRunner.class)
public class OrderStatusTest {

    /**
     * One line item of quantity 2 at 12.0 gives the 24.0 subtotal; adding 7.0 delivery gives the
     * 31.0 total. VAT is a separate entry, and the store phone is what the call action dials.
     */
    private static final String ORDER = "{\"reference\":\"ORD1001\",\"status\":\"PLACED\",\"statusLabel\":\"Order placed\","
            + "\"createdAt\":\"2026-12-16 14:05\",\"scheduledFor\":null,\"serviceType\":\"DELIVERY\","
            + "\"items\":[{\"id\":301,\"name\":\"Garlic Bread\",\"quantity\":2,\"sellingPrice\":12.0,\"options\":\"Medium, Pan\"}],"
            + "\"amounts\":[{\"type\":\"SUB_TOTAL\",\"label\":\"Subtotal\",\"action\":\"add\",\"amount\":24.0},"
            + "{\"type\":\"DELIVERY_CHARGE\",\"label\":\"Delivery charge\",\"action\":\"add\",\"amount\":7.0},"
            + "{\"type\":\"TOTAL\",\"label\":\"Total\",\"action\":\"add\",\"amount\":31.0}],"
            + "\"vat\":{\"type\":\"VAT\",\"label\":\"VAT 5%\",\"action\":\"add\",\"amount\":1.48},"
            + "\"payment\":{\"methodId\":1,\"name\":\"Cash on delivery\",\"paid\":false},"
            + "\"address\":{\"tag\":\"Home\",\"fullAddress\":\"Villa 12, Street 5\",\"area\":\"Al Barsha\",\"city\":\"Dubai\",\"blockNumber\":\"B\"},"
            + "\"store\":{\"name\":\"Al Barsha store\",\"address\":\"Al Barsha 1, Dubai\",\"phone\":\"+97140000000\"}}";

    private BackendServer backend;

    @Before
    public void setUp() {
        backend = TestBackend.start();
        // The order is parsed to a JsonObject and added before each test, so the screen can load
        // it by reference.
        backend.orders.add(JsonParser.parseString(ORDER).getAsJsonObject());
    }

    @After
    public void tearDown() {
        TestBackend.finish();
    }

    @Test
    public void theOrderShowsAndCallStoreDialsAndHomeReturnsToTheMenu() {
        HomeActivity activity = TestBackend.launch();
        activity.showOrderStatus("ORD1001", false, false);
        TestBackend.waitFor(() -> DealScreens.shown(activity) instanceof OrderStatusFragment
                && ((OrderStatusFragment) DealScreens.shown(activity)).orderDetails != null);
        OrderStatusFragment status = (OrderStatusFragment) DealScreens.shown(activity);

        assertTrue(status.tvOrderId.getText().toString().contains("ORD1001"));
        View item = status.llItemsContainer.getChildAt(0);
        assertEquals("Garlic Bread", ((TextView) item.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("x2", ((TextView) item.findViewById(R.id.tv_quantity)).getText().toString());
        // The price shown is the line total, 2 × 12.0 = 24.00, with two decimals and the AED
        // currency.
        assertEquals("24.00 AED", ((TextView) item.findViewById(R.id.tv_price)).getText().toString());
        // The grand total comes from the TOTAL entry, 31.00, not from adding the item prices.
        assertEquals("31.00 AED", status.tvGrandTotalPrice.getText().toString());
        assertEquals("Cash on delivery", status.tvPaymentMethodName.getText().toString());
        // The loading placeholder is hidden once the order is shown.
        assertEquals(View.GONE, status.shimmeritemListMock.getVisibility());

        status.ivCallStore.performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent carries the store's phone as a tel: URI and only opens the dialer.
        assertEquals("tel:+97140000000", dial.getDataString());

        // The binding's click listeners take the next click after a pass of the main looper.
        ShadowLooper.idleMainLooper();
        status.ivHome.performClick();
        // Home leads to the menu fragment inside the same activity.
        TestBackend.waitFor(() -> DealScreens.shown(activity) == DealScreens.menu(activity));
        assertEquals(DealScreens.menu(activity), DealScreens.shown(activity));
    }

    @Test
    public void aPlacedOrderRatedWithAReasonIsSentAndTheFormCloses() {
        OrderScreens.signIn();
        HomeActivity activity = TestBackend.launch();
        // placeOrder returns the new order's reference and leaves the status screen showing.
        String reference = OrderScreens.placeOrder(activity);
        OrderStatusFragment status = (OrderStatusFragment) DealScreens.shown(activity);
        // Feedback is offered for a placed order.
        assertEquals(View.VISIBLE, status.ncFeedbackView.getVisibility());

        ShadowLooper.idleMainLooper();
        status.clFeedbackHeaderView.performClick();
        ShadowLooper.idleMainLooper();
        // Opening the reason list and selecting index 1 sets the reason label to "Cold food".
        status.tvSelectReason.performClick();
        status.dropdownReason.setSelection(1);
        ShadowLooper.idleMainLooper();
        assertEquals("Cold food", status.tvSelectReason.getText().toString());
        status.ratingBar.setRating(4);
        status.btnSend.performClick();
        // The form hides once the feedback is sent.
        TestBackend.waitFor(() -> status.ncFeedbackView.getVisibility() == View.GONE);

        // The first feedback the backend received carries the order reference, the rating of 4,
        // the reason, and failed set to false.
        JsonObject sent = backend.orders.feedback.get(0);
        assertEquals(reference, sent.get("orderId").getAsString());
        assertEquals(4, sent.get("rating").getAsInt());
        assertEquals("Cold food", sent.get("reason").getAsString());
        assertFalse(sent.get("failed").getAsBoolean());
    }
}
