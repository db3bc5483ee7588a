package com.sydevan.me.data.model.menu;

import java.util.List;

/** A menu category (a tab of the menu) as the category list endpoint sends it, with its sizes. */
public class CategoryModel {
    private int id;
    private int parentId;
    private String name;
    private String image;
    private List<SubCategoryModel> subcategories;

    public int getId() {
        return id;
    }

    public int getParentId() {
        return parentId;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public List<SubCategoryModel> getSubcategories() {
        return subcategories;
    }
}
