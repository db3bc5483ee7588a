package com.sydevan.me.data.model.homeresponse;

/** What tapping a home banner does: its type (category, product, subcategory, favourite, video) and the ids of its target. */
public class CtaAction {
    private int id;
    private String type;
    private int categoryId;

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public int getCategoryId() {
        return categoryId;
    }
}
