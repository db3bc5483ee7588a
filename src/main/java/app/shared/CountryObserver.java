package app.shared;

import androidx.lifecycle.Observer;

import com.sydevan.me.ui.onboarding.onboarding.OnBoardingFragment;

/**
 * The country's settings arrived after a switch: the login screen shows its code, flag, phone length
 * and example number, and whether it offers Google and Facebook login.
 */
public class CountryObserver implements Observer<String> {

    public final OnBoardingFragment fragment;

    public CountryObserver(OnBoardingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(String country) {
        new ConfigObserver(fragment).onChanged(AppContainer.getInstance().configManager.getConfig());
        fragment.showMobileNoHint();
    }
}
