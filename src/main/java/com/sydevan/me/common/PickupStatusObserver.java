package com.sydevan.me.common;

import androidx.lifecycle.Observer;

import com.sydevan.me.ui.home.location.dinein.DineInFragment;

/** A request of the dine-in screen starts or ends: its progress indicator follows. */
public class PickupStatusObserver implements Observer<Boolean> {
    public final DineInFragment fragment;

    public PickupStatusObserver(DineInFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Boolean loading) {
        if (Boolean.TRUE.equals(loading)) {
            fragment.showProgress();
        } else {
            fragment.hideProgress();
        }
    }
}
