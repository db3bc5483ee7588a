package com.sydevan.me.common;

import com.sydevan.me.ui.home.location.dinein.DineInFragment;

/** The dine-in screen is laid out: its keyboard tracker starts. */
public class ClPickupPostRunnable implements Runnable {
    public final DineInFragment fragment;

    public ClPickupPostRunnable(DineInFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.bannerManager != null) {
            fragment.bannerManager.start();
        }
    }
}
