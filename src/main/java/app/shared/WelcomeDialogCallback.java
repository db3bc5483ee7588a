/*
 * Asks the view model to switch to the picked country. Then it refreshes the country shown, or
 * reports a generic error if the switch fails.
 */
package app.shared;

import com.pizzahutapp.R;
import com.sydevan.me.data.model.CountrySpecificValidation;
import com.sydevan.me.ui.onboarding.splash.SplashVideoFragment;

/** The country chosen in the welcome screen's sheet: the app switches to it and shows it. */
public class WelcomeDialogCallback implements AppDialogs.CountryValidationListener {

    public final SplashVideoFragment fragment;

    public WelcomeDialogCallback(SplashVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onValidated(CountrySpecificValidation validation) {
        // A null validation carries no country, so nothing changes.
        if (validation == null) {
            return;
        }
        // The result is observed with the view's lifecycle, so it is dropped once the screen's
        // view is destroyed.
        fragment.viewModel.changeCountry(validation.getCountry()).observe(fragment.getViewLifecycleOwner(), result -> {
            if (result.isSuccessful()) {
                fragment.updateCountryDisplay();
            } else {
                fragment.showMessage(fragment.getString(R.string.txt_something_went_wrong));
            }
        });
    }
}
