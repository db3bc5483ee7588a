/*
 * Hands each new home page result to showHomeWidgets, which puts the widgets in place of the
 * shimmer.
 */
package app.shared.modules.core.support.common;

import androidx.lifecycle.Observer;
import app.shared.HomeWidgetsResult;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.ui.home.HomeFragment;

/** The home page arrived: its widgets show in place of the shimmer. */
public class HomeWidgetsObserver implements Observer<Event<HomeWidgetsResult>> {
    public final HomeFragment fragment;

    public HomeWidgetsObserver(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Event<HomeWidgetsResult> value) {
        // An event already marked handled, or one arriving when the fragment has no view, is
        // skipped.
        if (value != null && !value.isAlreadyHandled() && fragment.getView() != null) {
            fragment.showHomeWidgets(value.getData());
        }
    }
}
