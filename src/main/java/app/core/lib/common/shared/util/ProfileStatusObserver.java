package app.core.lib.common.shared.util;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.OTPRequestModel;
import com.sydevan.me.ui.home.profile.ProfileFragment;
import com.sydevan.me.ui.onboarding.otp.OtpResponseData;

/**
 * A code was sent for a number: its verification opens, for the number, its country and the kind
 * of code the verify row asked for.
 */
public class ProfileStatusObserver implements Observer<Event<OtpResponseData>> {

    public final ProfileFragment fragment;

    public ProfileStatusObserver(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Event<OtpResponseData> event) {
        if (event == null || event.isAlreadyHandled()) {
            return;
        }
        OtpResponseData sent = event.getData();
        fragment.hideProgress();
        fragment.host.openOtpVerification(new OTPRequestModel(sent.getPhoneNumber(), sent.getCountryCode(),
                fragment.pendingCountryName, "PHONE", fragment.pendingOtpType, ""), sent);
    }
}
