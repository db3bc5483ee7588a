package app.shared.core.base.common.support;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.SavedAddress;
import com.sydevan.me.ui.home.menu.checkout.CheckOutFragment;

/** The order's address or store edited: checkout shows it and validates the cart for it again. */
public class AddressObserver implements Observer<SavedAddress> {

    public final CheckOutFragment fragment;

    public AddressObserver(CheckOutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(SavedAddress address) {
        if (fragment.getView() != null) {
            fragment.renderAddress(address);
            fragment.loadCart();
        }
    }
}
