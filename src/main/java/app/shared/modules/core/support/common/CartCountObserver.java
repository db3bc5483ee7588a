/*
 * Sums the quantities of all cart lines and shows the total on the home screen's cart button.
 */
package app.shared.modules.core.support.common;

import androidx.lifecycle.Observer;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;
import com.sydevan.me.ui.home.HomeFragment;
import java.util.List;

/** The local cart's lines: the cart button shows how many items they hold. */
public class CartCountObserver implements Observer<List<CartTable>> {
    public final HomeFragment fragment;

    public CartCountObserver(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(List<CartTable> value) {
        // Counts items, not lines: lines with quantities 2 and 3 give 5, and a null list gives 0.
        int count = 0;
        if (value != null) {
            for (CartTable line : value) {
                count += line.quantity;
            }
        }
        // The total is only shown while the fragment has a view.
        if (fragment.getView() != null) {
            fragment.updateCartCount(count);
        }
    }
}
