package app.shared.modules.core.support.common;

import androidx.lifecycle.Observer;
import com.sydevan.me.data.model.CountrySpecificValidation;
import com.sydevan.me.data.model.LocationValidator;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.ui.home.HomeFragment;

/** The device's location was checked for delivery. Found in another country, the sheet offers that
 * country; not served where it is, the sheet offers the countries to order in. */
public class CountryValidationObserver implements Observer<Result<LocationValidator>> {
    public final HomeFragment fragment;
    public final boolean autoDetected;
    public final CountrySpecificValidation validation;

    public CountryValidationObserver(HomeFragment fragment, boolean autoDetected, CountrySpecificValidation validation) {
        this.fragment = fragment;
        this.autoDetected = autoDetected;
        this.validation = validation;
    }

    @Override
    public void onChanged(Result<LocationValidator> value) {
        if (fragment.getView() == null) {
            return;
        }
        if (autoDetected || !value.isSuccessful()) {
            fragment.showChangeCountrySheet(validation, null);
        }
    }
}
