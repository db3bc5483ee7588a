/*
 * Shared touch listener that reads the fragment's request code into a local and returns true, so
 * every touch it receives is reported as consumed.
 */
package app.shared;

import android.view.MotionEvent;
import android.view.View;

import com.sydevan.me.ui.home.location.LocationBaseFragment;

public final class NoOpTouchListener implements View.OnTouchListener {

    public static final NoOpTouchListener INSTANCE = new NoOpTouchListener();

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        int v = LocationBaseFragment.requestCode;
        return true;
    }
}
