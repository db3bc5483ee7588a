package app.shared;

import androidx.lifecycle.Observer;

import com.sydevan.me.ui.home.location.addlocation.LocationFragment;

/**
 * The country's configuration arrived: the delivery screen counts its countries and shows the
 * country's texts and flag.
 */
public class StoreResultObserver implements Observer<ConfigHolder> {
    public final LocationFragment fragment;

    public StoreResultObserver(LocationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(ConfigHolder config) {
        if (fragment.getView() == null || config == null || config.data == null) {
            return;
        }
        if (config.data.getCountrySpecificValidation() != null) {
            fragment.countrySpecificCount = config.data.getCountrySpecificValidation().size();
        }
        fragment.showOutsideCountryPopup();
        fragment.loadCountryFlag(false);
    }
}
