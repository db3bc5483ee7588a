package app.shared.core.lib.common.util;

import android.util.Log;

import io.reactivex.functions.Consumer;

/** Logs that the product was stored in the local menu table in the background after add to cart. */
public final class CartProductSaved implements Consumer<Object> {

    public static final CartProductSaved INSTANCE = new CartProductSaved();

    @Override
    public void accept(Object result) {
        Log.d("CartProductSaved", "product saved");
    }
}
