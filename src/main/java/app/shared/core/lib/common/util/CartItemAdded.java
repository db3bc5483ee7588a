package app.shared.core.lib.common.util;

import android.util.Log;

import io.reactivex.functions.Consumer;

/** Logs that the cart line was added in the background after add to cart. */
public final class CartItemAdded implements Consumer<Object> {

    public static final CartItemAdded INSTANCE = new CartItemAdded();

    @Override
    public void accept(Object result) {
        Log.d("CartItemAdded", "cart line added");
    }
}
