package com.sydevan.me.data.model;

/** A store chosen as the order's target, as the backend registers it: its ids and order mode. */
public class StoreRegisterRequest {
    private final int storeId;
    private final String addressType;
    private final String subType;
    private final int areaId;

    public StoreRegisterRequest(int storeId, String addressType, String subType, int areaId) {
        this.storeId = storeId;
        this.addressType = addressType;
        this.subType = subType;
        this.areaId = areaId;
    }

    public int getStoreId() {
        return storeId;
    }
}
