package app.shared.modules.core.support.common;

import androidx.lifecycle.Observer;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.ui.home.HomeFragment;

/** The cart's item count: the cart button and its badge follow it. */
public class StoreCountObserver implements Observer<Event<Integer>> {
    public final HomeFragment fragment;

    public StoreCountObserver(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Event<Integer> value) {
        if (value != null && fragment.getView() != null) {
            fragment.updateCartCount(value.peekContent());
        }
    }
}
