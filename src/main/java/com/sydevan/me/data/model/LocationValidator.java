package com.sydevan.me.data.model;

/** The answer to a location or store check: the store that serves the order. */
public class LocationValidator {
    private Store store;

    public Store getStore() {
        return store;
    }
}
