package com.sydevan.me;

import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.home.menu.checkout.CheckOutFragment;
import com.sydevan.me.ui.orderstatus.OrderStatusFragment;

import app.shared.AppPreferences;

/** What the order tests do: sign in as the backend's user, place an order paid on delivery. */
public final class OrderScreens {

    /** The backend data's user and the mobile number it holds in the UAE. */
    public static final String USER = "U1001";
    public static final String MOBILE = "501234567";

    private OrderScreens() {
    }

    /** Signs in as the backend's user, the way the app keeps its login. */
    public static void signIn() {
        AppPreferences.getInstance().sharedPreferences.edit().putBoolean("IS_LOGGED_IN", true).putInt("USER_STATE", 0).putString("USER_ID", USER).apply();
    }

    /** Checks out a pizza and garlic bread, pays on delivery and returns the order's reference once its status shows. */
    public static String placeOrder(HomeActivity activity) {
        return payOnDelivery(activity, CheckoutScreens.checkout(activity)).refNumber;
    }

    /** Chooses cash on delivery at checkout, pays, and returns the order's status screen once it shows the order. */
    public static OrderStatusFragment payOnDelivery(HomeActivity activity, CheckOutFragment checkout) {
        CheckoutScreens.choosePayment(activity, checkout, 0, false);
        checkout.clMakePaymentFast.performClick();
        TestBackend.waitFor(() -> DealScreens.shown(activity) instanceof OrderStatusFragment
                && ((OrderStatusFragment) DealScreens.shown(activity)).orderDetails != null);
        return (OrderStatusFragment) DealScreens.shown(activity);
    }
}
