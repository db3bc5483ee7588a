package com.sydevan.me.data.model;

import java.util.List;

/** An order type of the country config (DELIVERY, PICKUP, DINEIN...) with its order modes. */
public class AddressTypeConfig {
    private String type;
    private List<AddressSubType> subType;

    public String getType() {
        return type;
    }

    public List<AddressSubType> getSubType() {
        return subType;
    }
}
