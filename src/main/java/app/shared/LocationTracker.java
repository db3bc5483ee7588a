package app.shared;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Follows the soft keyboard's height on a pickup screen: once started, each layout of the
 * activity's window compares the visible frame with the window's height and tells the listener
 * when the keyboard's height changes.
 */
public class LocationTracker implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Activity activity;
    /** The keyboard's last height in pixels, 0 while it is closed. */
    public int keyboardHeight;
    public ScanCallback listener;
    private View root;

    public LocationTracker(Activity activity) {
        this.activity = activity;
    }

    /** Starts following the window's layouts. */
    public void start() {
        if (root == null && activity.getWindow() != null) {
            root = activity.getWindow().getDecorView();
            root.getViewTreeObserver().addOnGlobalLayoutListener(this);
        }
    }

    /** Stops following the window's layouts. */
    public void close() {
        if (root != null) {
            root.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            root = null;
        }
        listener = null;
    }

    @Override
    public void onGlobalLayout() {
        if (root == null) {
            return;
        }
        Rect visible = new Rect();
        root.getWindowVisibleDisplayFrame(visible);
        int height = Math.max(0, root.getRootView().getHeight() - visible.bottom);
        if (height != keyboardHeight) {
            keyboardHeight = height;
            if (listener != null) {
                listener.onKeyboardHeightChanged(height, activity.getResources().getConfiguration().orientation);
            }
        }
    }
}
