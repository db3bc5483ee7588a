package app.shared;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.Store;
import com.sydevan.me.ui.home.location.addlocation.CarhopFragment;

import java.util.List;

/** The stores of the carhop screen's store card: the card shows them. */
public class StoreObserver implements Observer<List<Store>> {
    public final CarhopFragment fragment;

    public StoreObserver(CarhopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(List<Store> stores) {
        if (fragment.storeAdapter != null) {
            fragment.storeAdapter.setStores(stores);
        }
    }
}
