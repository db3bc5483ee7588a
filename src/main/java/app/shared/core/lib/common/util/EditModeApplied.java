package app.shared.core.lib.common.util;

import android.util.Log;

import io.reactivex.functions.Consumer;

/** Logs that the chosen customization was stored in the background after add to cart. */
public final class EditModeApplied implements Consumer<Object> {

    public static final EditModeApplied INSTANCE = new EditModeApplied();

    @Override
    public void accept(Object result) {
        Log.d("EditModeApplied", "customization saved");
    }
}
