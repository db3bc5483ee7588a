/*
 * Holds one size option: its id, name and image, plus a selected flag kept as an int that callers
 * set and read back.
 */
package com.sydevan.me.data.model.menu;

/** A size (sub-category) a category offers; selected is 0 or 1. */
public class SubCategoryModel {
    private int id;
    private String name;
    private String image;
    private int selected;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public int getSelected() {
        return selected;
    }

    /**
     * Stores the value as given; nothing here limits it to 0 or 1.
     */
    public void setSelected(int selected) {
        this.selected = selected;
    }
}
