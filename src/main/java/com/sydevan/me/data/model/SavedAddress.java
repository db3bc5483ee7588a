package com.sydevan.me.data.model;

import com.sydevan.me.data.db.entity.Address;

/**
 * The order target the user chose: a delivery address or a store, by delivery type
 * (1 pickup, 2 delivery, 4 dine-in, 5 drive-thru).
 */
public class SavedAddress {
    private int deliveryType;
    private Address address;
    private Store store;

    public int getDeliveryType() {
        return deliveryType;
    }

    public Address getAddress() {
        return address;
    }

    public Store getStore() {
        return store;
    }
}
