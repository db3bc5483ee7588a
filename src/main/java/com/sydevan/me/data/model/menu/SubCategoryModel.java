package com.sydevan.me.data.model.menu;

/** A size (sub-category) a category offers; selected is 0 or 1. */
public class SubCategoryModel {
    private String name;
    private int selected;

    public String getName() {
        return name;
    }

    public int getSelected() {
        return selected;
    }
}
