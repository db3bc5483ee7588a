package com.sydevan.me.data.model;

import java.util.List;

/**
 * A user as the backend sends it after a login or as the profile: id, name, email, phone with its
 * country code, the phone numbers (one a country), how the user signed in (PHONE, GOOGLE, FB,
 * GUEST), the session token, and whether a profile still has to be created (a new phone number) or
 * the email is verified.
 */
public class UserModel {
    private String userId;
    private String name;
    private String email;
    private String phnNo;
    private String countryCode;
    private String country;
    private List<MultiProfileData> phones;
    private String medium;
    private String token;
    private int isGuest;
    private boolean isNewUser;
    private boolean isEmailVerified;

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getPhnNo() {
        return phnNo;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountry() {
        return country;
    }

    public List<MultiProfileData> getPhones() {
        return phones;
    }

    public String getMedium() {
        return medium;
    }

    public String getToken() {
        return token;
    }

    /** 1 for a guest, 0 for a registered user. */
    public int getIsGuest() {
        return isGuest;
    }

    /** True when the phone number has no profile yet: it has to be created. */
    public boolean isNewUser() {
        return isNewUser;
    }

    public boolean isEmailVerified() {
        return isEmailVerified;
    }
}
