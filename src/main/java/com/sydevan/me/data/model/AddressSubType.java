package com.sydevan.me.data.model;

/** An order mode of the country config (e.g. delivery, STORE pickup, CARHOP, DINEIN): its type, name and icon. */
public class AddressSubType {
    private String type;
    private String localizedName;
    private String image;

    public String getType() {
        return type;
    }

    public String getLocalizedName() {
        return localizedName;
    }

    public String getImage() {
        return image;
    }
}
