/*
 * Drives checkout from a filled cart and checks the order summary, the delivery slot picker and
 * the payment sheet. CheckoutScreens.checkout leaves the CheckOutFragment showing a pizza and a
 * Garlic Bread for the saved home address. pickSlot opens the slot sheet at a time index, and the
 * chosen slot reaches the fragment's label and orderId, with AppDialogs holding the picked date
 * and time in static fields. The last test writes a saved address into the preferences before
 * launch, so the app starts with it.
 */
package com.sydevan.me.ui.home.menu.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pizzahutapp.R;
import com.sydevan.me.CartScreens;
import com.sydevan.me.CheckoutScreens;
import com.sydevan.me.DealScreens;
import com.sydevan.me.TestBackend;
import com.sydevan.me.ui.home.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import app.shared.AppDialogs;
import app.shared.AppPreferences;

/** Checkout from the cart: the address, items, amounts, now or a slot, and the payment sheet. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    @After
    public void tearDown() {
        TestBackend.finish();
    }

    @Test
    public void checkoutShowsTheOrderAndTakesASlotAndAPaymentMethod() {
        HomeActivity activity = TestBackend.launch();
        CheckOutFragment checkout = CheckoutScreens.checkout(activity);

        assertEquals("We deliver your order here", checkout.tvAddressTag.getText().toString());
        assertEquals("Home", checkout.tvAddressType.getText().toString());
        assertEquals("Villa 12, Street 5", checkout.tvAddress.getText().toString());
        assertEquals("2 items", checkout.tvTotalItems.getText().toString());
        assertEquals("1 Margherita Pizza, 1 Garlic Bread", checkout.tvDetail.getText().toString());
        // Three amount rows go with the 37.00 subtotal and 7.00 delivery that make the 44.00
        // total.
        assertEquals(3, checkout.llAmountDetailItems.getChildCount());
        assertEquals("44.00 AED", checkout.tvTotalAmount.getText().toString());
        // Deliver now is checked until a slot is confirmed.
        assertTrue(checkout.rbDeliverNow.isChecked());

        // The second time of the first day (tomorrow) shows on the future-order row.
        View sheet = CheckoutScreens.pickSlot(activity, checkout, 1);
        // Index 0 on the first day is 11:00 AM, so index 1 is 11:30 AM.
        assertEquals("11:30 AM", ((TextView) sheet.findViewById(R.id.tv_time)).getText().toString());
        sheet.findViewById(R.id.btn_confirm).performClick();
        assertEquals("Tomorrow | 11:30 AM", checkout.tvSelectTimeLabel.getText().toString());
        // orderId holds the slot as the date, a space and the 24-hour time.
        assertTrue(checkout.orderId.endsWith(" 11:30"));

        // The sheet lists the four methods and the saved card; the card method chosen shows to pay with.
        checkout.tvMakePayment.performClick();
        RecyclerView methods = checkout.bottomSheetDialog.findViewById(R.id.rv_payments);
        RecyclerView cards = checkout.bottomSheetDialog.findViewById(R.id.rv_save_cards);
        assertEquals(4, methods.getAdapter().getItemCount());
        assertEquals(1, cards.getAdapter().getItemCount());
        // The sheet is closed so that choosePayment can reopen it and pick a method.
        checkout.bottomSheetDialog.dismiss();
        // Index 1 in the method list is the card method; false means no saved card is chosen.
        CheckoutScreens.choosePayment(activity, checkout, 1, false);
        assertEquals("Credit / debit card", checkout.tvPaymentName.getText().toString());
        assertEquals(View.VISIBLE, checkout.clMakePayment.getVisibility());
        // With a method chosen, the pay bar shows and carries the whole 44.00 total.
        assertEquals("44.00 AED", checkout.tvPaidAmount.getText().toString());
    }

    @Test
    public void aSlotOnALaterDayShowsThatDaysTimesAndItsFullDate() throws Exception {
        HomeActivity activity = TestBackend.launch();
        CheckOutFragment checkout = CheckoutScreens.checkout(activity);
        View sheet = CheckoutScreens.pickSlot(activity, checkout, 0);
        CheckoutScreens.tap(sheet, R.id.rv_dates, 2, R.id.rb_date);
        // The third day from tomorrow.
        Calendar third = Calendar.getInstance();
        // Adds 3 to today's date from the device calendar, so date index 2 is three days from
        // today.
        third.add(Calendar.DAY_OF_YEAR, 3);
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(third.getTime());
        // A fixed English locale keeps the formatted date matching the app's text on any device
        // locale.
        assertEquals(day, AppDialogs.selectedDate);
        // Changing the day resets the time to that day's first slot, 11:00.
        assertEquals(day + " 11:00", AppDialogs.selectedDateTime);
        assertEquals("11:00 AM", ((TextView) sheet.findViewById(R.id.tv_time)).getText().toString());
        sheet.findViewById(R.id.btn_confirm).performClick();

        // A later day shows its full date where the first day shows "Tomorrow".
        assertEquals(new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(third.getTime()) + " | 11:00 AM",
                checkout.tvSelectTimeLabel.getText().toString());
        assertEquals(day + " 11:00", checkout.orderId);
    }

    @Test
    public void aTimeTappedTwiceBeforeTheListRedrawsStaysChosen() {
        HomeActivity activity = TestBackend.launch();
        CheckOutFragment checkout = CheckoutScreens.checkout(activity);
        View sheet = CheckoutScreens.pickSlot(activity, checkout, 0);
        // Index 1 is the 11:30 AM time; it is tapped twice with no layout pass between.
        View time = ((RecyclerView) sheet.findViewById(R.id.rv_slots)).findViewHolderForAdapterPosition(1).itemView;
        time.performClick();
        time.performClick();
        assertEquals("11:30 AM", ((TextView) sheet.findViewById(R.id.tv_time)).getText().toString());
    }

    @Test
    public void anAddressNoStoreDeliversToShowsWhyNowIsUnavailableAndItsSheetCloses() {
        // The saved address is written before launch so the app starts with it; deliveryType and
        // the coordinates are read as given.
        AppPreferences.getInstance().sharedPreferences.edit().putString("SAVED_ADDRESS",
                "{\"deliveryType\":2,\"address\":{\"id\":8,\"tag\":\"Home\",\"fullAddress\":\"Villa 3\","
                        + "\"area\":\"Al Ain\",\"city\":\"Al Ain\",\"latitude\":24.2075,\"longitude\":55.7447}}").apply();
        HomeActivity activity = TestBackend.launch();
        CartScreens.addPizza(activity, "Margherita Pizza");
        CartScreens.openCart(activity).tvAddToCart.performClick();
        // The checkout keeps the backend's failure for this address in failureResponse, so the
        // test waits for it before tapping.
        TestBackend.waitFor(() -> DealScreens.shown(activity) instanceof CheckOutFragment
                && ((CheckOutFragment) DealScreens.shown(activity)).failureResponse != null);
        CheckOutFragment checkout = (CheckOutFragment) DealScreens.shown(activity);

        checkout.getView().findViewById(R.id.rl_deliver_now).performClick();
        assertTrue(CartScreens.dialogText().contains("We don't deliver to this location yet."));
        CartScreens.tapDialog(R.id.btn_positive);
        // An empty dialog text shows that the positive button closed the dialog and no other
        // opened.
        assertEquals("", CartScreens.dialogText());
    }
}
