package com.sydevan.me.data.model;

import java.util.List;

import app.shared.MenuListItem;

/** A group of a bundle product (a deal step or add-ons) and the product links offered in it. */
public class BundleProductOptions implements MenuListItem {
    private int id;
    private String title;
    private String subtitle;
    private String image;
    private int isHidden;
    private int isAddon;
    private int minimumQty;
    private int maximumQty;
    private List<ProductLinks> productLinksList;

    /** Set once a link of this add-on group has been chosen while a deal is built. */
    public transient boolean isAddonSelected;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getImage() {
        return image;
    }

    /** 1 for a deal step that is not shown: its links always come with the deal. */
    public int getIsHidden() {
        return isHidden;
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
