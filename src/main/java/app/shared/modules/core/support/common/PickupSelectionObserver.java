package app.shared.modules.core.support.common;

import androidx.lifecycle.Observer;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.Store;
import com.sydevan.me.ui.home.HomeFragment;

/** A store was chosen on an order mode screen: home shows the order's new target. */
public class PickupSelectionObserver implements Observer<Event<Result<Store>>> {
    public final HomeFragment fragment;

    public PickupSelectionObserver(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Event<Result<Store>> value) {
        if (value != null && value.peekContent().isSuccessful()) {
            fragment.mainViewModel.restoreSavedOrderMode(false);
        }
    }
}
