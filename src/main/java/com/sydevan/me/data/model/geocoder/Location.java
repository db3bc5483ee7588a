/*
 * Holds a latitude and longitude as doubles. Both read 0.0 until they are written through setLat
 * and setLng, which store the value as given.
 */
package com.sydevan.me.data.model.geocoder;

/** A map position. */
public class Location {
    private double latitude;
    private double longitude;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLat(double latitude) {
        this.latitude = latitude;
    }

    public void setLng(double longitude) {
        this.longitude = longitude;
    }
}
