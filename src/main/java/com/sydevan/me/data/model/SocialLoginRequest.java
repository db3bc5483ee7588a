package com.sydevan.me.data.model;

/** A login with a Google or Facebook account: its email, name, the account's id and the medium. */
public class SocialLoginRequest {
    private String email;
    private String name;
    private String socialKey;
    private String medium;

    public void setEmail(String email) {
        this.email = email;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSocialKey(String socialKey) {
        this.socialKey = socialKey;
    }

    public void setMedium(String medium) {
        this.medium = medium;
    }
}
