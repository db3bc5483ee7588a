package com.sydevan.me.data.model.checkoutApi;

import com.google.gson.annotations.SerializedName;

/** A time of a day an advance order can be placed for ("HH:mm"), and whether it is the one chosen. */
public class Slot {
    private String value;
    @SerializedName("default")
    private boolean isDefault;

    public String getValue() {
        return value;
    }

    public boolean getDefault() {
        return isDefault;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }
}
