package com.sydevan.me.data.model;

import java.util.List;

/** The signed-in user's profile as the backend sends it: id, name, email, phone and phone numbers, one a country. */
public class UserModel {
    private String userId;
    private String name;
    private String email;
    private String phone;
    private List<MultiProfileData> phones;

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public List<MultiProfileData> getPhones() {
        return phones;
    }
}
