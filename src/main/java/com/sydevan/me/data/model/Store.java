package com.sydevan.me.data.model;

import com.sydevan.me.data.model.geocoder.Location;

/** A restaurant: its id, names, address, position and the order mode (address subtype) it serves. */
public class Store {
    private int storeId;
    private String name;
    private String localizedName;
    private String localizedAddress;
    private Location location;
    private String addressSubType;

    public int getStoreId() {
        return storeId;
    }

    public String getName() {
        return name;
    }

    public String getLocalizedName() {
        return localizedName;
    }

    public String getLocalizedAddress() {
        return localizedAddress;
    }

    public Location getLocation() {
        return location;
    }

    public String getAddressSubType() {
        return addressSubType;
    }
}
