/*
 * Opens the cart's editor from the cart, changes a quantity and removes a line, and checks that
 * only Done writes to t_cart and that the cart then shows the result. The edits happen on
 * EditCartFragment's list through DealScreens.tapRow, while DealScreens.count reads the table
 * before and after Done. Once the cart is shown again, the test waits for its new validation
 * before reading rows and the price.
 */
package com.sydevan.me.ui.home.menu.cart;

import static org.junit.Assert.assertEquals;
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

/** The cart's editor: quantity changes and removals reach the local cart on Done, and the cart shows them. */
@RunWith(RobolectricTestRunner.class)
public class EditCartTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    @After
    public void tearDown() {
        TestBackend.finish();
    }

    @Test
    public void doneSavesTheChangedQuantityAndTheRemovalAndTheCartShowsThem() {
        HomeActivity activity = TestBackend.launch();
        CartScreens.addFromMenu(activity, "Sides", "Garlic Bread", "Potato Wedges");
        CartFragment cart = CartScreens.openCart(activity);
        // The cart's edit view opens the editor; the editor is ready when it lists both lines.
        cart.tvEdit.performClick();
        TestBackend.waitFor(() -> DealScreens.shown(activity) instanceof EditCartFragment
                && ((EditCartFragment) DealScreens.shown(activity)).rvCart.getAdapter().getItemCount() == 2);
        EditCartFragment edit = (EditCartFragment) DealScreens.shown(activity);

        // Two plus taps take the first line from 1 to 3; the tap on the second row removes it.
        DealScreens.tapRow(activity, edit.rvCart, 0, R.id.iv_plus);
        DealScreens.tapRow(activity, edit.rvCart, 0, R.id.iv_plus);
        DealScreens.tapRow(activity, edit.rvCart, 1, R.id.tv_remove);
        // Nothing is written before Done.
        assertEquals(2, DealScreens.count("SELECT COUNT(*) FROM t_cart"));
        // In the editor the same edit view acts as Done and saves the edits.
        edit.tvEdit.performClick();

        // Done writes to the database, returns to the cart and triggers a validation, so all four
        // are waited for together.
        TestBackend.waitFor(() -> DealScreens.count("SELECT COUNT(*) FROM t_cart") == 1 && DealScreens.shown(activity) == cart
                && cart.validationResponse != null && cart.validationResponse.getItems().size() == 1);
        // The remaining line's stored quantity is 1 + 2 = 3.
        assertEquals(3, DealScreens.count("SELECT quantity FROM t_cart WHERE productId = 301"));
        List<String> rows = CartScreens.rows(activity, cart);
        assertEquals("Garlic Bread | x3 | 36.00 AED", rows.get(0));
        assertEquals(View.VISIBLE, cart.rvCart.getVisibility());
        // 3 × 12.00 = 36.00, plus 7.00 delivery = 43.00.
        assertTrue(cart.tvPrice.getText().toString().startsWith("43.00"));
    }
}
