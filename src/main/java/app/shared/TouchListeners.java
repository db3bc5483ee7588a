package app.shared;

import android.view.View;

/** Touch listeners of the app's screens. */
public final class TouchListeners {

    /** Takes every touch, so none falls through to the screen drawn beneath. */
    public static final View.OnTouchListener CONSUME = (view, event) -> true;

    private TouchListeners() {
    }
}
