package app.shared;

import androidx.lifecycle.Observer;

import com.sydevan.me.ui.home.location.addlocation.LocationFragment;

/**
 * The new country's configuration arrived after a change of country: outside checkout the map
 * goes to the country's default point.
 */
public class StoresObserver implements Observer<ConfigHolder> {
    public final LocationFragment fragment;

    public StoresObserver(LocationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(ConfigHolder config) {
        if (fragment.getView() != null && !fragment.isForCheckout) {
            fragment.moveToDefaultLocation();
        }
    }
}
