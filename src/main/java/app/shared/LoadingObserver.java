package app.shared;

import androidx.lifecycle.Observer;

import com.sydevan.me.ui.home.location.addlocation.DeliveryPickupFragment;

/** A request of the store pickup screen starts or ends: its progress indicator follows. */
public class LoadingObserver implements Observer<Boolean> {
    public final DeliveryPickupFragment fragment;

    public LoadingObserver(DeliveryPickupFragment fragment) {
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
