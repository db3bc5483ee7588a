/*
 * Keeps the dine-in screen's city lists in step with the loaded cities and fills the city picker
 * while the view exists.
 */
package com.sydevan.me.common;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.PickupLocation;
import com.sydevan.me.ui.home.location.dinein.DineInFragment;

import java.util.List;

/** The cities with their stores arrived: the dine-in screen's city list offers them. */
public class StoresObserver implements Observer<List<PickupLocation>> {
    public final DineInFragment fragment;

    public StoresObserver(DineInFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(List<PickupLocation> cities) {
        // Both fields get the same list reference, and they are set even when the view is gone.
        fragment.pickupLocations = cities;
        fragment.allPickupLocations = cities;
        if (fragment.getView() != null) {
            fragment.etCityAuto.setAutoCompleteList(cities);
        }
    }
}
