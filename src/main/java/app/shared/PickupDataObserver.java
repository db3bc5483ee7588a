/*
 * Stores the received cities in both city fields of the pickup fragment. While the fragment's view
 * exists, it also fills the city autocomplete with them.
 */
package app.shared;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.PickupLocation;
import com.sydevan.me.ui.home.location.addlocation.DeliveryPickupFragment;

import java.util.List;

/** The cities with their stores arrived: the store pickup screen's city list offers them. */
public class PickupDataObserver implements Observer<List<PickupLocation>> {
    public final DeliveryPickupFragment fragment;

    public PickupDataObserver(DeliveryPickupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(List<PickupLocation> cities) {
        fragment.pickupLocations = cities;
        fragment.pickupLocationList = cities;
        // The fields are set even when there is no view. The autocomplete widget is touched only
        // while getView() returns a view.
        if (fragment.getView() != null) {
            fragment.etCityAuto.setAutoCompleteList(cities);
        }
    }
}
