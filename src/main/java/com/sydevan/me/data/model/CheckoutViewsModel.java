package com.sydevan.me.data.model;

import java.util.List;

/** What checkout shows of the validated cart: its amounts, the total last, and the VAT it includes. */
public class CheckoutViewsModel {
    private final List<Amount> amountDistributions;
    private final Amount vat;

    public CheckoutViewsModel(List<Amount> amountDistributions, Amount vat) {
        this.amountDistributions = amountDistributions;
        this.vat = vat;
    }

    public List<Amount> getAmountDistributions() {
        return amountDistributions;
    }

    public Amount getVat() {
        return vat;
    }
}
