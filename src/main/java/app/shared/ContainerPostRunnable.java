package app.shared;

import com.sydevan.me.ui.home.location.addlocation.DeliveryPickupFragment;

/** The store pickup screen is laid out: its keyboard tracker starts. */
public class ContainerPostRunnable implements Runnable {
    public final DeliveryPickupFragment fragment;

    public ContainerPostRunnable(DeliveryPickupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.locationTracker != null) {
            fragment.locationTracker.start();
        }
    }
}
