/*
 * Mirrors the observed language onto the login screen's layout direction: "ar", in any case, gives
 * right to left; any other value, null included, gives left to right.
 */
package app.shared;

import android.view.View;

import androidx.lifecycle.Observer;

import com.sydevan.me.ui.onboarding.onboarding.OnBoardingFragment;

/** The login screen's language: Arabic lays it out right to left. */
public class LanguageObserver implements Observer<String> {

    public final OnBoardingFragment fragment;

    public LanguageObserver(OnBoardingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(String language) {
        // The view is null before it is created or after it is destroyed; the change is then
        // skipped.
        if (fragment.getView() != null) {
            fragment.getView().setLayoutDirection("ar".equalsIgnoreCase(language) ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
        }
    }
}
