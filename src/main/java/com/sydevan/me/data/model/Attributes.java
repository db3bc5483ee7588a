package com.sydevan.me.data.model;

/** A button label of a failure message, in English and Arabic. */
public class Attributes {
    private String en;
    private String ar;

    public String getEn() {
        return en;
    }

    public String getAr() {
        return ar;
    }
}
