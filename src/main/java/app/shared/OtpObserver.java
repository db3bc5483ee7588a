package app.shared;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.ui.onboarding.onboarding.OnBoardingFragment;

/** The code was sent to the login screen's phone: the code screen opens (a code sent again stays there). */
public class OtpObserver implements Observer<Event<String>> {

    public final OnBoardingFragment fragment;

    public OtpObserver(OnBoardingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Event<String> otpId) {
        if (otpId == null || otpId.isAlreadyHandled() || fragment.loginViewModel.isResendOtp) {
            return;
        }
        fragment.hideProgress();
        fragment.host.onLoginOptionsChanged(fragment.fromLaunch, false, true, false, otpId.getData(), null, false, "PHONE");
    }
}
