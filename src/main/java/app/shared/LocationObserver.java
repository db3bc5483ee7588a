package app.shared;

import android.location.Location;
import android.view.View;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.Store;
import com.sydevan.me.ui.home.location.drivethru.DriveThruFragment;

import java.util.List;

/**
 * The drive-thru stores near the user's fix: the store list offers them and the nearest is
 * selected; none clears the choice and gives the "oops" sheet.
 */
public class LocationObserver implements Observer<Result<List<Store>>> {
    public final DriveThruFragment fragment;
    public final Location location;

    public LocationObserver(DriveThruFragment fragment, Location location) {
        this.fragment = fragment;
        this.location = location;
    }

    @Override
    public void onChanged(Result<List<Store>> result) {
        fragment.hideProgress();
        List<Store> stores = result.isSuccessful() ? fragment.pickupViewModel.filterStores(result.getData()) : null;
        if (stores == null || stores.isEmpty()) {
            fragment.resetToCurrentLocation();
            return;
        }
        fragment.etStoreAuto.setAutoCompleteList(stores);
        fragment.updateViewStoreVisibility(stores);
        fragment.rvStores.setVisibility(View.VISIBLE);
        fragment.showStoreDetails(stores.get(0));
    }
}
