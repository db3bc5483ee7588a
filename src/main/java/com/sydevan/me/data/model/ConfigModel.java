package com.sydevan.me.data.model;

import java.util.List;

/**
 * The app configuration's content: the texts of the app's error and update messages, and the
 * countries the app orders in.
 */
public class ConfigModel {
    private ErrorMessages errorMessages;
    private List<CountrySpecificValidation> countrySpecificValidation;

    public ErrorMessages getErrorMessages() {
        return errorMessages;
    }

    /** The countries the user may switch to. */
    public List<CountrySpecificValidation> getCountrySpecificValidation() {
        return countrySpecificValidation;
    }
}
