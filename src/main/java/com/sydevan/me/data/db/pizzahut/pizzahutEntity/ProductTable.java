package com.sydevan.me.data.db.pizzahut.pizzahutEntity;

/** A product's local state kept beside the menu: whether the user marked it favourite. */
public class ProductTable {
    public boolean isFavorite;

    public boolean isFavorite() {
        return isFavorite;
    }
}
