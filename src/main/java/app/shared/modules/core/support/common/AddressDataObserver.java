package app.shared.modules.core.support.common;

import androidx.lifecycle.Observer;
import com.sydevan.me.data.db.entity.Address;
import com.sydevan.me.ui.home.HomeFragment;

/** The order's delivery address: the header shows it (checked again with the backend) and the delivery tab is selected. */
public class AddressDataObserver implements Observer<Address> {
    public final HomeFragment fragment;

    public AddressDataObserver(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Address value) {
        if (fragment.getView() != null) {
            fragment.updateAddressUi(value, true);
        }
    }
}
