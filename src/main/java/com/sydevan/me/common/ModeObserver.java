/*
 * Handles the one-shot result of starting a dine-in order at a chosen store. On success it opens
 * the store's detail through the view model's intent, tagged "DineInStoreSelected". On failure it
 * clears the progress and shows the backend message.
 */
package com.sydevan.me.common;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.Store;
import com.sydevan.me.ui.home.location.dinein.DineInFragment;

/** The dine-in order started at the store: the screen carries it on to the menu; a refusal shows why. */
public class ModeObserver implements Observer<Event<Result<Store>>> {
    public final DineInFragment fragment;

    public ModeObserver(DineInFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Event<Result<Store>> event) {
        // Events already marked handled, and fragments without a view, are skipped, so a
        // re-delivered event causes no second navigation.
        if (event.isAlreadyHandled() || fragment.getView() == null) {
            return;
        }
        Result<Store> result = event.getData();
        if (result.isSuccessful()) {
            fragment.openStoreDetail(fragment.dineInViewModel.storeIntent(result.getData()), "DineInStoreSelected");
        } else {
            fragment.hideProgress();
            fragment.showMessage(result.getFailureResponse().getMessage());
        }
    }
}
