package com.sydevan.me.data.model.homeresponse;

/** A product of a home widget, by the action that opens it. */
public class Product {
    private CtaAction action;

    public CtaAction getAction() {
        return action;
    }
}
