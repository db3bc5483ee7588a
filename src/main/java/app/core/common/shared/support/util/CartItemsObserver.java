/*
 * Stores each new cart from the local database on the fragment. It then either shows the empty
 * state, or redraws the list with the fragment's coupon, validation and free item and asks for a
 * fresh validation.
 */
package app.core.common.shared.support.util;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;
import com.sydevan.me.ui.home.menu.cart.CartFragment;

import java.util.List;

/** Takes the local cart's lines: an empty cart shows its empty state, any other is validated again. */
public final class CartItemsObserver implements Observer<List<CartTable>> {

    public final CartFragment fragment;

    public CartItemsObserver(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(List<CartTable> items) {
        // Stored before the empty check, since AdapterDataObserver reads fragment.cartItems to
        // choose its views.
        fragment.cartItems = items;
        if (items == null || items.isEmpty()) {
            fragment.showEmptyState();
            return;
        }
        fragment.cartAdapter.update(items, fragment.addOnsItem, fragment.couponCode, fragment.validationResponse,
                fragment.selectedFreeItem, fragment.cartViewModel.orderInstructions);
        fragment.requestCartRefresh();
    }
}
