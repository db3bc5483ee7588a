package com.sydevan.me.data.model.checkoutApi;

import com.google.gson.JsonObject;
import com.sydevan.me.data.db.entity.Address;
import com.sydevan.me.data.model.Amount;
import com.sydevan.me.data.model.PaymentOption;
import com.sydevan.me.data.model.Store;

import java.util.List;

/**
 * A placed order as the backend confirms it: id, items, amounts, payment, store and address; and
 * whether it is paid, or the page it is paid on.
 */
public class OrderInfo {
    private String orderId;
    private String orderType;
    private long advanceTime;
    private List<JsonObject> items;
    private List<Amount> amount;
    private Amount vat;
    private PaymentOption payment;
    private Store store;
    private Address address;
    private boolean paid;
    private String paymentUrl;

    public String getOrderId() {
        return orderId;
    }

    public String getOrderType() {
        return orderType;
    }

    /** When the order is scheduled for (0 for an order now). */
    public long getAdvanceTime() {
        return advanceTime;
    }

    public List<JsonObject> getItems() {
        return items;
    }

    public List<Amount> getAmount() {
        return amount;
    }

    public Amount getVat() {
        return vat;
    }

    public PaymentOption getPayment() {
        return payment;
    }

    public Store getStore() {
        return store;
    }

    public Address getAddress() {
        return address;
    }

    public boolean isPaid() {
        return paid;
    }

    /** The payment provider's page the order is paid on, or null for an order paid already or on delivery. */
    public String getPaymentUrl() {
        return paymentUrl;
    }
}
