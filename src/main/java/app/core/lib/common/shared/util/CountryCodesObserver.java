package app.core.lib.common.shared.util;

import androidx.lifecycle.Observer;

import java.util.ArrayList;

/** Keeps the profile's country codes followed; nothing on the screen shows them. */
public final class CountryCodesObserver implements Observer<ArrayList<String>> {

    public static final CountryCodesObserver INSTANCE = new CountryCodesObserver();

    private CountryCodesObserver() {
    }

    @Override
    public void onChanged(ArrayList<String> countryCodes) {
    }
}
