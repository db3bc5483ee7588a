package com.sydevan.me.data.db.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.JsonElement;

import java.util.List;

/** A menu product as the backend sends it and as t_product_menu stores it, one row per language, menu and category. */
@Entity(tableName = "t_product_menu")
public class ProductDbDto {
    public int catId;
    public String langMenuIdCatId;
    @PrimaryKey
    @NonNull
    public String langMenuIdCatIdProductId = "";
    public String langMenuIdProductId;
    public String langMenuId;
    public int id;
    public int position;
    public String name;
    public String longDesc;
    public String shortDesc;
    public float originalPrice;
    public float specialPrice;
    public String currency;
    public JsonElement services;
    public List<Integer> categories;
    public JsonElement assets;
    public String slug;
    public String qrcode;
    public String createdAt;
    public String updatedAt;
    public String breadcrumb;
    public String metaTitle;
    public JsonElement metaKeyword;
    public JsonElement custom;
    public int selectedItem;
    public int sku;
    public String typeId;
    public JsonElement availableDaySlot;
    public JsonElement configurableProductOptions;
    public JsonElement itemsList;
    public int inSide;
    public JsonElement bundleProductOptions;
    public String imageSmall;
    public String imageThumbnail;
    public String image;
    public int taxClassId;
    public int virtualGroup;
    public int visibility;
    public int associative;
    public int Qty;
    public int viewIdentifier;
    public int menuId;
    public String language;
    public String originalTypeId;
    public int sdmId;
    public int promoId;
    public int isFromLocalDb;
    public String country;
    public int menuTempId;
    public boolean isFav;
    public boolean isPreviouslyOrder;
    public int parentId;
    public JsonElement constraintList;
    public String categoryCode;
}
