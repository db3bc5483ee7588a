package app.shared;

import androidx.lifecycle.Observer;

/**
 * Follows the configuration that holds the out-of-country alerts while the delivery screen shows,
 * so it loads; the screen reads the alerts when it needs them.
 */
public final class LocationAlertObserver implements Observer<ConfigHolder> {
    public static final LocationAlertObserver INSTANCE = new LocationAlertObserver();

    private LocationAlertObserver() {
    }

    @Override
    public void onChanged(ConfigHolder config) {
    }
}
