/*
 * Stores each city list it is given in both the cities and pickupLocations fields, then fills the
 * city box's suggestions only while the view exists.
 */
package app.shared;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.PickupLocation;
import com.sydevan.me.ui.home.location.addlocation.CarhopFragment;

import java.util.List;

/** The cities with their stores arrived: the carhop screen's city list offers them. */
public class StoreListObserver implements Observer<List<PickupLocation>> {
    public final CarhopFragment fragment;

    public StoreListObserver(CarhopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(List<PickupLocation> cities) {
        fragment.cities = cities;
        fragment.pickupLocations = cities;
        // The fields are set before this check, so the latest list stays on the fragment even when
        // it has no view.
        if (fragment.getView() != null) {
            fragment.etCityAuto.setAutoCompleteList(cities);
        }
    }
}
