package app.shared;

import com.sydevan.me.data.db.entity.Address;
import com.sydevan.me.ui.home.location.addlocation.LocationFragment;

/** The edited delivery address was saved: it stays the order's target and the host shows it. */
public class UpdateAddressObserver extends SavedAddressObserver {

    public UpdateAddressObserver(LocationFragment fragment, StoreLocationViewModel locationViewModel) {
        super(fragment, locationViewModel);
    }

    /** Tells the screen's host the address was updated. */
    @Override
    protected void tellHost(Address address) {
        fragment.host.onAddressUpdated(address);
    }
}
