/*
 * Takes the dine-in stores found around a location fix and filters them through the view model.
 * The stores that remain fill the store picker and list, and the first one's details open. A
 * failed request, a null list, or a filter that leaves nothing all end in the no-store dialog.
 */
package com.sydevan.me.common;

import android.location.Location;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.Store;
import com.sydevan.me.ui.home.location.dinein.DineInFragment;

import java.util.List;

/**
 * The dine-in stores near the user's fix: the store list offers them and the nearest is selected;
 * none gives the "oops" sheet.
 */
public class LocationStoresObserver implements Observer<Result<List<Store>>> {
    public final DineInFragment fragment;
    public final Location location;

    public LocationStoresObserver(DineInFragment fragment, Location location) {
        this.fragment = fragment;
        this.location = location;
    }

    @Override
    public void onChanged(Result<List<Store>> result) {
        fragment.hideProgress();
        List<Store> stores = result.isSuccessful() ? fragment.dineInViewModel.filterStores(result.getData()) : null;
        if (stores == null || stores.isEmpty()) {
            fragment.showNoStoreDialog();
            return;
        }
        fragment.etStoreAuto.setAutoCompleteList(stores);
        fragment.updateViewStoreVisibility(stores);
        fragment.rvStores.setVisibility(android.view.View.VISIBLE);
        // Index 0 exists here because an empty list returned above.
        fragment.showStoreDetail(stores.get(0));
    }
}
