package app.shared;

import com.sydevan.me.ui.home.location.addlocation.CarhopFragment;

/** The carhop screen's deferred start: the cities with their carhop stores load. */
public class DelayedAction implements Runnable {
    public final CarhopFragment fragment;

    public DelayedAction(CarhopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.getView() != null) {
            fragment.viewModel.loadCities(fragment.getOrderType());
        }
    }
}
