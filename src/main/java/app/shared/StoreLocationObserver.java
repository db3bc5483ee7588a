package app.shared;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.Store;
import com.sydevan.me.ui.home.location.addlocation.DeliveryPickupFragment;

import java.util.List;

/** The stores of the store pickup screen's store card: the card shows them. */
public class StoreLocationObserver implements Observer<List<Store>> {
    public final DeliveryPickupFragment fragment;

    public StoreLocationObserver(DeliveryPickupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(List<Store> stores) {
        if (fragment.storeAdapter != null) {
            fragment.storeAdapter.setStores(stores);
        }
    }
}
