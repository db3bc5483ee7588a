package app.shared;

import com.pizzahutapp.R;
import com.sydevan.me.ui.custonviews.MySupportMapFragment;
import com.sydevan.me.ui.home.location.addlocation.LocationFragment;

/**
 * The delivery screen's deferred start: its map goes into the map container and hands itself to
 * the screen's onMapReady once ready. Nothing happens when the screen left in the meantime.
 */
public class DelayedInitRunnable implements Runnable {
    public final LocationFragment fragment;

    public DelayedInitRunnable(LocationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.getView() == null || !fragment.isAdded()) {
            return;
        }
        MySupportMapFragment map = new MySupportMapFragment();
        fragment.getChildFragmentManager().beginTransaction().replace(R.id.fl_map_container, map).commitNow();
        map.getMapAsync(fragment);
    }
}
