/*
 * Runs off the main thread as a Callable. It builds a CartEntry from the product and payload, then
 * has the repository update the given cart row instead of adding a new one, and returns the
 * entry's primary id as the result.
 */
package app.shared;

import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;

import java.util.concurrent.Callable;

import app.shared.core.lib.common.util.CartEntry;

/** Adding a deal to the cart, last part in edit mode: changes the edited cart line. */
public final class UpdateEditCartTask implements Callable<Object> {
    public final CartRepository repository;
    public final ProductDbDto sizeProduct;
    public final ProductDbDto deal;
    public final CartTable cartTable;
    public final CartItemPayload payload;
    public final DealSelectionHelper selectionHelper;

    public UpdateEditCartTask(CartRepository repository, ProductDbDto sizeProduct, ProductDbDto deal, CartTable cartTable, CartItemPayload payload, DealSelectionHelper selectionHelper) {
        this.repository = repository;
        this.sizeProduct = sizeProduct;
        this.deal = deal;
        this.cartTable = cartTable;
        this.payload = payload;
        this.selectionHelper = selectionHelper;
    }

    @Override
    public Object call() {
        // A deal with a chosen size is stored under the size product, otherwise under the deal
        // itself.
        ProductDbDto product = sizeProduct != null ? sizeProduct : deal;
        CartEntry entry = new CartEntry();
        entry.populate(product, payload);
        repository.updateCartItem(cartTable, product, entry);
        return entry.primaryId;
    }
}
