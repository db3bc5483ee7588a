package com.sydevan.me.data.db.pizzahut.pizzahutEntity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * The customization chosen for a product (t_customization), kept by the product's table id, with
 * the price the customized product sells at.
 */
@Entity(tableName = "t_customization")
public class CustomizationTable {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "customization_id")
    public int customizationId;
    public int customizationTableProductId;
    public byte[] customizationUiDto;
    public int isAddOnAdded;
    public String customizationUiDtoV1;
    public float sellingPrice;

    public float getSellingPrice() {
        return sellingPrice;
    }
}
