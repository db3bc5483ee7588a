package com.sydevan.me.data.db.pizzahut.pizzahutEntity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.JsonElement;
import com.sydevan.me.data.db.entity.ProductDbDto;

/** A line of the local cart (t_cart): the product, its chosen customization, quantity and prices. */
@Entity(tableName = "t_cart")
public class CartTable {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "cart_id")
    public int cartId;
    public boolean notAvailable;
    public JsonElement customization;
    public int productId;
    public String langMenuIdCatIdProductId;
    public String langMenuIdProductId;
    public int cartTableProductId;
    public int prodId;
    @ColumnInfo(name = "product_json")
    public ProductDbDto product;
    public int quantity;
    public float orignalPrice;
    public float sellingPrice;
    public int isFromReorder;
}
