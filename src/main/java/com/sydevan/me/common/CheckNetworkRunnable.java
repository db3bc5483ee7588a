package com.sydevan.me.common;

import com.sydevan.me.ui.home.location.dinein.DineInFragment;

/** The dine-in screen's deferred start: the cities with their dine-in stores load. */
public class CheckNetworkRunnable implements Runnable {
    public final DineInFragment fragment;

    public CheckNetworkRunnable(DineInFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.getView() != null) {
            fragment.dineInViewModel.loadCities(fragment.getOrderType());
        }
    }
}
