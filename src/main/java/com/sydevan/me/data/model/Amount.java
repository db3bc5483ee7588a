package com.sydevan.me.data.model;

/** One line of an order's amounts (a tax, a charge, the total), by type. */
public class Amount {
    private String type;
    private float amount;

    public String getType() {
        return type;
    }

    public float getAmount() {
        return amount;
    }
}
