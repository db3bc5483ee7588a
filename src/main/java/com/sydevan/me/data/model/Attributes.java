package com.sydevan.me.data.model;

/**
 * A button of a failure message: its label in English and Arabic, and what it does (its type, such
 * as API, REDIRECTION or CHANGE_PAY_METHOD, and action).
 */
public class Attributes {
    private String en;
    private String ar;
    private String type;
    private String action;

    public String getEn() {
        return en;
    }

    public String getAr() {
        return ar;
    }

    public String getType() {
        return type;
    }

    public String getAction() {
        return action;
    }
}
