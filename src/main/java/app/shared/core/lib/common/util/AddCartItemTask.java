package app.shared.core.lib.common.util;

import com.sydevan.me.data.db.entity.ProductDbDto;

import java.util.concurrent.Callable;

import app.shared.CartRepository;
import app.shared.SelectionState;

/** Add to cart, last part for a new item: adds the product's cart line or one more of it. */
public final class AddCartItemTask implements Callable<Object> {

    public final CartRepository repository;
    public final ProductDbDto product;
    public final CartEntry cartEntry;

    public AddCartItemTask(CartRepository repository, ProductDbDto product, CartEntry cartEntry, SelectionState selection) {
        this.repository = repository;
        this.product = product;
        this.cartEntry = cartEntry;
    }

    @Override
    public Object call() {
        repository.addCartItem(product, cartEntry);
        return cartEntry.primaryId;
    }
}
