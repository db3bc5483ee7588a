package com.sydevan.me.data.model;

import java.util.Map;

/**
 * One variant of a configurable product (e.g. a medium thin-crust pizza): its sku, its prices and
 * the option chosen in each option group, by the group's id.
 */
public class Item {
    private int id;
    private String sku;
    private float price;
    private float finalSpecialPrice;
    private Map<String, Integer> variants;

    public int getId() {
        return id;
    }

    public String getSku() {
        return sku;
    }

    /** The price before any discount. */
    public float getPrice() {
        return price;
    }

    /** The price to pay. */
    public float getFinalSpecialPrice() {
        return finalSpecialPrice;
    }

    public Map<String, Integer> getVariants() {
        return variants;
    }
}
