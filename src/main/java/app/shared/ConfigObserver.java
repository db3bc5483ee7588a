/*
 * Refreshes one screen when the app configuration changes, choosing it by which constructor built
 * the observer. The welcome screen only redraws its country. The login screen also applies the
 * phone length and the social-login switch, both read from the app preferences.
 */
package app.shared;

import android.text.InputFilter;
import android.view.View;

import androidx.lifecycle.Observer;

import com.sydevan.me.ui.onboarding.onboarding.OnBoardingFragment;
import com.sydevan.me.ui.onboarding.splash.SplashVideoFragment;

/**
 * The app configuration arrived: the welcome and login screens show the selected country again;
 * the login screen also its phone length and whether Google and Facebook login are offered.
 */
public class ConfigObserver implements Observer<ConfigHolder> {

    public final SplashVideoFragment splashFragment;
    public final OnBoardingFragment loginFragment;

    public ConfigObserver(SplashVideoFragment fragment) {
        this.splashFragment = fragment;
        this.loginFragment = null;
    }

    public ConfigObserver(OnBoardingFragment fragment) {
        this.splashFragment = null;
        this.loginFragment = fragment;
    }

    @Override
    public void onChanged(ConfigHolder config) {
        // One of the two fragment fields is always null, so testing splashFragment alone picks the
        // screen.
        if (splashFragment != null) {
            splashFragment.updateCountryDisplay();
        } else {
            loginFragment.updateCountryDisplay();
            // setFilters replaces any filters already on the field, so typing stops at the phone
            // length the preferences now hold.
            loginFragment.etMobileNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(AppPreferences.getInstance().getPhoneLength())});
            // A missing ENABLE_SOCIAL_LOGIN key counts as enabled, so both social views stay
            // visible until the preferences store false.
            boolean socialLoginEnabled = AppPreferences.getInstance().sharedPreferences.getBoolean("ENABLE_SOCIAL_LOGIN", true);
            loginFragment.socialLoginHeader.setVisibility(socialLoginEnabled ? View.VISIBLE : View.GONE);
            loginFragment.socialLogins.setVisibility(socialLoginEnabled ? View.VISIBLE : View.GONE);
        }
    }
}
