/*
 * Tests paging through the order history and opening an order's details. One order is placed
 * through the app and eleven older ones go straight into the backend, twelve in all. The first
 * page must hold ten with the newest first, and scrolling to its end must load the other two. The
 * test then opens the top row's details, checks its items, address, total and tax popup, and goes
 * back to the same history fragment.
 */
package com.sydevan.me.ui.home.profile.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.google.gson.JsonParser;
import com.pizzahutapp.R;
import com.sydevan.me.DealScreens;
import com.sydevan.me.OrderScreens;
import com.sydevan.me.TestBackend;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.home.profile.orders.orderdetails.OrderDetailsFragment;
import com.sydevan.me.ui.home.profile.orders.orderhistory.OrderHistoryFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.shared.AppDialogs;
import backend.BackendServer;

/** The user's order history, page by page, and an order's details from it. */
@RunWith(RobolectricTestRunner.class)
public class OrderHistoryTest {

    private BackendServer backend;

    @Before
    public void setUp() {
        backend = TestBackend.start();
    }

    @After
    public void tearDown() {
        TestBackend.finish();
    }

    /** An older order of the user, placed the days before. */
    private void addOlderOrder(int days) {
        // References run from ORD901 to ORD911 for days 1 to 11, and placedAt is that many days of
        // milliseconds (86,400,000 per day) before now, so each is older than the order placed
        // through the app.
        backend.orders.add(JsonParser.parseString("{\"reference\":\"ORD" + (900 + days) + "\",\"status\":\"PLACED\","
                + "\"statusLabel\":\"Order placed\",\"createdAt\":\"2026-01-01 12:00\",\"placedAt\":"
                + (System.currentTimeMillis() - days * 86_400_000L) + ",\"scheduledFor\":null,\"serviceType\":\"DELIVERY\","
                + "\"items\":[{\"id\":301,\"name\":\"Garlic Bread\",\"quantity\":1,\"sellingPrice\":12.0}],"
                + "\"amounts\":[{\"type\":\"TOTAL\",\"label\":\"Total\",\"action\":\"add\",\"amount\":12.0}],"
                + "\"vat\":{\"type\":\"VAT\",\"label\":\"VAT 5%\",\"action\":\"add\",\"amount\":0.57},"
                + "\"payment\":{\"methodId\":1,\"name\":\"COD\",\"paid\":false},\"userId\":\"" + OrderScreens.USER + "\","
                + "\"store\":{\"storeId\":1,\"name\":\"Al Barsha store\",\"address\":\"Al Barsha 1, Dubai\",\"phone\":\"+97140000001\"}}").getAsJsonObject());
    }

    @Test
    public void theOrdersListPageByPageAndARowOpensItsDetails() {
        OrderScreens.signIn();
        HomeActivity activity = TestBackend.launch();
        String reference = OrderScreens.placeOrder(activity);
        // Eleven older orders plus the placed one make twelve, two more than the first page's ten.
        for (int days = 1; days <= 11; days++) {
            addOlderOrder(days);
        }

        activity.openOrderHistory();
        TestBackend.waitFor(() -> DealScreens.shown(activity) instanceof OrderHistoryFragment
                && ((OrderHistoryFragment) DealScreens.shown(activity)).adapter.getItemCount() > 0);
        OrderHistoryFragment history = (OrderHistoryFragment) DealScreens.shown(activity);
        assertEquals(10, history.adapter.getItemCount());
        // The newest order, the one placed through the app, must come first.
        assertEquals(reference, history.adapter.orders.get(0).getId());

        // Scrolled to its end, the list loads the next page.
        DealScreens.layout(activity);
        history.rvOrders.scrollToPosition(9);
        DealScreens.layout(activity);
        TestBackend.waitFor(() -> history.adapter.getItemCount() == 12);
        assertEquals(12, history.adapter.getItemCount());

        history.rvOrders.scrollToPosition(0);
        DealScreens.tapRow(activity, history.rvOrders, 0, 0);
        TestBackend.waitFor(() -> DealScreens.shown(activity) instanceof OrderDetailsFragment
                && ((OrderDetailsFragment) DealScreens.shown(activity)).orderInfo != null);
        OrderDetailsFragment details = (OrderDetailsFragment) DealScreens.shown(activity);
        assertEquals(2, details.orderDetailAdapter.getItemCount());
        assertEquals("Home", details.tvTagName.getText().toString());
        assertTrue(details.tvCompleteAddress.getText().toString().startsWith("Villa 12, Street 5"));
        // The last child of the price container is the total row.
        TextView total = details.llOrderPriceContainer.getChildAt(details.llOrderPriceContainer.getChildCount() - 1).findViewById(R.id.tv_item_amount);
        assertEquals("44.00 AED", total.getText().toString());

        // The tax-info icon on the total row opens the popup window held in AppDialogs.
        details.llOrderPriceContainer.getChildAt(details.llOrderPriceContainer.getChildCount() - 1).findViewById(R.id.ic_tax_info).performClick();
        assertTrue(AppDialogs.popupWindow.isShowing());

        ShadowLooper.idleMainLooper();
        details.ivBack.performClick();
        // Back must return the same history instance.
        TestBackend.waitFor(() -> DealScreens.shown(activity) == history);
        assertEquals(history, DealScreens.shown(activity));
    }
}
