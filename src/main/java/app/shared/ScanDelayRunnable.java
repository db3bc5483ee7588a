package app.shared;

import com.sydevan.me.ui.home.location.addlocation.DeliveryPickupFragment;

/** The store pickup screen's deferred start: the cities with their stores load. */
public class ScanDelayRunnable implements Runnable {
    public final DeliveryPickupFragment fragment;

    public ScanDelayRunnable(DeliveryPickupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.getView() != null) {
            fragment.viewModel.loadCities(fragment.getOrderType());
        }
    }
}
