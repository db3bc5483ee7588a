/*
 * Turns each observed cart count into the footer label of the cart fragment.
 */
package app.core.common.shared.support.util;

import androidx.lifecycle.Observer;

import com.pizzahutapp.R;
import com.sydevan.me.ui.home.menu.cart.CartFragment;

/** Shows on the footer how many items the cart holds. */
public final class CartTotalObserver implements Observer<Integer> {

    public final CartFragment fragment;

    public CartTotalObserver(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Integer count) {
        // Exactly 1 picks the singular format; 0, 2 or more pick the plural; the count fills the
        // format.
        fragment.tvNoOfCartItems.setText(String.format(fragment.getString(count == 1 ? R.string._item : R.string._items), count));
    }
}
