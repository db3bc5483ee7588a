/*
 * Carries a coupon's offer between Android components in a Parcel. The Parcel constructor reads
 * five strings and then the float, in exactly the order writeToParcel writes them.
 */
package com.sydevan.me.data.model.promotions;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A coupon's offer as the cart validation describes it: its code, rule name and terms (HTML), its
 * shipping method and coupon type ("2" with "flatrate_flatrate" is free delivery) and the cart
 * amount it needs.
 */
public class Deal implements Parcelable {
    private String couponCode;
    private String ruleName;
    private String temsAndConds;
    private String shippingMethod;
    private String couponType;
    private float minCartAmount;

    /**
     * Leaves every string null and minCartAmount at 0.
     */
    public Deal() {
    }

    /**
     * The reads must follow writeToParcel's order; if either side is reordered, every later value
     * lands in the wrong field.
     */
    protected Deal(Parcel in) {
        couponCode = in.readString();
        ruleName = in.readString();
        temsAndConds = in.readString();
        shippingMethod = in.readString();
        couponType = in.readString();
        minCartAmount = in.readFloat();
    }

    /**
     * Android's Parcelable machinery looks up this static field to rebuild a Deal, and it hands
     * the Parcel to the protected constructor.
     */
    public static final Creator<Deal> CREATOR = new Creator<Deal>() {
        @Override
        public Deal createFromParcel(Parcel in) {
            return new Deal(in);
        }

        @Override
        public Deal[] newArray(int size) {
            return new Deal[size];
        }
    };

    public String getCouponCode() {
        return couponCode;
    }

    public String getRuleName() {
        return ruleName;
    }

    public String getTemsAndConds() {
        return temsAndConds;
    }

    public String getShippingMethod() {
        return shippingMethod;
    }

    public String getCouponType() {
        return couponType;
    }

    public float getMinCartAmount() {
        return minCartAmount;
    }

    /**
     * Returns 0 because the Parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null string comes back as null, since Parcel's writeString and readString both accept
        // null.
        dest.writeString(couponCode);
        dest.writeString(ruleName);
        dest.writeString(temsAndConds);
        dest.writeString(shippingMethod);
        dest.writeString(couponType);
        dest.writeFloat(minCartAmount);
    }
}
