package com.sydevan.me.data.model;

/** The phone number a user's profile holds in one country. */
public class MultiProfileData {
    /** The country's key ("ae"). */
    private String countryName;
    private String countryCode;
    private String phoneNumber;
    /** 1 once the number is verified by a one-time code. */
    private int isPhoneVerified;

    public String getCountryName() {
        return countryName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public int getIsPhoneVerified() {
        return isPhoneVerified;
    }
}
