package com.sydevan.me.data.model;

import java.util.List;

/**
 * Whether an order mode (its type, such as DELIVERY) shows and takes advance orders, and the ids of
 * the payment methods an advance order may use.
 */
public class AdvanceOrderServiceStatus {
    private String type;
    private boolean visible;
    private boolean enable;
    private List<Integer> paymentMethods;

    public String getType() {
        return type;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isEnable() {
        return enable;
    }

    public List<Integer> getPaymentMethods() {
        return paymentMethods;
    }
}
