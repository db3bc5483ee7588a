package com.sydevan.me.data.cartModel;

import com.google.gson.JsonObject;
import com.sydevan.me.data.model.Amount;
import com.sydevan.me.data.model.promotions.Deal;

import java.util.ArrayList;
import java.util.List;

/**
 * The cart as the backend validated it: the bill (amounts, the last one the total; the VAT), the
 * state of each item (errCode 0: not available), the coupon (applied or not and why, its deal,
 * a free-items category), a hash of the validated cart, and when the kept cart last changed.
 */
public class CartValidationResModel {
    private List<Amount> amounts = new ArrayList<>();
    private Amount vat;
    private int couponApplied;
    private int itemWiseBanner;
    private List<JsonObject> items = new ArrayList<>();
    private String hash;
    private Deal deal;
    private String usedCouponCode;
    private int makeMealStatus;
    private Integer couponErrRsn;
    private int freeCategoryId;
    private long cartUpdatedAt;

    public List<Amount> getAmounts() {
        return amounts;
    }

    public Amount getVat() {
        return vat;
    }

    /** 1 when the coupon sent is applied, else 0. */
    public int getCouponApplied() {
        return couponApplied;
    }

    /** 1 when the coupon applies to some items only. */
    public int getItemWiseBanner() {
        return itemWiseBanner;
    }

    public List<JsonObject> getItems() {
        return items;
    }

    public String getHash() {
        return hash;
    }

    public Deal getDeal() {
        return deal;
    }

    public String getUsedCouponCode() {
        return usedCouponCode;
    }

    public int getMakeMealStatus() {
        return makeMealStatus;
    }

    /** Why the coupon was not applied: 1 not applicable to the cart, 5 another order mode, else invalid or used up. */
    public Integer getCouponErrRsn() {
        return couponErrRsn;
    }

    public int getFreeCategoryId() {
        return freeCategoryId;
    }

    public long getCartUpdatedAt() {
        return cartUpdatedAt;
    }
}
