package app.core.shared.common.support.internal;

import android.view.View;

/** Touch helpers for screens laid over others. */
public final class ViewTouchHelper {

    /** Consumes every touch, so touches do not reach the views behind the screen. */
    public static final View.OnTouchListener CONSUME_TOUCH_LISTENER = (view, event) -> true;

    private ViewTouchHelper() {
    }
}
