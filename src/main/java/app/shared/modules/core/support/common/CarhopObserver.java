/*
 * Reloads the home screen when an event not yet handled carries true and the fragment still has
 * its view.
 */
package app.shared.modules.core.support.common;

import androidx.lifecycle.Observer;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.ui.home.HomeFragment;

/** The order's address changed: home loads again for it. */
public class CarhopObserver implements Observer<Event<Boolean>> {
    public final HomeFragment fragment;

    public CarhopObserver(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Event<Boolean> value) {
        // A false value, an already handled event or a missing view leaves home as it is.
        if (value != null && !value.isAlreadyHandled() && value.getData() && fragment.getView() != null) {
            fragment.reloadHome();
        }
    }
}
