/*
 * Stores one cart line as a Room row and as a Parcel. writeToParcel and the Parcel constructor
 * must keep the same field order. getCustomization and getCustomizationData split a deal line's
 * wrapped JSON into its two parts and fall back to the whole JSON for a plain line. The id, name,
 * category and type getters read the stored ProductDbDto, so they need product set.
 */
package com.sydevan.me.data.db.pizzahut.pizzahutEntity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.gson.JsonElement;
import com.sydevan.me.data.db.DbConverters;
import com.sydevan.me.data.db.entity.ProductDbDto;

/**
 * A line of the local cart (t_cart): the product, its chosen customization, quantity and prices.
 * The product's id, name, categories and type are read from the stored product. A deal's line
 * keeps with its choices the detail lines shown for them:
 * {"customization": {...}, "customizationData": [...]}.
 */
@Entity(tableName = "t_cart")
public class CartTable implements Parcelable, Cloneable {
    /**
     * With autoGenerate, a cartId of 0 lets Room assign the next id on insert.
     */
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

    public CartTable() {
    }

    /**
     * Ignored by Room, so Room builds rows through the no-argument constructor.
     */
    @Ignore
    protected CartTable(Parcel in) {
        // The reads must match writeToParcel one for one; a field added to one side only shifts
        // every value read after it.
        cartId = in.readInt();
        notAvailable = in.readByte() != 0;
        customization = DbConverters.toJson(in.readString());
        productId = in.readInt();
        langMenuIdCatIdProductId = in.readString();
        langMenuIdProductId = in.readString();
        cartTableProductId = in.readInt();
        prodId = in.readInt();
        // The product is rebuilt by ProductDbDto's CREATOR from its JSON.
        product = in.readParcelable(ProductDbDto.class.getClassLoader());
        quantity = in.readInt();
        orignalPrice = in.readFloat();
        sellingPrice = in.readFloat();
        isFromReorder = in.readInt();
    }

    public static final Creator<CartTable> CREATOR = new Creator<CartTable>() {
        @Override
        public CartTable createFromParcel(Parcel in) {
            return new CartTable(in);
        }

        @Override
        public CartTable[] newArray(int size) {
            return new CartTable[size];
        }
    };

    public int getProductId() {
        return productId;
    }

    /** The chosen options as JSON. */
    public String getCustomization() {
        // For a plain line such as {"size":1}, there is no "customizationData" key, so part is
        // null and the whole JSON is returned as text.
        JsonElement part = getCustomizationPart("customization");
        return part != null ? part.toString() : DbConverters.fromJson(customization);
    }

    /** The detail lines of a deal's choices as JSON, or null for a line without them. */
    public String getCustomizationData() {
        JsonElement part = getCustomizationPart("customizationData");
        return part != null ? part.toString() : null;
    }

    private JsonElement getCustomizationPart(String key) {
        // The wrapper is detected only by the "customizationData" key. An object that has it but
        // lacks the requested key yields null for that key.
        return customization != null && customization.isJsonObject() && customization.getAsJsonObject().has("customizationData")
                ? customization.getAsJsonObject().get(key) : null;
    }

    public void setNotAvailable(boolean notAvailable) {
        this.notAvailable = notAvailable;
    }

    public int getQuantity() {
        return quantity;
    }

    public float getSellingPrice() {
        return sellingPrice;
    }

    public int getId() {
        // Requires product to be set; a null product throws a NullPointerException here and in the
        // getters below.
        return product.getId();
    }

    public String getName() {
        return product.getName();
    }

    public int getCatId() {
        return product.getCatId();
    }

    public int getParentId() {
        return product.getParentId();
    }

    public String getProductTypeId() {
        return product.getTypeId();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // A shallow copy that shares the same customization JSON and product object, so changing
        // them through the copy changes the original.
        return super.clone();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(cartId);
        dest.writeByte((byte) (notAvailable ? 1 : 0));
        // A null customization must survive as whatever DbConverters.toJson reads back on the
        // other side.
        dest.writeString(DbConverters.fromJson(customization));
        dest.writeInt(productId);
        dest.writeString(langMenuIdCatIdProductId);
        dest.writeString(langMenuIdProductId);
        dest.writeInt(cartTableProductId);
        dest.writeInt(prodId);
        dest.writeParcelable(product, flags);
        dest.writeInt(quantity);
        dest.writeFloat(orignalPrice);
        dest.writeFloat(sellingPrice);
        dest.writeInt(isFromReorder);
    }
}
