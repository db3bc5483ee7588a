package app.shared;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.CountrySpecificValidation;
import com.sydevan.me.ui.home.location.addlocation.LocationFragment;

/**
 * The country of a map point outside the selected one, as the configuration has it: it becomes the
 * app's country and the delivery screen starts over in it.
 */
public class CountryValidationObserver implements Observer<CountrySpecificValidation> {
    public final LocationFragment fragment;
    public final CountrySpecificValidation requested;

    public CountryValidationObserver(LocationFragment fragment, CountrySpecificValidation requested) {
        this.fragment = fragment;
        this.requested = requested;
    }

    @Override
    public void onChanged(CountrySpecificValidation validation) {
        if (validation != null && fragment.getView() != null) {
            AppPreferences.getInstance().changeCountry(validation);
            fragment.refreshLocationScreen();
        }
    }
}
