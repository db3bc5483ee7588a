package app.shared.core.lib.common.util;

import android.util.Log;

import io.reactivex.functions.Consumer;

/** Logs the error when storing the chosen customization fails in the background after add to cart. */
public final class EditModeFailed implements Consumer<Throwable> {

    public static final EditModeFailed INSTANCE = new EditModeFailed();

    @Override
    public void accept(Throwable error) {
        Log.e("EditModeFailed", "saving the customization failed", error);
    }
}
