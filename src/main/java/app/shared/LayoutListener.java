package app.shared;

import com.sydevan.me.ui.home.location.addlocation.CarhopFragment;

/** The carhop screen is laid out: its keyboard tracker starts. */
public class LayoutListener implements Runnable {
    public final CarhopFragment fragment;

    public LayoutListener(CarhopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.locationTracker != null) {
            fragment.locationTracker.start();
        }
    }
}
