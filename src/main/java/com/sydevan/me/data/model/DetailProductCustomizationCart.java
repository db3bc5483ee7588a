package com.sydevan.me.data.model;

import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;

/** A cart line to customize again on its product's screen. */
public class DetailProductCustomizationCart {
    private final CartTable cartTable;

    public DetailProductCustomizationCart(CartTable cartTable) {
        this.cartTable = cartTable;
    }

    public CartTable getCartTable() {
        return cartTable;
    }
}
