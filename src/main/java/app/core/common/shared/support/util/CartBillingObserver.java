/*
 * Receives the tray rows and remembers the last AddOnsCartItem among them on the fragment. It then
 * hands all the rows to the adapter and rebuilds the list with the fragment's current cart state.
 */
package app.core.common.shared.support.util;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.suggestion.AddOnsCartItem;
import com.sydevan.me.ui.home.menu.cart.CartFragment;

import java.util.List;

/** Takes the rows shown below the cart's items (add-ons, explore menu, coupon, bill) into the list. */
public final class CartBillingObserver implements Observer<List<Object>> {

    public final CartFragment fragment;

    public CartBillingObserver(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(List<Object> rows) {
        // If several add-ons rows arrive, the last one wins; if none arrives, the previous add-ons
        // item stays.
        for (Object row : rows) {
            if (row instanceof AddOnsCartItem) {
                fragment.addOnsItem = (AddOnsCartItem) row;
            }
        }
        fragment.cartAdapter.trayItems = rows;
        fragment.cartAdapter.update(fragment.cartItems, fragment.addOnsItem, fragment.couponCode, fragment.validationResponse,
                fragment.selectedFreeItem, fragment.cartViewModel.orderInstructions);
    }
}
