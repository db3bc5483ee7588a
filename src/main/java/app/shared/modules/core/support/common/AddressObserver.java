package app.shared.modules.core.support.common;

import androidx.lifecycle.Observer;
import com.pizzahutapp.R;
import com.sydevan.me.data.db.entity.Address;
import com.sydevan.me.ui.home.HomeFragment;

/** The place the device is at, as the backend names it: the header delivers there. */
public class AddressObserver implements Observer<Address> {
    public final HomeFragment fragment;

    public AddressObserver(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Address value) {
        fragment.mainViewModel.setLocationLoading(false);
        if (value != null && fragment.getView() != null) {
            fragment.tvDeliverTo.setText(fragment.getString(R.string.deliver_to).toUpperCase());
            fragment.tvAdress.setText(value.area);
        }
    }
}
