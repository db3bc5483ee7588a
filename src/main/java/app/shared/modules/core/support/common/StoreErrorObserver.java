/*
 * Shows the message of a failed home-screen store request once per event and clears the progress
 * that request left on screen.
 */
package app.shared.modules.core.support.common;

import androidx.lifecycle.Observer;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.ui.home.HomeFragment;

/** A store request of the home screen failed: its message shows. */
public class StoreErrorObserver implements Observer<Event<FailureResponse>> {
    public final HomeFragment fragment;

    public StoreErrorObserver(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Event<FailureResponse> value) {
        // Events already marked handled are skipped, and so are fragments with no view, whose
        // widgets can't be touched.
        if (value != null && !value.isAlreadyHandled() && fragment.getView() != null) {
            fragment.hideProgress();
            fragment.showMessage(value.getData().getMessage());
        }
    }
}
