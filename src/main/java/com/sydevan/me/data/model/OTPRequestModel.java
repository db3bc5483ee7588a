package com.sydevan.me.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A one-time code asked for a phone number: the number (without its country code), the country's
 * dialling code and key, the medium ("PHONE"), what the code is for ("OTP") and an email (or "").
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
