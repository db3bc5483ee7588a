package app.shared;

import android.util.Log;

import io.reactivex.functions.Consumer;

/** Logs the error when a deal's item could not be handed on for customizing. */
public final class CartErrorCallback implements Consumer<Throwable> {
    public static final CartErrorCallback INSTANCE = new CartErrorCallback();

    @Override
    public void accept(Throwable error) {
        Log.e("AddonsTask", "handing on the item failed", error);
    }
}
