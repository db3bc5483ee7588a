package com.sydevan.me.data.model;

import com.sydevan.me.data.model.geocoder.Location;

/**
 * A restaurant: its ids, names, address, position and the order mode (address subtype) it serves;
 * whether it takes orders now, its instructions and which order modes take advance orders; its
 * code, the order modes it offers (services) and the menu it serves.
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
    private String addressType;
    private String storeCode;
    private Services services;
    private int menuId;
    private int menuTempId;
    private String phone;

    /** The store's phone number. */
    public String getPhone() {
        return phone;
    }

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

    public void setAddressSubType(String addressSubType) {
        this.addressSubType = addressSubType;
    }

    /** The order type the store is chosen for (PICKUP, DINEIN, DRIVETHRU). */
    public String getAddressType() {
        return addressType;
    }

    public void setAddressType(String addressType) {
        this.addressType = addressType;
    }

    public void setDeliveryInstructions(String deliveryInstructions) {
        this.deliveryInstructions = deliveryInstructions;
    }

    /** The code a customer types or scans to find the store. */
    public String getStoreCode() {
        return storeCode;
    }

    public Services getServices() {
        return services;
    }

    public int getMenuId() {
        return menuId;
    }

    public int getMenuTempId() {
        return menuTempId;
    }

    /** The name the store drop-down shows. */
    @Override
    public String toString() {
        return localizedName;
    }

    /** Per order mode, 1 when the store offers it: delivery, pickup (tak), dine-in, drive-thru, carhop. */
    public static class Services {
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

    /** Per order mode, 1 when the store takes advance orders for it. */
    public static class AdvanceOrder extends Services {
    }
}
