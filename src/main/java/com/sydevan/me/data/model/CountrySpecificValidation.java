package com.sydevan.me.data.model;

/** A country the user may switch to: its key, full name and default dialling code. */
public class CountrySpecificValidation {
    private String country;
    private String fullCountryName;
    private String defaultCCode;

    public String getCountry() {
        return country;
    }

    public String getFullCountryName() {
        return fullCountryName;
    }

    public String getDefaultCCode() {
        return defaultCCode;
    }
}
