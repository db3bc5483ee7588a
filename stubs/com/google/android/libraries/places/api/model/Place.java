// Stand-in for the Places SDK's Place (the Places SDK needs Google's servers): a place with its
// position.
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

/** A place: its id, name, address and position. */
public final class Place {
    private final String id;
    private final String name;
    private final String address;
    private final LatLng latLng;

    /** The parts of a place a lookup asks for. */
    public enum Field { ID, NAME, ADDRESS, LAT_LNG }

    public Place(String id, String name, String address, LatLng latLng) {
        this.id = id;
        this.name = name;
        this.address = address;
        this.latLng = latLng;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public LatLng getLatLng() {
        return latLng;
    }
}
