package com.sydevan.me.common;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.CountrySpecificValidation;
import com.sydevan.me.ui.home.location.dinein.DineInFragment;

/** The app's country changed: the dine-in screen drops its choice and loads the new country's stores. */
public class BannerVisibilityObserver implements Observer<CountrySpecificValidation> {
    public final DineInFragment fragment;

    public BannerVisibilityObserver(DineInFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(CountrySpecificValidation country) {
        if (fragment.getView() != null) {
            fragment.resetStoreSelection();
            fragment.dineInViewModel.repository.refreshStores();
            fragment.dineInViewModel.loadCities(fragment.getOrderType());
        }
    }
}
