package app.shared;

import android.view.MotionEvent;
import android.view.View;

import com.pizzahutapp.R;
import com.sydevan.me.ui.home.location.drivethru.DriveThruFragment;

/** A touch on the drive-thru screen's disabled option: it is not taken, and the user is told why. */
public class StoreTouchListener implements View.OnTouchListener {
    public final DriveThruFragment fragment;

    public StoreTouchListener(DriveThruFragment fragment) {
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
