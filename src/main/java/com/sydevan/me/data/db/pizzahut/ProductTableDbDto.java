package com.sydevan.me.data.db.pizzahut;

import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CustomizationTable;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.ProductTable;

import java.util.List;

/** One product's local rows together: its product table row, its cart lines and its customization. */
public class ProductTableDbDto {
    public ProductTable productTable;
    public List<CartTable> carts;
    public CustomizationTable customization;

    public ProductTable getProductTable() {
        return productTable;
    }

    public List<CartTable> getCarts() {
        return carts;
    }

    public CustomizationTable getCustomization() {
        return customization;
    }
}
