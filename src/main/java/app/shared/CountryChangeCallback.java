package app.shared;

import com.sydevan.me.data.model.CountrySpecificValidation;
import com.sydevan.me.ui.home.location.LocationBaseFragment;

/**
 * A country picked in a pickup screen's change-country sheet: it becomes the app's country, and
 * the screens following the country hear of it.
 */
public class CountryChangeCallback implements AppDialogs.CountryValidationListener {
    public final LocationBaseFragment fragment;

    public CountryChangeCallback(LocationBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onValidated(CountrySpecificValidation validation) {
        if (validation != null) {
            AppPreferences.getInstance().changeCountry(validation);
            AppContainer.getInstance().countryChangeLiveData.setValue(validation);
        }
    }
}
