package com.sydevan.me.data.model;

/** A signed-in user's profile: name, email and phone. */
public class UserModel {
    private String name;
    private String email;
    private String phone;

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }
}
