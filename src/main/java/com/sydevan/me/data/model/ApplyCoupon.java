package com.sydevan.me.data.model;

/** The cart's coupon row: a code to apply, or the applied coupon with its details. */
public class ApplyCoupon {
}
