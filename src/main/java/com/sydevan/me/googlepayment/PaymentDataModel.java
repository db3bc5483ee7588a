package com.sydevan.me.googlepayment;

/** Google Pay's payment data as the order sends it: the API version and the payment method's data. */
public class PaymentDataModel {
    public int apiVersion;
    public int apiVersionMinor;
    public PaymentMethodData paymentMethodData;
}
