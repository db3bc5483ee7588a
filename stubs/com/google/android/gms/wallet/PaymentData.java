// Stand-in for Google Play services' wallet (Google Pay), which needs Play services on the device:
// the payment data a Google Pay result carries.
package com.google.android.gms.wallet;

import android.content.Intent;

/** The payment data of a Google Pay result: its JSON, carried in the result's "paymentData" extra. */
public final class PaymentData {
    private final String json;

    private PaymentData(String json) {
        this.json = json;
    }

    public static PaymentData getFromIntent(Intent data) {
        return new PaymentData(data.getStringExtra("paymentData"));
    }

    public String toJson() {
        return json;
    }
}
