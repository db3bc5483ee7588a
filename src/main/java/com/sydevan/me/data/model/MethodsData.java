package com.sydevan.me.data.model;

/** A payment method the payment provider offers for an order. */
public class MethodsData {
}
