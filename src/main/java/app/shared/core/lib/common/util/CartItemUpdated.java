package app.shared.core.lib.common.util;

import android.util.Log;

import io.reactivex.functions.Consumer;

/** Logs that the edited cart line was updated in the background after add to cart. */
public final class CartItemUpdated implements Consumer<Object> {

    public static final CartItemUpdated INSTANCE = new CartItemUpdated();

    @Override
    public void accept(Object result) {
        Log.d("CartItemUpdated", "cart line updated");
    }
}
