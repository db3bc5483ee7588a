package com.sydevan.me.data.model;

import java.util.List;

/** A group of a bundle product (a deal step or add-ons) and the product links offered in it. */
public class BundleProductOptions {
    private int id;
    private String title;
    private String subtitle;
    private int isAddon;
    private int minimumQty;
    private int maximumQty;
    private List<ProductLinks> productLinksList;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getIsAddon() {
        return isAddon;
    }

    public int getMinimumQty() {
        return minimumQty;
    }

    public int getMaximumQty() {
        return maximumQty;
    }

    public List<ProductLinks> getProductLinksList() {
        return productLinksList;
    }
}
