package app.shared.core.lib.common.util;

import com.sydevan.me.data.db.entity.ProductDbDto;

import java.util.concurrent.Callable;

import app.shared.CartRepository;
import app.shared.SelectionState;

/** Add to cart, first part: stores the product in the local menu table (the selection is carried in the entry). */
public final class SaveCartProductTask implements Callable<Object> {

    public final CartRepository repository;
    public final ProductDbDto product;
    public final CartEntry cartEntry;

    public SaveCartProductTask(CartRepository repository, ProductDbDto product, CartEntry cartEntry, SelectionState selection) {
        this.repository = repository;
        this.product = product;
        this.cartEntry = cartEntry;
    }

    @Override
    public Object call() {
        repository.saveProduct(product);
        return cartEntry.primaryId;
    }
}
