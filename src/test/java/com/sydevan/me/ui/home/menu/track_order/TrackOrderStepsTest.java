/*
 * Checks the tracking screen's step labels for every OrderStatus value by calling showSteps
 * directly on a fragment opened for one order, without signing in or placing an order. The
 * expected four labels for each status come from an array indexed by the enum's ordinal. The
 * current-status label must equal that status's getSt text.
 */
package com.sydevan.me.ui.home.menu.track_order;

import static org.junit.Assert.assertEquals;

import com.sydevan.me.DealScreens;
import com.sydevan.me.TestBackend;
import com.sydevan.me.data.model.order.OrderHistoryList.OrderStatus;
import com.sydevan.me.ui.home.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The live tracking's steps (placed, being prepared, on the way, delivered) each status has reached. */
@RunWith(RobolectricTestRunner.class)
public class TrackOrderStepsTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    @After
    public void tearDown() {
        TestBackend.finish();
    }

    @Test
    public void eachStatusMarksTheStepsItHasReached() {
        HomeActivity activity = TestBackend.launch();
        activity.onOrderStatusSelected("ORD1001", OrderStatus.PLACED);
        TestBackend.waitFor(() -> DealScreens.shown(activity) instanceof TrackOrderStatusFragment);
        TrackOrderStatusFragment status = (TrackOrderStatusFragment) DealScreens.shown(activity);
        // One entry per status in declaration order, each later status marking one more step Done;
        // adding, removing or reordering enum values means changing this array.
        String[] expected = {"Pending Pending Pending Pending", "Done Pending Pending Pending", "Done Done Pending Pending",
                "Done Done Done Pending", "Done Done Done Done"};
        for (OrderStatus orderStatus : OrderStatus.values()) {
            status.showSteps(orderStatus);
            // The status name is the failure message so a mismatch names its status; the four
            // texts are joined by single spaces to match one expected string.
            assertEquals(orderStatus.name(), expected[orderStatus.ordinal()], status.tvOrderPlacedStatus.getText() + " "
                    + status.tvPreparationStatus.getText() + " " + status.tvDeliveryStatus.getText() + " " + status.tvDeliveryDesc.getText());
            assertEquals(orderStatus.getSt(), status.tvCurrentStatusLabel.getText().toString());
        }
    }
}
