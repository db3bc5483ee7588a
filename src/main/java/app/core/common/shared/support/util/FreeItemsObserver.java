/*
 * Stores each observed free item on the cart fragment and redraws the cart list with it.
 */
package app.core.common.shared.support.util;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.cartModel.FreeItems;
import com.sydevan.me.ui.home.menu.cart.CartFragment;

/** Shows the free item chosen for the cart's coupon among the cart's rows. */
public final class FreeItemsObserver implements Observer<FreeItems> {

    public final CartFragment fragment;

    public FreeItemsObserver(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(FreeItems freeItem) {
        fragment.selectedFreeItem = freeItem;
        // The adapter gets the whole cart state at once: lines, add-ons, coupon code, last
        // validation, this free item and the order instructions.
        fragment.cartAdapter.update(fragment.cartItems, fragment.addOnsItem, fragment.couponCode, fragment.validationResponse,
                freeItem, fragment.cartViewModel.orderInstructions);
    }
}
