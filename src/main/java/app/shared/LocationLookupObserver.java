package app.shared;

import android.location.Location;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.Store;
import com.sydevan.me.ui.home.location.addlocation.DeliveryPickupFragment;

import java.util.List;

/**
 * The pickup stores near the user's fix: the store list offers them and the nearest is selected;
 * none gives the "oops" sheet.
 */
public class LocationLookupObserver implements Observer<Result<List<Store>>> {
    public final DeliveryPickupFragment fragment;
    public final Location location;

    public LocationLookupObserver(DeliveryPickupFragment fragment, Location location) {
        this.fragment = fragment;
        this.location = location;
    }

    @Override
    public void onChanged(Result<List<Store>> result) {
        fragment.hideProgress();
        List<Store> stores = result.isSuccessful() ? result.getData() : null;
        if (stores == null || stores.isEmpty()) {
            fragment.showNoStoreDialog();
            return;
        }
        fragment.etStoreAuto.setAutoCompleteList(stores);
        fragment.setViewStoreVisibility(stores);
        fragment.onStoreSelected(stores.get(0));
    }
}
