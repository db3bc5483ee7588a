/*
 * Handles a click on one entry of a profile list. It records the entry's country name and the OTP
 * type on the fragment, shows progress, and sends an OTP request built from the entry's phone
 * number, country code and country name. SendOtpCallback posts the network reply into a new
 * MediatorLiveData, which is attached to the view model's otpResponse until its first value
 * arrives. That value is then passed to OtpResponseObserver.
 */
package app.shared;

import android.view.View;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.MultiProfileData;
import com.sydevan.me.data.model.OTPRequestModel;
import com.sydevan.me.ui.home.profile.ProfileFragment;
import com.sydevan.me.ui.onboarding.otp.OtpResponseData;

import java.util.List;

import app.core.lib.common.shared.util.ProfileRepository;
import app.core.lib.common.shared.util.ProfileViewModel;

public final class ProfileOtpClickListener implements View.OnClickListener {
    public final ProfileFragment fragment;
    public final List profiles;
    public final int position;

    public ProfileOtpClickListener(ProfileFragment fragment, List profiles, int position) {
        this.fragment = fragment;
        this.profiles = profiles;
        this.position = position;
    }

    // Requests an OTP for the phone number of the selected profile
    @Override
    public final void onClick(View view) {
        final List list = this.profiles;
        int i = this.position;
        // list.get(i) throws if position falls outside the list, and the cast requires every
        // element used to be a MultiProfileData.
        fragment.pendingCountryName = ((MultiProfileData) list.get(i)).getCountryName();
        fragment.pendingOtpType = "OTP";
        fragment.showProgress();
        ProfileViewModel viewModel = fragment.profileViewModel;
        String countryName = ((MultiProfileData) list.get(i)).getCountryName();
        String countryCode = ((MultiProfileData) list.get(i)).getCountryCode();
        String phoneNumber = ((MultiProfileData) list.get(i)).getPhoneNumber();
        String otpType = fragment.pendingOtpType;
        OTPRequestModel otpRequestModel = new OTPRequestModel(phoneNumber, countryCode, countryName, "PHONE", otpType, "");
        final MediatorLiveData<Event<OtpResponseData>> otpResponse = viewModel.otpResponse;
        ProfileRepository repository = viewModel.repository;
        // Each click creates a new source and adds it to otpResponse until its first value.
        // OtpResponseObserver receives whatever SendOtpCallback posts into that source.
        final MediatorLiveData source = new MediatorLiveData<>();
        ApiClient.getInstance().service.sendOTP(otpRequestModel).enqueue(new SendOtpCallback(repository, source));
        final Observer responseObserver = new OtpResponseObserver(viewModel);
        otpResponse.addSource(source, new Observer() {
            @Override
            public void onChanged(Object value) {
                // The source is removed before its value is forwarded, so any later value posted
                // into it is ignored. Each click therefore reaches OtpResponseObserver at most
                // once.
                otpResponse.removeSource(source);
                responseObserver.onChanged(value);
            }
        });
    }
}
