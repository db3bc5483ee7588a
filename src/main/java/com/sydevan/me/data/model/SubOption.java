package com.sydevan.me.data.model;

/** A sub-choice of a bundle product link (e.g. a topping placement); selected is 0 or 1. */
public class SubOption {
    private int id;
    private int selected;

    public int getId() {
        return id;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }
}
