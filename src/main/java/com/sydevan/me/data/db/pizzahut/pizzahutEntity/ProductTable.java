package com.sydevan.me.data.db.pizzahut.pizzahutEntity;

import androidx.room.ColumnInfo;

/**
 * A product's local state kept beside the menu: whether the user marked it favourite and the
 * quantity kept with its menu row.
 */
public class ProductTable {
    @ColumnInfo(name = "isFav")
    public boolean isFavorite;

    @ColumnInfo(name = "Qty")
    public int quantity;

    public int getQuantity() {
        return quantity;
    }

    public boolean isFavorite() {
        return isFavorite;
    }
}
