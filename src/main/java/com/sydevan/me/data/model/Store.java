package com.sydevan.me.data.model;

import com.sydevan.me.data.model.geocoder.Location;

/**
 * A restaurant: its ids, names, address, position and the order mode (address subtype) it serves;
 * whether it takes orders now, its instructions and which order modes take advance orders.
 */
public class Store {
    private String id;
    private int storeId;
    private int areaId;
    private boolean online;
    private String deliveryInstructions;
    private AdvanceOrder advanceOrder;
    private String name;
    private String localizedName;
    private String localizedAddress;
    private Location location;
    private String addressSubType;

    public String getId() {
        return id;
    }

    public int getStoreId() {
        return storeId;
    }

    public int getAreaId() {
        return areaId;
    }

    public boolean isOnline() {
        return online;
    }

    public String getDeliveryInstructions() {
        return deliveryInstructions;
    }

    public AdvanceOrder getAdvanceOrder() {
        return advanceOrder;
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

    /** Per order mode, 1 when the store takes advance orders for it. */
    public static class AdvanceOrder {
        private int del;
        private int tak;
        private int din;
        private int driveThru;
        private int carHop;

        public int getDel() {
            return del;
        }

        public int getTak() {
            return tak;
        }

        public int getDin() {
            return din;
        }

        public int getDriveThru() {
            return driveThru;
        }

        public int getCarHop() {
            return carHop;
        }
    }
}
