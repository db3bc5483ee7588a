package com.sydevan.me.data.model;

import java.util.List;

/** A product offered inside a bundle group; selected is 0 or 1. */
public class ProductLinks {
    private int id;
    private String title;
    private String typeId;
    private float price;
    private int selected;
    private int selectionQty;
    private List<ConfigurableProductOption> configurableProductOptions;
    private List<SubOption> subOptionList;
    /** UI state while building a deal; never part of the JSON. */
    private transient DealListHelperUtil dealListHelperUtil;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getTypeId() {
        return typeId;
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

    public DealListHelperUtil getDealListHelperUtil() {
        return dealListHelperUtil;
    }
}
