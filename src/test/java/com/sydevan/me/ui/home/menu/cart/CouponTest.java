/*
 * Applies coupon codes to a filled cart and checks the bill, the sheets and the dialogs the
 * backend's answers lead to. Each test fills the cart through the menu, opens it and uses
 * CartScreens.applyCoupon, then reads the rows or the latest dialog. An accepted code changes the
 * bill row. A refused code opens a dialog whose positive button leads to its own follow-up: the
 * offers list, a fresh validation, or nothing more. The two helpers find the coupon details sheet
 * by its tag and the offers list in the full-menu container; each returns null until it exists.
 */
package com.sydevan.me.ui.home.menu.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pizzahutapp.R;
import com.sydevan.me.CartScreens;
import com.sydevan.me.TestBackend;
import com.sydevan.me.ui.home.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Coupons in the cart: applied, refused with their reason, with a free item, and typed but not applied. */
@RunWith(RobolectricTestRunner.class)
public class CouponTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    @After
    public void tearDown() {
        TestBackend.finish();
    }

    @Test
    public void aValidCodeShowsItsDiscountAndItsDetailsFromTheCouponRow() {
        HomeActivity activity = TestBackend.launch();
        CartScreens.addPizza(activity, "Margherita Pizza");
        CartScreens.addFromMenu(activity, "Sides", "Garlic Bread");
        CartFragment cart = CartScreens.openCart(activity);
        CartScreens.applyCoupon(activity, cart, "SAVE20");

        List<String> rows = CartScreens.rows(activity, cart);
        // 20% of 37.00 is 7.40; 37.00 − 7.40 + 7.00 = 36.60, and its included VAT is 36.60 × 5 /
        // 105 ≈ 1.74.
        assertEquals("Subtotal | 37.00 AED | Discount (SAVE20) | -7.40 AED | Delivery charge | 7.00 AED | Total | 36.60 AED | Includes VAT 5% of 1.74 AED", rows.get(5));
        assertTrue(cart.tvPrice.getText().toString().startsWith("36.60"));

        // row finds the cart row holding the given view id; the click then goes to that view
        // inside it.
        CartScreens.row(activity, cart, R.id.tv_view_details).findViewById(R.id.tv_view_details).performClick();
        // The sheet is added as a fragment, so its views are read only once it has a view.
        TestBackend.waitFor(() -> sheet(activity) != null && sheet(activity).getView() != null);
        PromoCodeDetailBottomSheet sheet = (PromoCodeDetailBottomSheet) sheet(activity);
        assertEquals("SAVE20", sheet.tvCouponCode.getText().toString());
        assertEquals("20% off your order", sheet.tvCouponDesc.getText().toString());
        // Tapping the code copies it to the system clipboard, which the next lines read back.
        sheet.tvCouponCode.performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("SAVE20", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void eachRefusedCodeShowsTheSheetOfItsReason() {
        HomeActivity activity = TestBackend.launch();
        CartScreens.addFromMenu(activity, "Sides", "Garlic Bread");
        CartFragment cart = CartScreens.openCart(activity);

        CartScreens.applyCoupon(activity, cart, "NOSUCHCODE");
        assertTrue(CartScreens.dialogText().startsWith("Invalid coupon"));
        CartScreens.tapDialog(R.id.btn_positive);
        // Review offers lists the backend's offers.
        TestBackend.waitFor(() -> offers(activity) != null && offers(activity).getChildCount() == 4);
        assertEquals(4, offers(activity).getChildCount());
        // Back returns to the same cart, so the next codes go to the same CartFragment.
        activity.onBackPressed();

        CartScreens.applyCoupon(activity, cart, "WELCOME");
        // The same code may be refused for its use count rather than as unknown, and the dialog's
        // text shows which.
        assertTrue(CartScreens.dialogText().contains("You have already used this coupon as many times as it allows."));
        CartScreens.tapDialog(R.id.btn_positive);
        // Review drops the coupon and validates the cart again.
        TestBackend.waitFor(() -> cart.pendingRefreshes.isEmpty());

        CartScreens.applyCoupon(activity, cart, "PICKUP10");
        assertTrue(CartScreens.dialogText().contains("not valid for DELIVERY orders"));
        CartScreens.tapDialog(R.id.btn_positive);

        // 12.00 is below the coupon's minimum of 30.00.
        TestBackend.waitFor(() -> cart.validationResponse != null && "".equals(cart.validationResponse.getUsedCouponCode()));
        CartScreens.applyCoupon(activity, cart, "SAVE20");
        // SAVE20 is accepted in the first test with 37.00 of items but refused here with 12.00,
        // below its 30.00 minimum.
        assertTrue(CartScreens.dialogText().contains("does not meet the coupon's conditions"));
    }

    @Test
    public void aFreeItemCouponAddsTheChosenFreeItemToTheCart() {
        HomeActivity activity = TestBackend.launch();
        CartScreens.addFromMenu(activity, "Sides", "Garlic Bread", "Potato Wedges");
        CartFragment cart = CartScreens.openCart(activity);
        CartScreens.applyCoupon(activity, cart, "FREEDRINK");

        // The free-item coupon first opens a bottom sheet for choosing the item, and applies only
        // after confirm.
        TestBackend.waitFor(() -> cart.bottomSheetDialog != null);
        View sheet = cart.bottomSheetDialog.findViewById(R.id.ll_free_item);
        ((android.view.ViewGroup) sheet).getChildAt(1).performClick();
        cart.bottomSheetDialog.findViewById(R.id.btn_confirm).performClick();
        // couponApplied becomes 1 only after the chosen item is confirmed and the cart is
        // validated again.
        TestBackend.waitFor(() -> cart.validationResponse != null && cart.validationResponse.getCouponApplied() == 1);

        List<String> rows = CartScreens.rows(activity, cart);
        // The free item appears as a line after the two paid sides, priced as Free.
        assertEquals("Water | x1 | Free", rows.get(2));
    }

    @Test
    public void aCodeTypedButNotAppliedStopsCheckout() {
        HomeActivity activity = TestBackend.launch();
        CartScreens.addPizza(activity, "Margherita Pizza");
        CartFragment cart = CartScreens.openCart(activity);
        ((TextView) CartScreens.row(activity, cart, R.id.et_coupon_code).findViewById(R.id.et_coupon_code)).setText("SAVE20");

        cart.tvAddToCart.performClick();
        assertTrue(CartScreens.dialogText().contains("The promo code you entered is not applied"));
        // Checks the dialog's type as well as its text, so the block comes from the cart's own
        // dialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof app.shared.CustomContentDialog);
    }

    private static Fragment sheet(HomeActivity activity) {
        return activity.getSupportFragmentManager().findFragmentByTag(PromoCodeDetailBottomSheet.class.getSimpleName());
    }

    private static android.view.ViewGroup offers(HomeActivity activity) {
        Fragment offers = activity.getSupportFragmentManager().findFragmentById(R.id.fl_full_menu_container);
        return offers != null && offers.getView() != null ? offers.getView().findViewById(R.id.ll_offers) : null;
    }
}
