package app.shared;

import com.sydevan.me.App;
import com.sydevan.me.data.model.CountrySpecificValidation;
import com.sydevan.me.ui.home.location.addlocation.LocationFragment;

/**
 * A country picked in the delivery screen's change-country sheet: it becomes the app's country and
 * the screen starts over in it; the change is reported with where it was made.
 */
public class CountryChangeListener implements AppDialogs.CountryValidationListener {
    public final LocationFragment fragment;
    public final String whereToChange;

    public CountryChangeListener(LocationFragment fragment, String whereToChange) {
        this.fragment = fragment;
        this.whereToChange = whereToChange;
    }

    @Override
    public void onValidated(CountrySpecificValidation validation) {
        if (validation == null || fragment.getView() == null) {
            return;
        }
        App.firebaseAnalytics.logEvent("ChangeCountry", BundleUtils.bundleOf("EventCategory", whereToChange,
                "EventAction", validation.getCountry()));
        AppPreferences.getInstance().changeCountry(validation);
        fragment.refreshLocationScreen();
    }
}
