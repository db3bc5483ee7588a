package app.shared;

import com.sydevan.me.data.db.entity.ProductDbDto;

import java.util.concurrent.Callable;

import app.shared.core.lib.common.util.CartEntry;

/**
 * Adding a deal to the cart, second part: stores the deal's choices as the product's last
 * customization, changing the stored one in edit mode.
 */
public final class AddCartTask implements Callable<Object> {
    public final CartRepository repository;
    public final ProductDbDto product;
    public final CartItemPayload payload;
    public final boolean editMode;

    public AddCartTask(CartRepository repository, ProductDbDto product, CartItemPayload payload, boolean editMode) {
        this.repository = repository;
        this.product = product;
        this.payload = payload;
        this.editMode = editMode;
    }

    @Override
    public Object call() {
        CartEntry entry = new CartEntry();
        entry.populate(product, payload);
        repository.saveCustomization(product, entry, editMode);
        return entry.primaryId;
    }
}
