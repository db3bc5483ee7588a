/*
 * Handles the nearby-store lookup on the carhop screen. The loader always goes. A failed result,
 * or one with no stores left after filtering, shows the store-not-found dialog. Otherwise the
 * stores fill the autocomplete and the empty view, and the first one is selected.
 */
package app.shared.core.support.common.util;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.Store;
import com.sydevan.me.ui.home.location.addlocation.CarhopFragment;

import java.util.List;

/**
 * The carhop stores near the user's fix: the store list offers them and the nearest is selected;
 * none gives the "oops" sheet.
 */
public class NearbyStoresObserver implements Observer<Result<List<Store>>> {
    public final CarhopFragment fragment;
    public final android.location.Location location;

    public NearbyStoresObserver(CarhopFragment fragment, android.location.Location location) {
        this.fragment = fragment;
        this.location = location;
    }

    @Override
    public void onChanged(Result<List<Store>> result) {
        fragment.hideProgress();
        // A failed result becomes null, so the next check treats failure and an empty list alike.
        List<Store> stores = result.isSuccessful() ? fragment.viewModel.filterStores(result.getData()) : null;
        if (stores == null || stores.isEmpty()) {
            fragment.showStoreNotFoundDialog();
            return;
        }
        fragment.etStoreAuto.setAutoCompleteList(stores);
        fragment.updateStoreEmptyView(stores);
        fragment.selectStore(stores.get(0));
    }
}
