package app.shared.core.lib.common.util;

import android.util.Log;

import io.reactivex.functions.Consumer;

/** Logs the error when adding the cart line fails in the background after add to cart. */
public final class CartItemAddFailed implements Consumer<Throwable> {

    public static final CartItemAddFailed INSTANCE = new CartItemAddFailed();

    @Override
    public void accept(Throwable error) {
        Log.e("CartItemAddFailed", "adding the cart line failed", error);
    }
}
