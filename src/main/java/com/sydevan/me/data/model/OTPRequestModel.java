package com.sydevan.me.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A request for a one-time code: the phone number (without its country code), the country's
 * dialling code ("+971") and key ("ae"), where the code goes (medium "PHONE" or "EMAIL"), what it
 * is for ("OTP", "ADD_NUMBER") and the email for an email code (or "").
 */
public class OTPRequestModel implements Parcelable {

    public static final Creator<OTPRequestModel> CREATOR = new Creator<OTPRequestModel>() {
        @Override
        public OTPRequestModel createFromParcel(Parcel in) {
            return new OTPRequestModel(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
        }

        @Override
        public OTPRequestModel[] newArray(int size) {
            return new OTPRequestModel[size];
        }
    };

    private final String phoneNumber;
    private final String countryCode;
    private final String countryName;
    private final String medium;
    private final String otpType;
    private final String email;

    public OTPRequestModel(String phoneNumber, String countryCode, String countryName, String medium, String otpType, String email) {
        this.phoneNumber = phoneNumber;
        this.countryCode = countryCode;
        this.countryName = countryName;
        this.medium = medium;
        this.otpType = otpType;
        this.email = email;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getMedium() {
        return medium;
    }

    public String getEmail() {
        return email;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(phoneNumber);
        dest.writeString(countryCode);
        dest.writeString(countryName);
        dest.writeString(medium);
        dest.writeString(otpType);
        dest.writeString(email);
    }
}
