package app.shared;

import android.os.Bundle;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.sydevan.me.App;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.UserModel;

/**
 * The start screens' view model: the user a guest login signed in, the app configuration, the
 * chosen language and country, and screen analytics.
 */
public class SplashViewModel extends ViewModel {

    public final SplashRepository repository;
    /** The user a guest login signed in; null when it failed. */
    public final LiveEvent<UserModel> userData = new LiveEvent<>();
    /** The app configuration. */
    public final LiveData<ConfigHolder> configData;
    public String screenName;

    public SplashViewModel(SplashRepository repository) {
        this.repository = repository;
        configData = repository.appContainer.configLiveData;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    /** Logs the screen's view. */
    public void trackScreen(String screenName) {
        setScreenName(screenName);
        Bundle bundle = BundleUtils.bundleOf("screen_name", screenName, "screen_class", screenName);
        App.firebaseAnalytics.logEvent("screen_view", bundle);
    }

    /** The chosen language: "En" or "Ar". */
    public String getLanguage() {
        return repository.getSelectedLanguage();
    }

    /** Keeps the language the user chose ("En" or "Ar"). */
    public void setLanguage(String language) {
        repository.appContainer.preferences.setLanguage(language);
    }

    /** Switches the app to the country, with its settings from the backend. */
    public LiveData<Result<ConfigHolder>> changeCountry(String country) {
        repository.trackEvent("ChangeCountry", "ChangeCountryOnWelcome", country, repository.getEventLabel(), "", false);
        return repository.appContainer.configManager.fetchCountryConfig(country);
    }
}
