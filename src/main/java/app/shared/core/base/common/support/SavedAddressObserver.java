package app.shared.core.base.common.support;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.SavedAddress;
import com.sydevan.me.ui.home.menu.checkout.CheckOutFragment;

/** Another address or store chosen for the order: checkout shows it and validates the cart for it again. */
public class SavedAddressObserver implements Observer<SavedAddress> {

    public final CheckOutFragment fragment;

    public SavedAddressObserver(CheckOutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(SavedAddress address) {
        fragment.renderAddress(address);
        fragment.loadCart();
    }
}
