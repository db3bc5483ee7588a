package app.shared.core.base.common.support;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.ui.home.menu.checkout.CheckOutFragment;

/** Edit tapped on the address card: the host opens the address to edit it. */
public class AddressChangedObserver implements Observer<Event<Boolean>> {

    public final CheckOutFragment fragment;

    public AddressChangedObserver(CheckOutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Event<Boolean> event) {
        if (event != null && !event.isAlreadyHandled()) {
            fragment.host.openAddressSelection(false, null);
        }
    }
}
