package app.shared;

import com.sydevan.me.App;
import androidx.lifecycle.ViewModel;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureResponse;

/** The base of the app's view models: their repository and the failures their requests report. */
public class BaseViewModel extends ViewModel {

    public final ConfigRepository repository;

    /** Failures of this view model's backend requests, each to be handled once. */
    public final LiveEvent<Event<FailureResponse>> failureEvent = new LiveEvent<>();

    public BaseViewModel(ConfigRepository repository) {
        this.repository = repository;
    }

    /** The selected country's key ("ae"). */
    public String getCountryCode() {
        return repository.getCountryCode();
    }

    /** The app's language as requests send it ("en", "ar"). */
    public String getLanguageCode() {
        return repository.getLanguageCode();
    }

    /** Logs a change of country (from, to), where it was offered (category) and why (label). */
    public void trackCountryChange(String from, String to, String category, String label, boolean confirmed) {
        App.firebaseAnalytics.logEvent("ChangeCountry", BundleUtils.bundleOf("from_country", from, "to_country", to,
                "EventCategory", category, "EventLabel", label, "confirmed", confirmed));
    }
}
