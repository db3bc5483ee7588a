package com.sydevan.me.data.model.homeresponse;

/** A product of a home widget: its name, image and the action that opens it. */
public class Product {
    private CtaAction action;
    private String name;
    private String image;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public CtaAction getAction() {
        return action;
    }
}
