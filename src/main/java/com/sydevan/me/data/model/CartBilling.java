package com.sydevan.me.data.model;

import java.util.List;

/** The cart's bill row: the amounts of the bill, its total and the VAT. */
public class CartBilling {
    private final List<Amount> amounts;
    private final float total;
    private final Amount vat;

    public CartBilling(List<Amount> amounts, float total, Amount vat) {
        this.amounts = amounts;
        this.total = total;
        this.vat = vat;
    }

    public List<Amount> getAmounts() {
        return amounts;
    }

    public float getTotal() {
        return total;
    }

    public Amount getVat() {
        return vat;
    }
}
