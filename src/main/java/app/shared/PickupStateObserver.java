/*
 * Keeps the received cities on the drive-thru fragment. While its view exists, it also hands them
 * to the city autocomplete.
 */
package app.shared;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.PickupLocation;
import com.sydevan.me.ui.home.location.drivethru.DriveThruFragment;

import java.util.List;

/** The cities with their stores arrived: the drive-thru screen's city list offers them. */
public class PickupStateObserver implements Observer<List<PickupLocation>> {
    public final DriveThruFragment fragment;

    public PickupStateObserver(DriveThruFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(List<PickupLocation> cities) {
        fragment.pickupLocations = cities;
        // pickupLocations is set even when there is no view. etCityAuto is used only while
        // getView() returns a view.
        if (fragment.getView() != null) {
            fragment.etCityAuto.setAutoCompleteList(cities);
        }
    }
}
