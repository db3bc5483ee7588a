package com.sydevan.me.ui.home.profile.addnumber;

import androidx.lifecycle.ViewModel;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.OTPRequestModel;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.ValidationError;
import com.sydevan.me.ui.onboarding.otp.OtpResponseData;

import app.shared.AppContainer;
import app.shared.LiveEvent;

/** The add-number screen's state: the number's check and the code sent for it. */
public class AddNumberViewModel extends ViewModel {

    /** The number's error, to be shown once. */
    public final LiveEvent<Event<ValidationError>> mobileNumberError = new LiveEvent<>();
    /** The code sent for the number, or why it was not, to be handled once. */
    public final LiveEvent<Event<Result<OtpResponseData>>> otpSent = new LiveEvent<>();
    /** The request the last code was sent with. */
    public OTPRequestModel request;

    /**
     * Checks the number (empty, or not the country's mobile pattern); a valid one gets a code sent,
     * to be verified before it joins the profile.
     */
    public void submitMobileNumber(String countryCode, String mobileNumber) {
        AppContainer container = AppContainer.getInstance();
        if (mobileNumber.isEmpty()) {
            mobileNumberError.setValue(new Event<>(ValidationError.EMPTY_DATA));
            return;
        }
        if (!mobileNumber.matches(container.preferences.getMobileRegex())) {
            mobileNumberError.setValue(new Event<>(ValidationError.INCORRECT_LENGTH));
            return;
        }
        request = new OTPRequestModel(mobileNumber, countryCode, container.preferences.getCountryKey(), "PHONE", "ADD_NUMBER", "");
        container.apiClient.service.sendOTP(request).enqueue(new NetworkCallback<OtpResponseData>() {
            @Override
            public void onResponse(Result<OtpResponseData> result) {
                otpSent.setValue(new Event<>(result));
            }
        });
    }
}
