package com.sydevan.me.data.cartModel;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

/** The cart as the backend validated and keeps it: its items and when it last changed. */
public class CartValidationResModel {
    private long cartUpdatedAt;
    private List<JsonElement> items = new ArrayList<>();

    public long getCartUpdatedAt() {
        return cartUpdatedAt;
    }

    public List<JsonElement> getItems() {
        return items;
    }
}
