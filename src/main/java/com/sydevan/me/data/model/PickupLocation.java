package com.sydevan.me.data.model;

import java.util.List;

/** A city of the pickup screens' drop-down: its name and the stores in it. */
public class PickupLocation {
    private String name;
    private String localizedName;
    private List<Store> stores;

    public String getName() {
        return name;
    }

    public String getLocalizedName() {
        return localizedName;
    }

    public List<Store> getStores() {
        return stores;
    }

    /** The name the drop-down shows. */
    @Override
    public String toString() {
        return localizedName;
    }
}
