package app.shared;

import androidx.lifecycle.Observer;

import com.sydevan.me.ui.onboarding.onboarding.OnBoardingFragment;

/** Whether a login request is in progress: the login screen shows its progress meanwhile. */
public class LoginStateObserver implements Observer<Boolean> {

    public final OnBoardingFragment fragment;

    public LoginStateObserver(OnBoardingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Boolean inProgress) {
        if (Boolean.TRUE.equals(inProgress)) {
            fragment.showProgress();
        } else {
            fragment.hideProgress();
        }
    }
}
