package com.sydevan.me.ui.onboarding.otp;

/** The backend's answer to a code sent: the id to verify the code under and its message. */
public class OtpResponseData {
    private String otpId;
    private String message;

    public String getOtpId() {
        return otpId;
    }

    public String getMessage() {
        return message;
    }
}
