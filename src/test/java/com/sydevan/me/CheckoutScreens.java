package com.sydevan.me;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pizzahutapp.R;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.home.menu.cart.CartFragment;
import com.sydevan.me.ui.home.menu.checkout.CheckOutFragment;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.shared.AppPreferences;

/** What the checkout tests do on screen: check out a cart, pick a slot and a payment method. */
public final class CheckoutScreens {

    private CheckoutScreens() {
    }

    /**
     * Saves a delivery address near the backend's first store the way the app keeps it, adds a
     * pizza and garlic bread (44.00 with delivery), checks out from the cart and waits for checkout
     * to have validated the cart, loaded the payment methods and found "now" available.
     */
    public static CheckOutFragment checkout(HomeActivity activity) {
        AppPreferences.getInstance().sharedPreferences.edit().putString("SAVED_ADDRESS",
                "{\"deliveryType\":2,\"address\":{\"id\":7,\"tag\":\"Home\",\"fullAddress\":\"Villa 12, Street 5\","
                        + "\"area\":\"Al Barsha\",\"city\":\"Dubai\",\"latitude\":25.1140,\"longitude\":55.2010}}").apply();
        return checkoutToSavedAddress(activity);
    }

    /** Adds the pizza and garlic bread and checks out from the cart to the saved address, as checkout() does. */
    public static CheckOutFragment checkoutToSavedAddress(HomeActivity activity) {
        CartScreens.addPizza(activity, "Margherita Pizza");
        CartScreens.addFromMenu(activity, "Sides", "Garlic Bread");
        CartFragment cart = CartScreens.openCart(activity);
        cart.tvAddToCart.performClick();
        TestBackend.waitFor(() -> DealScreens.shown(activity) instanceof CheckOutFragment);
        CheckOutFragment checkout = (CheckOutFragment) DealScreens.shown(activity);
        TestBackend.waitFor(() -> checkout.cartValidation != null && checkout.availableMethods != null && checkout.rbDeliverNow.isChecked());
        DealScreens.layout(activity);
        return checkout;
    }

    /** Opens the slot sheet from the future-order row and picks the day's time at the position. */
    public static View pickSlot(HomeActivity activity, CheckOutFragment checkout, int time) {
        checkout.getView().findViewById(R.id.rl_future_order).performClick();
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.rv_slots) != null);
        View sheet = ShadowDialog.getLatestDialog().findViewById(R.id.rv_slots).getRootView();
        tap(sheet, R.id.rv_slots, time, 0);
        return sheet;
    }

    /**
     * Opens the payment sheet and chooses the method at the row of the methods list (or, with
     * cards true, the saved card at the row), verifying cash on delivery first when it asks to, then
     * pays with it from the sheet.
     */
    public static void choosePayment(HomeActivity activity, CheckOutFragment checkout, int row, boolean cards) {
        checkout.tvMakePayment.performClick();
        TestBackend.waitFor(() -> checkout.bottomSheetDialog != null && checkout.bottomSheetDialog.isShowing());
        View sheet = checkout.bottomSheetDialog.findViewById(R.id.rv_payments).getRootView();
        DealScreens.layout(activity);
        layout(sheet);
        View item = ((RecyclerView) sheet.findViewById(cards ? R.id.rv_save_cards : R.id.rv_payments)).findViewHolderForAdapterPosition(row).itemView;
        View verify = item.findViewById(R.id.tv_verify);
        (verify != null && verify.getVisibility() == View.VISIBLE ? verify : item).performClick();
        ShadowLooper.idleMainLooper();
        sheet.findViewById(R.id.btn_payment).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Taps the row of a list on a sheet (or the view of the row), after laying the sheet out. */
    public static void tap(View sheet, int listId, int row, int viewId) {
        layout(sheet);
        View item = ((RecyclerView) sheet.findViewById(listId)).findViewHolderForAdapterPosition(row).itemView;
        (viewId == 0 ? item : item.findViewById(viewId)).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
    }
}
