package com.sydevan.me.data.model;

/**
 * A payment method the payment provider offers for an order: its id and name ("COD", "CARD"...),
 * whether it is active (1) and the default (1), its offer and terms, and whether the payment
 * sheet shows its terms.
 */
public class MethodsData {
    private Integer id;
    private String name;
    private int active;
    private Integer defaultValue = 0;
    private String offer;
    private String terms;
    private boolean termsOpen;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getActive() {
        return active;
    }

    public Integer getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(int defaultValue) {
        this.defaultValue = defaultValue;
    }

    public String getOffer() {
        return offer;
    }

    public String getTerms() {
        return terms;
    }

    public boolean isTermsOpen() {
        return termsOpen;
    }

    public void setTermsOpen(boolean termsOpen) {
        this.termsOpen = termsOpen;
    }
}
