package com.sydevan.me.data.model;

import java.util.HashMap;

/** The app's labels of the cart's amount types (SUB_TOTAL, SHIPPING, TOTAL...), by type. */
public class Localization {
    private final HashMap<String, String> cartAmountHashmap;

    public Localization(HashMap<String, String> cartAmountHashmap) {
        this.cartAmountHashmap = cartAmountHashmap;
    }

    public HashMap<String, String> getCartAmountHashmap() {
        return cartAmountHashmap;
    }
}
