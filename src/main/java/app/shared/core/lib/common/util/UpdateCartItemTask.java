/*
 * Wraps one repository call in a Callable so that it can run in the background. call() rewrites
 * the given cart line with the entry's values and returns the entry's primary id.
 */
package app.shared.core.lib.common.util;

import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;

import java.util.concurrent.Callable;

import app.shared.CartRepository;
import app.shared.SelectionState;

/** Add to cart, last part in edit mode: gives the edited cart line the new options and prices. */
public final class UpdateCartItemTask implements Callable<Object> {

    public final CartRepository repository;
    public final ProductDbDto product;
    /**
     * The cart line being edited; it goes to the repository unchanged.
     */
    public final CartTable cartItem;
    public final CartEntry cartEntry;

    public UpdateCartItemTask(CartRepository repository, ProductDbDto product, CartTable cartItem, CartEntry cartEntry, SelectionState selection) {
        this.repository = repository;
        this.product = product;
        this.cartItem = cartItem;
        this.cartEntry = cartEntry;
    }

    @Override
    public Object call() {
        // The entry must be filled by populate before this runs, since the ids and prices written
        // come from it.
        repository.updateCartItem(cartItem, product, cartEntry);
        return cartEntry.primaryId;
    }
}
