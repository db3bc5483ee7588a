package com.sydevan.me.data.model;

/**
 * A country the user may switch to: its key, full name, default dialling code and its area, a
 * polygon of [latitude, longitude] points.
 */
public class CountrySpecificValidation {
    private String country;
    private String fullCountryName;
    private String defaultCCode;
    private java.util.List<java.util.List<Double>> polygon;

    public java.util.List<java.util.List<Double>> getPolygon() {
        return polygon;
    }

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
