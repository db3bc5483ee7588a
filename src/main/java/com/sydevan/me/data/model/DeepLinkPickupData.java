package com.sydevan.me.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A deep link's details: the order mode, country, store (by id, or by its number), coupon to
 * apply, extra details, and the sub-menu and product to open or add.
 */
public class DeepLinkPickupData implements Parcelable {
    private final String type;
    private final String countryId;
    private final String storeId;
    private final String autoApplyCoupon;
    private final String extraDetails;
    private final boolean isStoreId;
    private final String subMenuId;
    private final String productId;

    public DeepLinkPickupData(String type, String countryId, String storeId, String autoApplyCoupon, String extraDetails,
                              boolean isStoreId, String subMenuId, String productId) {
        this.type = type;
        this.countryId = countryId;
        this.storeId = storeId;
        this.autoApplyCoupon = autoApplyCoupon;
        this.extraDetails = extraDetails;
        this.isStoreId = isStoreId;
        this.subMenuId = subMenuId;
        this.productId = productId;
    }

    public String getType() {
        return type;
    }

    public String getCountryId() {
        return countryId;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getAutoApplyCoupon() {
        return autoApplyCoupon;
    }

    public String getExtraDetails() {
        return extraDetails;
    }

    /** True when getStoreId() is the store's id, false when it is the store's number. */
    public boolean isStoreId() {
        return isStoreId;
    }

    public String getSubMenuId() {
        return subMenuId;
    }

    public String getProductId() {
        return productId;
    }

    protected DeepLinkPickupData(Parcel in) {
        this(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(),
                in.readInt() == 1, in.readString(), in.readString());
    }

    public static final Creator<DeepLinkPickupData> CREATOR = new Creator<DeepLinkPickupData>() {
        @Override
        public DeepLinkPickupData createFromParcel(Parcel in) {
            return new DeepLinkPickupData(in);
        }

        @Override
        public DeepLinkPickupData[] newArray(int size) {
            return new DeepLinkPickupData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /** Writes the fields in the order the Parcel constructor reads them. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(countryId);
        dest.writeString(storeId);
        dest.writeString(autoApplyCoupon);
        dest.writeString(extraDetails);
        dest.writeInt(isStoreId ? 1 : 0);
        dest.writeString(subMenuId);
        dest.writeString(productId);
    }
}
