package com.sydevan.me.data.model;

import java.util.List;

/**
 * One line of an order's amounts (a tax, a charge, a discount, the total), by type, with its label
 * as the backend names it, whether it adds to or subtracts from the bill, and the taxes it is
 * made of.
 */
public class Amount {
    private String type;
    private String label;
    private String action;
    private float amount;
    private List<Amount> subTaxList;

    public String getType() {
        return type;
    }

    public String getLabel() {
        return label;
    }

    /** "add" or "subtract". */
    public String getAction() {
        return action;
    }

    public float getAmount() {
        return amount;
    }

    public List<Amount> getSubTaxList() {
        return subTaxList;
    }
}
