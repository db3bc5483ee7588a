package app.shared;

import com.sydevan.me.data.db.entity.ProductDbDto;

import java.util.concurrent.Callable;

import app.shared.core.lib.common.util.CartEntry;

/**
 * Adding a deal to the cart, last part for a new one: adds its cart line (with the size product
 * when the deal has sizes), or one more of the same line.
 */
public final class UpdateCartTask implements Callable<Object> {
    public final CartRepository repository;
    public final ProductDbDto sizeProduct;
    public final ProductDbDto deal;
    public final CartItemPayload payload;
    public final DealSelectionHelper selectionHelper;

    public UpdateCartTask(CartRepository repository, ProductDbDto sizeProduct, ProductDbDto deal, CartItemPayload payload, DealSelectionHelper selectionHelper) {
        this.repository = repository;
        this.sizeProduct = sizeProduct;
        this.deal = deal;
        this.payload = payload;
        this.selectionHelper = selectionHelper;
    }

    @Override
    public Object call() {
        ProductDbDto product = sizeProduct != null ? sizeProduct : deal;
        CartEntry entry = new CartEntry();
        entry.populate(product, payload);
        repository.addCartItem(product, entry);
        return entry.primaryId;
    }
}
