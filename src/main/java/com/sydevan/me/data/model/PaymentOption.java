package com.sydevan.me.data.model;

/** A way to pay for an order, by name. */
public class PaymentOption {
    private String name;

    public String getName() {
        return name;
    }
}
