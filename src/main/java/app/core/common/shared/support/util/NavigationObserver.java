/*
 * Navigates back from the cart when an unhandled event carries true and this fragment is resumed
 * and shown in the full-menu container.
 */
package app.core.common.shared.support.util;

import androidx.lifecycle.Observer;

import com.pizzahutapp.R;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.ui.home.menu.cart.CartFragment;

/** The cart became empty while the cart screen shows: it closes. */
public final class NavigationObserver implements Observer<Event<Boolean>> {

    public final CartFragment fragment;

    public NavigationObserver(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Event<Boolean> event) {
        // A paused fragment, or one no longer in that container, does nothing with the event; a
        // null or false value does nothing either.
        if (event != null && !event.isAlreadyHandled() && Boolean.TRUE.equals(event.getData()) && fragment.isResumed()
                && fragment.getParentFragmentManager().findFragmentById(R.id.fl_full_menu_container) == fragment) {
            fragment.callbacks.navigateBack(CartFragment.class.getSimpleName());
        }
    }
}
