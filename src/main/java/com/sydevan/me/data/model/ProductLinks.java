package com.sydevan.me.data.model;

import com.google.gson.JsonElement;

import java.util.List;

import app.shared.DealListHelper;

/**
 * A product offered inside a bundle group; selected is 0 or 1 in a one-choice group and the count
 * chosen in a deal step. A deal's item may be customized: a configurable item has its own option
 * groups and variants (itemsList), a bundle item its own bundle groups.
 */
public class ProductLinks {
    private int id;
    private String title;
    private String typeId;
    private String image;
    private float price;
    private int selected;
    private int selectionQty;
    private List<ConfigurableProductOption> configurableProductOptions;
    private List<SubOption> subOptionList;
    private List<BundleProductOptions> bundleProductOptions;
    /** The variants of a configurable item, as the product's itemsList. */
    private JsonElement itemsList;
    /** The height of the item's row on screen once measured, 0 before. */
    private transient int height;
    /** UI state while building a deal; never part of the JSON. */
    private transient DealListHelper dealListHelperUtil;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getImage() {
        return image;
    }

    /** The extra price of choosing this product in its group. */
    public float getPrice() {
        return price;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    /** How many of this product are chosen in a quantity group. */
    public int getSelectionQty() {
        return selectionQty;
    }

    public void setSelectionQty(int selectionQty) {
        this.selectionQty = selectionQty;
    }

    public List<ConfigurableProductOption> getConfigurableProductOptions() {
        return configurableProductOptions;
    }

    public List<SubOption> getSubOptionList() {
        return subOptionList;
    }

    public List<BundleProductOptions> getBundleProductOptions() {
        return bundleProductOptions;
    }

    public JsonElement getItemsList() {
        return itemsList;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public DealListHelper getDealListHelperUtil() {
        return dealListHelperUtil;
    }

    public void setDealListHelperUtil(DealListHelper dealListHelperUtil) {
        this.dealListHelperUtil = dealListHelperUtil;
    }
}
