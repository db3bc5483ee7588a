package com.sydevan.me.data.model;

/** The reason codes of coupon failures as the app configuration names them. */
public class CouponReasons {
    private int couponUsageExhaust;

    /** The reason code of a coupon whose uses are used up. */
    public int getCouponUsageExhaust() {
        return couponUsageExhaust;
    }
}
