package app.shared.modules.core.support.common;

import androidx.lifecycle.Observer;
import app.shared.AppPreferences;
import com.sydevan.me.data.model.CountrySpecificValidation;
import com.sydevan.me.ui.home.HomeFragment;

/** The user switched country on another screen: home starts over in it. A switch home already
 * shows (the country when home was set up) is not repeated. */
public class CountryObserver implements Observer<CountrySpecificValidation> {
    public final HomeFragment fragment;
    /** The country home shows. */
    public String country = AppPreferences.getInstance().getCountryKey();

    public CountryObserver(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(CountrySpecificValidation value) {
        if (value != null && !value.getCountry().equalsIgnoreCase(country) && fragment.getView() != null) {
            country = value.getCountry();
            fragment.changeCountry(country);
        }
    }
}
