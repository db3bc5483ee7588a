package app.shared;

import android.view.MotionEvent;
import android.view.View;

import com.pizzahutapp.R;
import com.sydevan.me.ui.home.location.addlocation.CarhopFragment;

/** A touch on the carhop screen's disabled pickup option: it is not taken, and the user is told why. */
public class TouchListener implements View.OnTouchListener {
    public final CarhopFragment fragment;

    public TouchListener(CarhopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            fragment.showMessage(fragment.getString(R.string.mode_not_available));
        }
        return true;
    }
}
