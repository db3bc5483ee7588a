package app.common.core.shared.support.util;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.ui.home.menu.track_order.TrackOrderFragment;

/** The form was submitted with a field not valid: the submit button goes back to its muted style. */
public class ValidationResultObserver implements Observer<Event<Boolean>> {

    public final TrackOrderFragment fragment;

    public ValidationResultObserver(TrackOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Event<Boolean> event) {
        if (event == null || event.isAlreadyHandled() || fragment.getView() == null) {
            return;
        }
        event.getData();
        fragment.applyDefaultButtonStyle();
    }
}
