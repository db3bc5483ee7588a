package app.shared;

import com.sydevan.me.data.model.CountrySpecificValidation;
import com.sydevan.me.ui.onboarding.onboarding.OnBoardingFragment;

/** The country chosen in the login screen's sheet: the phone number is for that country from now on. */
public class CountrySelectListener implements AppDialogs.CountryValidationListener {

    public final OnBoardingFragment fragment;

    public CountrySelectListener(OnBoardingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onValidated(CountrySpecificValidation validation) {
        if (validation != null) {
            fragment.applyCountry(validation);
        }
    }
}
