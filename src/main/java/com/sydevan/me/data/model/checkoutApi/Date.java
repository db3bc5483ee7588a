package com.sydevan.me.data.model.checkoutApi;

import com.google.gson.annotations.SerializedName;

/** A day an advance order can be placed for ("yyyy-MM-dd"), and whether it is the one chosen. */
public class Date {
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
