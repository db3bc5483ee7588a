package app.shared.core.lib.common.util;

import android.util.Log;

import io.reactivex.functions.Consumer;

/** Logs the error when updating the edited cart line fails in the background after add to cart. */
public final class CartItemUpdateFailed implements Consumer<Throwable> {

    public static final CartItemUpdateFailed INSTANCE = new CartItemUpdateFailed();

    @Override
    public void accept(Throwable error) {
        Log.e("CartItemUpdateFailed", "updating the cart line failed", error);
    }
}
