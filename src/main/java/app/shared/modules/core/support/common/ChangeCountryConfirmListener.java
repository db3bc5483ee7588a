package app.shared.modules.core.support.common;

import com.sydevan.me.data.model.CountrySpecificValidation;
import com.sydevan.me.ui.home.HomeFragment;

import app.shared.AppDialogs;
import app.shared.AppPreferences;

/** The country confirmed on the home screen's change-country sheet: another country than the current one is switched to. */
public class ChangeCountryConfirmListener implements AppDialogs.CountryValidationListener {
    public final HomeFragment fragment;

    public ChangeCountryConfirmListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onValidated(CountrySpecificValidation validation) {
        if (validation != null && !validation.getCountry().equalsIgnoreCase(AppPreferences.getInstance().getCountryKey())) {
            fragment.validateCountry(validation, false, null);
        }
    }
}
