package com.sydevan.me.data.model;

/** The profile's edit sent to the backend: the new name. */
public class EditProfileRequest {
    private final String name;

    public EditProfileRequest(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
