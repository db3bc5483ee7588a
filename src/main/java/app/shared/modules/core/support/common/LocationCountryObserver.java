package app.shared.modules.core.support.common;

import android.location.Location;
import androidx.lifecycle.Observer;
import com.sydevan.me.data.model.LocationValidator;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.ui.home.HomeFragment;

/** The device's location inside the country was checked: a store delivers there, so the header
 * delivers to the place (its menu the store's); else home asks for a location. */
public class LocationCountryObserver implements Observer<Result<LocationValidator>> {
    public final HomeFragment fragment;
    public final Location location;

    public LocationCountryObserver(HomeFragment fragment, Location location) {
        this.fragment = fragment;
        this.location = location;
    }

    @Override
    public void onChanged(Result<LocationValidator> value) {
        if (fragment.getView() == null) {
            return;
        }
        if (value.isSuccessful() && value.getData().getStore() != null) {
            fragment.onStoreSelected(value.getData().getStore().getMenuId(), location);
        } else {
            fragment.resetLocationUi();
        }
    }
}
