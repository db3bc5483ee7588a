package app.shared.core.lib.common.util;

import com.sydevan.me.data.db.entity.ProductDbDto;

import java.util.concurrent.Callable;

import app.shared.CartRepository;

/**
 * Add to cart, second part: stores the chosen customization of the product, updating the stored
 * one in edit mode.
 */
public final class ApplyEditModeTask implements Callable<Object> {

    public final CartRepository repository;
    public final ProductDbDto product;
    public final CartEntry cartEntry;
    public final boolean editMode;

    public ApplyEditModeTask(CartRepository repository, ProductDbDto product, CartEntry cartEntry, boolean editMode) {
        this.repository = repository;
        this.product = product;
        this.cartEntry = cartEntry;
        this.editMode = editMode;
    }

    @Override
    public Object call() {
        repository.saveCustomization(product, cartEntry, editMode);
        return cartEntry.primaryId;
    }
}
