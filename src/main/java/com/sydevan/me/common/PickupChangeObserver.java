package com.sydevan.me.common;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.Store;
import com.sydevan.me.ui.home.location.dinein.DineInFragment;

import java.util.List;

/** The stores of the dine-in screen's store card: the card shows them. */
public class PickupChangeObserver implements Observer<List<Store>> {
    public final DineInFragment fragment;

    public PickupChangeObserver(DineInFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(List<Store> stores) {
        if (fragment.storeAdapter != null) {
            fragment.storeAdapter.setStores(stores);
        }
    }
}
