package com.sydevan.me.data.model;

/** An order mode of the country config (e.g. delivery, STORE pickup, CARHOP, DINEIN): its type, name, icon and whether it is offered. */
public class AddressSubType {
    private String type;
    private String localizedName;
    private String image;
    private boolean enable = true;

    public String getType() {
        return type;
    }

    public String getLocalizedName() {
        return localizedName;
    }

    public String getImage() {
        return image;
    }

    public boolean isEnable() {
        return enable;
    }
}
