package app.shared;

import android.util.Log;

import io.reactivex.functions.Consumer;

/** Logs that a deal's item was handed on for customizing. */
public final class AddCartErrorHandler implements Consumer<Object> {
    public static final AddCartErrorHandler INSTANCE = new AddCartErrorHandler();

    @Override
    public void accept(Object link) {
        Log.d("AddonsTask", "item handed on for customizing");
    }
}
