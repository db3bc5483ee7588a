package com.sydevan.me.data.model;

import java.util.List;

/** The app configuration's content: the texts of the app's error and update messages, and the countries. */
public class ConfigModel {
    private ErrorMessages errorMessages;
    private List<CountrySpecificValidation> countrySpecificValidation;

    public ErrorMessages getErrorMessages() {
        return errorMessages;
    }

    /** The countries the app serves. */
    public List<CountrySpecificValidation> getCountrySpecificValidation() {
        return countrySpecificValidation;
    }
}
