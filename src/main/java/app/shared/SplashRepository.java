package app.shared;

import android.content.res.Configuration;
import android.os.Bundle;

import com.sydevan.me.App;

import java.util.Locale;

/** The start screens' data: the app container, the chosen language and analytics. */
public class SplashRepository {

    public final AppContainer appContainer;

    public SplashRepository(AppContainer appContainer) {
        this.appContainer = appContainer;
    }

    /** The language the user chose: "En" or "Ar". */
    public String getSelectedLanguage() {
        return appContainer.preferences.getAppLanguage();
    }

    /** Shows the app's texts in the chosen language from now on. */
    public void applyLanguage() {
        Locale locale = new Locale(getSelectedLanguage().toLowerCase(Locale.ENGLISH));
        Locale.setDefault(locale);
        Configuration config = App.appContext.getResources().getConfiguration();
        config.setLocale(locale);
        App.appContext.getResources().updateConfiguration(config, App.appContext.getResources().getDisplayMetrics());
    }

    /** The label events are sent with: the user type and the country. */
    public String getEventLabel() {
        return AnalyticsEvents.getUserType() + "_" + appContainer.preferences.getCountryKey();
    }

    /** Logs an event with its category, action, label, event label and value. */
    public void trackEvent(String category, String action, String label, String eventLabel, String value, boolean nonInteraction) {
        Bundle bundle = BundleUtils.bundleOf("EventCategory", category, "EventAction", action, "EventLabel",
                StringUtils.isEmpty(label) ? eventLabel : label, "EventValue", value);
        bundle.putBoolean("non_interaction", nonInteraction);
        App.firebaseAnalytics.logEvent(category, bundle);
    }
}
