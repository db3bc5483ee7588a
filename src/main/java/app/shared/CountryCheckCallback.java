/*
 * Handles a dialog's answers for a country check. The positive answer does nothing. The negative
 * one shows progress, asks the activity's country view model to switch to the validation's
 * country, and hands the result, with the uri and intent, to a CountryConfigObserver.
 */
package app.shared;

import android.content.Intent;
import android.net.Uri;

import com.sydevan.me.data.model.CountrySpecificValidation;
import com.sydevan.me.ui.home.HomeActivity;

/**
 * Dialog callback that loads the settings of the given country.
 */
public class CountryCheckCallback implements AppDialogs.DialogActionListener {

    public final HomeActivity activity;
    public final CountrySpecificValidation validation;
    public final Uri uri;
    public final Intent intent;

    public CountryCheckCallback(HomeActivity activity, CountrySpecificValidation validation, Uri uri, Intent intent) {
        this.activity = activity;
        this.validation = validation;
        this.uri = uri;
        this.intent = intent;
    }

    @Override
    public void onPositive() {
    }

    @Override
    public void onNegative() {
        activity.showProgress();
        // The activity is the lifecycle owner, so results reach the observer only while the
        // activity is active.
        activity.countryViewModel.changeCountry(this.validation.getCountry())
                .observe(activity, new CountryConfigObserver(activity, validation, uri, intent));
    }
}
