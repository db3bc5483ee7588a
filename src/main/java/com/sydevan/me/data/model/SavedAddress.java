package com.sydevan.me.data.model;

import com.sydevan.me.data.db.entity.Address;
import com.sydevan.me.data.model.geocoder.Location;

/**
 * The order target the user chose: a delivery address or a store, by delivery type
 * (1 pickup, 2 delivery, 3 a confirmed map location, 4 dine-in, 5 drive-thru), with the time it
 * was chosen.
 */
public class SavedAddress {
    private int deliveryType;
    private Address address;
    private Store store;
    private Location confirmedLocation;
    private long time;

    public SavedAddress() {
    }

    public SavedAddress(int deliveryType, Address address, Store store) {
        this.deliveryType = deliveryType;
        this.address = address;
        this.store = store;
        this.time = System.currentTimeMillis();
    }

    public int getDeliveryType() {
        return deliveryType;
    }

    public Address getAddress() {
        return address;
    }

    public Store getStore() {
        return store;
    }

    public Location getConfirmedLocation() {
        return confirmedLocation;
    }

    public void setDeliveryType(int deliveryType) {
        this.deliveryType = deliveryType;
    }

    public void setConfirmedLocation(Location confirmedLocation) {
        this.confirmedLocation = confirmedLocation;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /** When the target was chosen, in milliseconds. */
    public long getTime() {
        return time;
    }
}
