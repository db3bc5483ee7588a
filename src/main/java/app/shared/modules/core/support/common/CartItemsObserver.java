/*
 * Keeps the latest cart lines on the home fragment and posts their total quantity as a new
 * item-count event.
 */
package app.shared.modules.core.support.common;

import androidx.lifecycle.Observer;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.ui.home.HomeFragment;
import java.util.List;

/** The local cart's lines: home keeps them, and their count goes to the cart's item count. */
public class CartItemsObserver implements Observer<List<CartTable>> {
    public final HomeFragment fragment;

    public CartItemsObserver(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(List<CartTable> value) {
        // The list is stored even when null, and this runs whether or not the fragment has a view.
        fragment.cartItems = value;
        // Lines with quantities 1 and 4 give a count of 5, and null gives 0.
        int count = 0;
        if (value != null) {
            for (CartTable line : value) {
                count += line.quantity;
            }
        }
        fragment.addressSelected.itemCount.setValue(new Event<>(count));
    }
}
