package com.sydevan.me.data.db.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.gson.JsonElement;
import com.sydevan.me.data.db.DbConverters;
import com.sydevan.me.data.model.AvailableDaySlot;
import com.sydevan.me.data.model.BundleProductOptions;
import com.sydevan.me.data.model.ConfigurableProductOption;

import java.util.ArrayList;
import java.util.List;

import app.core.common.shared.support.util.SubCategoryListHelper;

/**
 * A menu product as the backend sends it and as t_product_menu stores it, one row per language,
 * menu and category. It travels in Bundles as its JSON.
 */
@Entity(tableName = "t_product_menu")
public class ProductDbDto implements Parcelable, Cloneable {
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
    public AvailableDaySlot availableDaySlot;
    public List<ConfigurableProductOption> configurableProductOptions;
    public JsonElement itemsList;
    public int inSide;
    public List<BundleProductOptions> bundleProductOptions;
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

    /** The name of the menu category the product was opened from. */
    @Ignore
    public String categoryName;
    /** The order modes the product is offered in, resolved from its services for the menu. */
    @Ignore
    public transient List<String> mServiceModeList;
    /** A deal's steps that are not shown, split from its bundle options when the deal is shown. */
    @Ignore
    public List<BundleProductOptions> hideBundleProductOptions;
    /** UI state while the product is chosen as a sub-category step. */
    @Ignore
    public transient SubCategoryListHelper subCategoryListHelperUtil;
    /** The height of the product's row on screen once measured, 0 before. */
    @Ignore
    public transient int height;

    public static final Creator<ProductDbDto> CREATOR = new Creator<ProductDbDto>() {
        @Override
        public ProductDbDto createFromParcel(Parcel in) {
            return DbConverters.toProduct(in.readString());
        }

        @Override
        public ProductDbDto[] newArray(int size) {
            return new ProductDbDto[size];
        }
    };

    public int getId() {
        return id;
    }

    public int getCatId() {
        return catId;
    }

    public void setCatId(int catId) {
        this.catId = catId;
    }

    public int getParentId() {
        return parentId;
    }

    public String getName() {
        return name;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getImage() {
        return image;
    }

    public String getImageThumbnail() {
        return imageThumbnail;
    }

    public float getOriginalPrice() {
        return originalPrice;
    }

    public float getSpecialPrice() {
        return specialPrice;
    }

    /** The price the product sells at: the special price when there is one, else the original price. */
    public float getSpecialOriginalPrice() {
        return specialPrice > 0 ? specialPrice : originalPrice;
    }

    public int getQty() {
        return Qty;
    }

    public void setQty(int qty) {
        Qty = qty;
    }

    public JsonElement getServices() {
        return services;
    }

    public AvailableDaySlot getAvailableDaySlot() {
        return availableDaySlot;
    }

    public List<ConfigurableProductOption> getConfigurableProductOptions() {
        return configurableProductOptions;
    }

    public List<BundleProductOptions> getBundleProductOptions() {
        return bundleProductOptions;
    }

    public void setBundleProductOptions(ArrayList<BundleProductOptions> bundleProductOptions) {
        this.bundleProductOptions = bundleProductOptions;
    }

    public List<BundleProductOptions> getHideBundleProductOptions() {
        return hideBundleProductOptions;
    }

    public void setHideBundleProductOptions(ArrayList<BundleProductOptions> hideBundleProductOptions) {
        this.hideBundleProductOptions = hideBundleProductOptions;
    }

    public int getHeight() {
        return height;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setmServiceModeList(List<String> mServiceModeList) {
        this.mServiceModeList = mServiceModeList;
    }

    public SubCategoryListHelper getSubCategoryListHelperUtil() {
        return subCategoryListHelperUtil;
    }

    public void setSubCategoryListHelperUtil(SubCategoryListHelper subCategoryListHelperUtil) {
        this.subCategoryListHelperUtil = subCategoryListHelperUtil;
    }

    /** A deep copy through the product's JSON; the UI state it carries is not copied. */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return DbConverters.toProduct(DbConverters.fromProduct(this));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(DbConverters.fromProduct(this));
    }
}
