package com.sydevan.me.data.db.pizzahut.pizzahutEntity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.nio.charset.StandardCharsets;

/**
 * The customization chosen for a product (t_customization), kept by the product's table id, with
 * the price the customized product sells at: the chosen options as JSON (customizationUiDtoV1) and,
 * for a deal, the detail lines shown for them as JSON text (customizationUiDto).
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

    public String getCustomization() {
        return customizationUiDtoV1;
    }

    public String getCustomizationData() {
        return customizationUiDto == null ? null : new String(customizationUiDto, StandardCharsets.UTF_8);
    }
}
