package app.shared;

import androidx.lifecycle.Observer;

import com.pizzahutapp.R;
import com.sydevan.me.data.model.UserModel;
import com.sydevan.me.ui.onboarding.onboarding.OnBoardingFragment;
import com.sydevan.me.ui.onboarding.splash.SplashVideoFragment;

/**
 * The user a guest or social login signed in. On the welcome screen a failed guest login (null)
 * shows the error. On the login screen a guest goes on as a skipped login, a social user without a
 * phone to profile creation, others as signed in.
 */
public class UserObserver implements Observer<UserModel> {

    public final SplashVideoFragment splashFragment;
    public final OnBoardingFragment loginFragment;

    public UserObserver(SplashVideoFragment fragment) {
        this.splashFragment = fragment;
        this.loginFragment = null;
    }

    public UserObserver(OnBoardingFragment fragment) {
        this.splashFragment = null;
        this.loginFragment = fragment;
    }

    @Override
    public void onChanged(UserModel user) {
        if (splashFragment != null) {
            splashFragment.hideProgress();
            if (user == null) {
                splashFragment.showMessage(splashFragment.getString(R.string.txt_something_went_wrong));
            }
        } else if (user != null) {
            // Handled once: a login screen made again later does not sign the user in again.
            loginFragment.loginViewModel.userLiveData.setValue(null);
            loginFragment.hideProgress();
            if (user.getIsGuest() == 1) {
                loginFragment.host.onSkipLogin();
            } else if (StringUtils.isEmpty(user.getPhnNo())) {
                loginFragment.host.onPhoneRequired("SOCIAL");
            } else {
                loginFragment.host.onLoginSuccess(user);
            }
        }
    }
}
