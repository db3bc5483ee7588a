package com.sydevan.me.data.model.menu;

import com.sydevan.me.data.db.entity.ProductDbDto;

import java.util.List;

/**
 * A menu category (a tab of the menu) as the category list endpoint sends it, with its sizes. A
 * sub-category deal is loaded as one: its sizes, how many steps repeat after the first, and the
 * products of a size to choose from.
 */
public class CategoryModel {
    private int id;
    private int parentId;
    private String name;
    private String image;
    private String stepRepeat;
    private List<SubCategoryModel> subcategories;
    private List<ProductDbDto> products;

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

    /** How many steps follow the first one, as text ("1" for a deal of two). */
    public String getStepRepeat() {
        return stepRepeat;
    }

    public List<SubCategoryModel> getSubcategories() {
        return subcategories;
    }

    public List<ProductDbDto> getProducts() {
        return products;
    }
}
