package com.sydevan.me.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An add-to-cart deep link's details: the order mode, country, store, coupon, extra details,
 * whether it came from a pickup link, and the sub-menu and product to add.
 */
public class DeepLinkPickupData implements Parcelable {
    public final String type;
    public final String countryId;
    public final String storeId;
    public final String couponCode;
    public final String extraDetails;
    public final boolean fromPickup;
    public final String subMenuId;
    public final String productId;

    public DeepLinkPickupData(String type, String countryId, String storeId, String couponCode, String extraDetails,
                              boolean fromPickup, String subMenuId, String productId) {
        this.type = type;
        this.countryId = countryId;
        this.storeId = storeId;
        this.couponCode = couponCode;
        this.extraDetails = extraDetails;
        this.fromPickup = fromPickup;
        this.subMenuId = subMenuId;
        this.productId = productId;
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
        dest.writeString(couponCode);
        dest.writeString(extraDetails);
        dest.writeInt(fromPickup ? 1 : 0);
        dest.writeString(subMenuId);
        dest.writeString(productId);
    }
}
