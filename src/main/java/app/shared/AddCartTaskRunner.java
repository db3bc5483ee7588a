package app.shared;

import com.sydevan.me.data.db.entity.ProductDbDto;

import java.util.concurrent.Callable;

/** Adding a deal to the cart, first part: stores the deal's product in the local menu table. */
public final class AddCartTaskRunner implements Callable<Object> {
    public final CartRepository repository;
    public final ProductDbDto product;
    public final CartItemPayload payload;
    public final DealSelectionHelper selectionHelper;

    public AddCartTaskRunner(CartRepository repository, ProductDbDto product, CartItemPayload payload, DealSelectionHelper selectionHelper) {
        this.repository = repository;
        this.product = product;
        this.payload = payload;
        this.selectionHelper = selectionHelper;
    }

    @Override
    public Object call() {
        repository.saveProduct(product);
        return product.getId();
    }
}
