package com.sydevan.me.data.model.order;

import com.pizzahutapp.R;
import com.sydevan.me.data.model.checkoutApi.OrderInfo;

import java.util.List;

import app.shared.AppResources;

/**
 * One order of the user's history, as its row shows it: id and reference, status, when it was
 * placed (milliseconds, as text), its image, the items' count and names, its total and its order
 * mode.
 */
public class OrderHistoryList {
    private String id;
    private String uOrderRef;
    private OrderStatus status;
    private String image;
    private String createdAt;
    private int quantity;
    private String name;
    private float productPrice;
    private Address address;

    public OrderHistoryList() {
    }

    /** The row of the order with the reference, known by it alone. */
    public OrderHistoryList(String reference) {
        id = reference;
        uOrderRef = reference;
    }

    /** The row of the order the details describe; its time is the moment it is made. */
    public OrderHistoryList(OrderInfo order) {
        id = order.getId();
        uOrderRef = order.getId();
        status = order.getStatus();
        image = "";
        createdAt = String.valueOf(System.currentTimeMillis());
        StringBuilder names = new StringBuilder();
        for (com.google.gson.JsonObject item : order.getItems()) {
            quantity += item.get("quantity").getAsInt();
            names.append(names.length() == 0 ? "" : ", ").append(item.get("name").getAsString());
        }
        name = names.toString();
        List<com.sydevan.me.data.model.Amount> amounts = order.getAmount();
        productPrice = amounts.get(amounts.size() - 1).getAmount();
        address = new Address();
        address.orderType = order.getOrderType();
    }

    public String getId() {
        return id;
    }

    /** The reference the user reads, e.g. ORD1001. */
    public String getuOrderRef() {
        return uOrderRef;
    }

    public OrderStatus getStatus() {
        return status;
    }

    public String getImage() {
        return image;
    }

    /** When it was placed, in milliseconds. */
    public String getCreatedAt() {
        return createdAt;
    }

    /** How many items it holds. */
    public int getQuantity() {
        return quantity;
    }

    /** The names of its items. */
    public String getName() {
        return name;
    }

    /** Its total. */
    public float getProductPrice() {
        return productPrice;
    }

    public Address getAddress() {
        return address;
    }

    /** Where the order goes: its order mode (DELIVERY, STORE, DINEIN, DRIVETHRU, CARHOP) and the address's tag and text. */
    public static class Address {
        public String orderType;
        public String tag;
        public String fullAddress;
    }

    /** The status of an order, from confirmation to delivery, with the text the user reads. */
    public enum OrderStatus {
        PENDING(R.string.status_pending),
        PLACED(R.string.status_placed),
        PREPARING(R.string.status_preparing),
        ON_THE_WAY(R.string.on_the_way),
        DELIVERED(R.string.status_delivered);

        private final int text;

        OrderStatus(int text) {
            this.text = text;
        }

        /** The status as the user reads it. */
        public String getSt() {
            return AppResources.getInstance().getString(text);
        }
    }
}
