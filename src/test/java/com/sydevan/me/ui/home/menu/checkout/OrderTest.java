/*
 * Places orders from checkout and checks the status screen, the payment failure dialog, the
 * requests sent and whether t_cart is kept or emptied. Each test starts from
 * CheckoutScreens.checkout, or from a registered address for a signed-in user, and picks a slot
 * and a payment method before paying. The backend field is kept from setUp so tests can count the
 * "/orders" requests it logged. OrderScreens.payOnDelivery returns the OrderStatusFragment that is
 * shown once the order is placed.
 */
package com.sydevan.me.ui.home.menu.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import com.pizzahutapp.R;
import com.sydevan.me.CartScreens;
import com.sydevan.me.CheckoutScreens;
import com.sydevan.me.DealScreens;
import com.sydevan.me.LocationScreens;
import com.sydevan.me.OrderScreens;
import com.sydevan.me.TestBackend;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.orderstatus.OrderStatusFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendServer;

/**
 * Placing the order: cash on delivery is placed and shows its status, the cart emptied; a saved
 * card's order is not paid and shows the failure with its actions, the cart kept; offline, the
 * snackbar.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {

    /**
     * Kept per test so its request log can be read after each action.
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
    public void cashOnDeliveryPlacesTheOrderWithItsSlotAndShowsItsStatus() {
        HomeActivity activity = TestBackend.launch();
        CheckOutFragment checkout = CheckoutScreens.checkout(activity);
        // Index 2 on the first day is 12:00 PM, one step after 11:30.
        View sheet = CheckoutScreens.pickSlot(activity, checkout, 2);
        sheet.findViewById(R.id.btn_confirm).performClick();
        // The status screen is expected to show this same slot text.
        String slot = checkout.orderId;
        assertTrue(checkout.rbFutureOrder.isChecked());
        OrderStatusFragment status = OrderScreens.payOnDelivery(activity, checkout);
        assertTrue(status.tvOrderId.getText().toString().startsWith("Order no. ORD"));
        assertEquals(slot, status.tvDateFuture.getText().toString());
        // One child per ordered line: the pizza and the Garlic Bread.
        assertEquals(2, status.llItemsContainer.getChildCount());
        assertEquals("44.00 AED", status.tvGrandTotalPrice.getText().toString());
        assertEquals("Cash on delivery", status.tvPaymentMethodName.getText().toString());
        // Placing the order empties the local cart.
        assertEquals(0, DealScreens.count("SELECT COUNT(*) FROM t_cart"));

        // Call store dials the store that took the order; home goes back to the menu.
        status.getView().findViewById(R.id.iv_call_store).performClick();
        // The call button starts an ACTION_DIAL intent, which Robolectric records instead of
        // starting.
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+97140000001", dial.getDataString());
        // Runs pending main-looper work before the home tap.
        ShadowLooper.idleMainLooper();
        status.getView().findViewById(R.id.iv_home).performClick();
        TestBackend.waitFor(() -> DealScreens.shown(activity) == DealScreens.menu(activity));
        assertEquals(DealScreens.menu(activity), DealScreens.shown(activity));
    }

    @Test
    public void deliverNowAfterASlotPlacesTheOrderWithNoSlot() {
        HomeActivity activity = TestBackend.launch();
        CheckOutFragment checkout = CheckoutScreens.checkout(activity);
        CheckoutScreens.pickSlot(activity, checkout, 1).findViewById(R.id.btn_confirm).performClick();
        assertTrue(checkout.rbFutureOrder.isChecked());
        assertEquals("Tomorrow | 11:30 AM", checkout.tvSelectTimeLabel.getText().toString());

        // Choosing deliver now after a slot unchecks the future order, so the order goes out with
        // an empty slot.
        LocationScreens.tap(checkout.getView().findViewById(R.id.rl_deliver_now));
        assertTrue(checkout.rbDeliverNow.isChecked());
        assertFalse(checkout.rbFutureOrder.isChecked());
        assertEquals("", OrderScreens.payOnDelivery(activity, checkout).tvDateFuture.getText().toString());
    }

    @Test
    public void anOrderToADeliveryAddressRegisteredInTheAppShowsThatAddress() {
        // Registering an address needs a signed-in user, so sign-in comes before launch.
        OrderScreens.signIn();
        HomeActivity activity = TestBackend.launch();
        LocationScreens.registerAddress(activity, "Barsha", 1, "Al Barsha 1, Dubai");
        OrderStatusFragment status = OrderScreens.payOnDelivery(activity, CheckoutScreens.checkoutToSavedAddress(activity));
        // The status shows the address tag in upper case.
        assertEquals("HOME", status.tvMainLocation.getText().toString());
        assertTrue(status.tvCompleteAddress.getText().toString().contains("Al Barsha"));
    }

    @Test
    public void aSavedCardOrderIsNotPaidKeepsTheCartAndItsFailureOffersRetryAndCashOnDelivery() {
        HomeActivity activity = TestBackend.launch();
        CheckOutFragment checkout = CheckoutScreens.checkout(activity);
        // Index 0 with true picks the card method together with the saved card, paid through the
        // fast pay bar.
        CheckoutScreens.choosePayment(activity, checkout, 0, true);

        checkout.clMakePaymentFast.performClick();
        TestBackend.waitFor(() -> CartScreens.dialogText().contains("Pay cash on delivery"));
        assertTrue(CartScreens.dialogText().contains("couldn't take the payment"));
        // After the failed payment t_cart still holds both lines.
        assertEquals(2, DealScreens.count("SELECT COUNT(*) FROM t_cart"));

        // Retry sends the order again with the card: still not paid.
        long orders = backend.requests.stream().filter(r -> r.equals("/orders")).count();
        CartScreens.tapDialog(R.id.btn_positive);
        TestBackend.waitFor(() -> backend.requests.stream().filter(r -> r.equals("/orders")).count() > orders
                && CartScreens.dialogText().contains("Pay cash on delivery"));
        assertEquals(orders + 1, backend.requests.stream().filter(r -> r.equals("/orders")).count());

        // Changing to cash on delivery places it.
        CartScreens.tapDialog(R.id.btn_negative);
        TestBackend.waitFor(() -> DealScreens.shown(activity) instanceof OrderStatusFragment);
        assertTrue(DealScreens.shown(activity) instanceof OrderStatusFragment);
        TestBackend.waitFor(() -> DealScreens.count("SELECT COUNT(*) FROM t_cart") == 0);
        assertEquals(0, DealScreens.count("SELECT COUNT(*) FROM t_cart"));
    }

    @Test
    public void googlePayIsNotAvailableSoNoOrderIsSent() {
        HomeActivity activity = TestBackend.launch();
        CheckOutFragment checkout = CheckoutScreens.checkout(activity);
        // Index 3 is the fourth method; only its precheck request is sent.
        CheckoutScreens.choosePayment(activity, checkout, 3, false);
        assertEquals("Google Pay", checkout.tvPaymentName.getText().toString());

        checkout.clMakePaymentFast.performClick();
        // The failure shows as the generic error message, not as a dialog.
        TestBackend.waitFor(() -> DealScreens.messages(activity).contains(activity.getString(R.string.txt_something_went_wrong)));
        assertTrue(backend.requests.stream().anyMatch(r -> r.startsWith("/checkout/google-pay/precheck")));
        assertTrue(backend.requests.stream().noneMatch(r -> r.equals("/orders")));
        assertEquals(2, DealScreens.count("SELECT COUNT(*) FROM t_cart"));
    }

    @Test
    public void offlinePlacingTheOrderShowsTheSnackbar() {
        HomeActivity activity = TestBackend.launch();
        CheckOutFragment checkout = CheckoutScreens.checkout(activity);
        CheckoutScreens.choosePayment(activity, checkout, 0, false);
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        long orders = backend.requests.stream().filter(r -> r.equals("/orders")).count();

        checkout.clMakePaymentFast.performClick();
        // The snackbar is checked straight after the click with no wait, and the unchanged order
        // count shows that nothing was sent.
        assertTrue(checkout.snackbar.isShownOrQueued());
        assertEquals(activity.getString(R.string.txt_no_internet),
                ((android.widget.TextView) checkout.snackbar.getView().findViewById(R.id.tv_snackbar_msg)).getText().toString());
        assertEquals(orders, backend.requests.stream().filter(r -> r.equals("/orders")).count());
    }
}
