package com.sydevan.me.googlepayment;

/** The payment token Google Pay gives, and its type. */
public class TokenizationData {
    public String type;
    public String token;
}
