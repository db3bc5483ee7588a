package app.shared.core.lib.common.util;

import android.util.Log;

import io.reactivex.functions.Consumer;

/** Logs the error when storing the product in the local menu table fails in the background after add to cart. */
public final class CartProductSaveFailed implements Consumer<Throwable> {

    public static final CartProductSaveFailed INSTANCE = new CartProductSaveFailed();

    @Override
    public void accept(Throwable error) {
        Log.e("CartProductSaveFailed", "saving the product failed", error);
    }
}
