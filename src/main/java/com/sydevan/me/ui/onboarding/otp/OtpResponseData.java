package com.sydevan.me.ui.onboarding.otp;

/** The backend's answer to a code sent: the id to verify the code under, its message and the number it went to. */
public class OtpResponseData {
    private String otpId;
    private String message;
    private String phoneNumber;
    private String countryCode;

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getOtpId() {
        return otpId;
    }

    public String getMessage() {
        return message;
    }
}
