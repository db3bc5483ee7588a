/*
 * Fills the cart through the menu screens, opens it from the cart bar and checks its rows, the
 * bill returned by the backend and what stops checkout. CartScreens and DealScreens do the tapping
 * and turn the cart's list into one text string per row, with the fields joined by " | ". The
 * tests then compare those strings and the views of the CartFragment. Expected sums follow from
 * the fixed backend prices: pizza 25.00, Garlic Bread 12.00 and a 7.00 delivery charge.
 */
package com.sydevan.me.ui.home.menu.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.pizzahutapp.R;
import com.sydevan.me.CartScreens;
import com.sydevan.me.DealScreens;
import com.sydevan.me.TestBackend;
import com.sydevan.me.ui.home.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The cart opened from the menu's cart bar: its lines, rows, the backend's bill and what blocks checkout. */
@RunWith(RobolectricTestRunner.class)
public class CartTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    @After
    public void tearDown() {
        TestBackend.finish();
    }

    @Test
    public void theCartListsItsItemsWithOptionsAndTheBill() {
        HomeActivity activity = TestBackend.launch();
        CartScreens.addPizza(activity, "Margherita Pizza");
        CartScreens.addFromMenu(activity, "Sides", "Garlic Bread");
        CartFragment cart = CartScreens.openCart(activity);

        // Rows 0 and 1 are the two items, 2 and 3 the add-ons and add-more rows, and the bill sits
        // at index 5.
        List<String> rows = CartScreens.rows(activity, cart);
        assertEquals("Margherita Pizza | x1 | 25.00 AED | Medium, Pan", rows.get(0));
        assertEquals("Garlic Bread | x1 | 12.00 AED", rows.get(1));
        assertEquals("Add-ons", rows.get(2));
        assertEquals("Add more items", rows.get(3));
        // The bill as the backend computed it: subtotal, delivery, and the total last with its VAT.
        assertEquals("Subtotal | 37.00 AED | Delivery charge | 7.00 AED | Total | 44.00 AED | Includes VAT 5% of 2.10 AED", rows.get(5));
        assertTrue(cart.tvPrice.getText().toString().startsWith("44.00"));
        // The subtotal of 37.00 is above the 23.00 minimum, so no minimum-order notice shows and
        // checkout stays enabled.
        assertEquals(View.GONE, cart.tvMov.getVisibility());
        assertTrue(cart.tvAddToCart.isEnabled());
    }

    @Test
    public void belowTheMinimumOrderCheckoutShowsTheMinimumOrderDialog() {
        HomeActivity activity = TestBackend.launch();
        CartScreens.addFromMenu(activity, "Sides", "Garlic Bread");
        CartFragment cart = CartScreens.openCart(activity);

        // 12.00 of items against the minimum of 23.00.
        assertEquals(View.VISIBLE, cart.tvMov.getVisibility());
        // 23.00 − 12.00 = 11.00 still to add.
        assertTrue(cart.tvMov.getText().toString().contains("Add 11.00 AED more"));
        cart.tvAddToCart.performClick();
        assertTrue(CartScreens.dialogText().startsWith("Minimum order amount"));
        // The dialog's positive button leaves the cart and returns to the menu screen.
        CartScreens.tapDialog(R.id.btn_positive);
        TestBackend.waitFor(() -> DealScreens.shown(activity) == DealScreens.menu(activity));
        assertEquals(DealScreens.menu(activity), DealScreens.shown(activity));
    }

    @Test
    public void theReopenedCartIsValidatedWithTheLinesAddedMeanwhile() {
        HomeActivity activity = TestBackend.launch();
        CartScreens.addFromMenu(activity, "Sides", "Garlic Bread");
        CartScreens.openCart(activity);
        // Leaving the cart and adding more lines checks that reopening validates the current
        // lines, not those from the first visit.
        activity.navigateBack();
        TestBackend.waitFor(() -> DealScreens.shown(activity) == DealScreens.menu(activity));
        CartScreens.addPizza(activity, "Margherita Pizza");
        CartScreens.addFromMenu(activity, "Sides", "Potato Wedges");
        DealScreens.tapMenuRow(activity, "Sides", "Potato Wedges", R.id.tv_add_to_cart, R.id.iv_add_quantity);
        // Four units in all across three lines, so the reopened cart has one more item row than in
        // the first test.
        TestBackend.waitFor(() -> DealScreens.count("SELECT SUM(quantity) FROM t_cart") == 4);

        CartFragment cart = CartScreens.openCart(activity);
        // The bill counts only once no refresh is pending and a validation response is held.
        TestBackend.waitFor(() -> cart.pendingRefreshes.isEmpty() && cart.validationResponse != null);
        DealScreens.layout(activity);
        // 63.00 + 7.00 = 70.00; the included VAT is 70.00 × 5 / 105 ≈ 3.33, and the extra item row
        // moves the bill to index 6.
        assertEquals("Subtotal | 63.00 AED | Delivery charge | 7.00 AED | Total | 70.00 AED | Includes VAT 5% of 3.33 AED",
                CartScreens.rows(activity, cart).get(6));
        assertEquals(View.GONE, cart.tvMov.getVisibility());
    }

    @Test
    public void anUnavailableItemIsFlaggedAndBlocksCheckout() {
        HomeActivity activity = TestBackend.launch();
        CartScreens.addFromMenu(activity, "Sides", "Garlic Bread", "Chicken Wings");
        CartFragment cart = CartScreens.openCart(activity);

        List<String> rows = CartScreens.rows(activity, cart);
        // The backend marks Chicken Wings unavailable, so its row carries the flag and a dialog
        // names it.
        assertEquals("Chicken Wings | x1 | 19.00 AED | Not available", rows.get(1));
        assertTrue(CartScreens.dialogText().contains("Chicken Wings"));
        // An unavailable line alone disables checkout, even though 31.00 of items clears the 23.00
        // minimum.
        assertFalse(cart.tvAddToCart.isEnabled());
        // Review cart opens the cart's editor.
        CartScreens.tapDialog(R.id.btn_positive);
        TestBackend.waitFor(() -> DealScreens.shown(activity) instanceof EditCartFragment);
        assertTrue(DealScreens.shown(activity) instanceof EditCartFragment);
    }
}
