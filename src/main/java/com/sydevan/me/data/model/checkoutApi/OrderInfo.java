package com.sydevan.me.data.model.checkoutApi;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sydevan.me.data.db.entity.Address;
import com.sydevan.me.data.model.Amount;
import com.sydevan.me.data.model.PaymentOption;
import com.sydevan.me.data.model.Store;
import com.sydevan.me.data.model.order.OrderHistoryList;

import java.util.List;

/**
 * A placed order as the backend confirms it: id, items, amounts, payment, store and address; and
 * whether it is paid, or the page it is paid on. Loaded again later, also its status, when it was
 * placed and the slot it is scheduled for. It travels in a Bundle as its JSON.
 */
public class OrderInfo implements Parcelable {
    public static final Creator<OrderInfo> CREATOR = new Creator<OrderInfo>() {
        @Override
        public OrderInfo createFromParcel(Parcel in) {
            return new Gson().fromJson(in.readString(), OrderInfo.class);
        }

        @Override
        public OrderInfo[] newArray(int size) {
            return new OrderInfo[size];
        }
    };

    private String orderId;
    private String orderType;
    private OrderHistoryList.OrderStatus status;
    private String createdAt;
    private String scheduledFor;
    private long advanceTime;
    private List<JsonObject> items;
    private List<Amount> amount;
    private Amount vat;
    private PaymentOption payment;
    private Store store;
    private Address address;
    private boolean paid;
    private String paymentUrl;

    /** The order's id (its reference). */
    public String getId() {
        return orderId;
    }

    public OrderHistoryList.OrderStatus getStatus() {
        return status;
    }

    /** When it was placed, "yyyy-MM-dd HH:mm". */
    public String getCreatedAt() {
        return createdAt;
    }

    /** The slot a future order is scheduled for, or null for an order now. */
    public String getScheduledFor() {
        return scheduledFor;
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new Gson().toJson(this));
    }
}
