package com.sydevan.me.data.model.suggestion;

import com.sydevan.me.data.db.entity.ProductDbDto;

import java.util.List;

/** The cart's add-ons row: the products offered to add to the order. */
public class AddOnsCartItem {
    private final List<ProductDbDto> products;

    public AddOnsCartItem(List<ProductDbDto> products) {
        this.products = products;
    }

    public List<ProductDbDto> getProducts() {
        return products;
    }
}
