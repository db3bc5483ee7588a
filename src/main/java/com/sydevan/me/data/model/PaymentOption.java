package com.sydevan.me.data.model;

import com.sydevan.me.data.model.savedcards.SavedCard;

import java.util.List;

/** A way to pay for an order, by name, with the methods available and the user's saved cards. */
public class PaymentOption {
    private String name;
    private List<MethodsData> availableMethods;
    private List<SavedCard> userCards;

    public String getName() {
        return name;
    }

    public List<MethodsData> getAvailableMethods() {
        return availableMethods;
    }

    public List<SavedCard> getUserCards() {
        return userCards;
    }
}
