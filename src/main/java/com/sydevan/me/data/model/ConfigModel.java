package com.sydevan.me.data.model;

/** The app configuration's content: the texts of the app's error and update messages. */
public class ConfigModel {
    private ErrorMessages errorMessages;

    public ErrorMessages getErrorMessages() {
        return errorMessages;
    }
}
