package app.shared;

import android.view.MotionEvent;
import android.view.View;

import com.pizzahutapp.R;
import com.sydevan.me.ui.home.location.addlocation.DeliveryPickupFragment;

/** A touch on the store pickup screen's disabled pickup option: it is not taken, and the user is told why. */
public class DisabledTouchListener implements View.OnTouchListener {
    public final DeliveryPickupFragment fragment;

    public DisabledTouchListener(DeliveryPickupFragment fragment) {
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
