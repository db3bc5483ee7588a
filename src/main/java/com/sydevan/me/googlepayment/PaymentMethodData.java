package com.sydevan.me.googlepayment;

/** The card Google Pay paid with: its description, token and card info. */
public class PaymentMethodData {
    public String description;
    public TokenizationData tokenizationData;
    public Info info;
}
