package com.sydevan.me.data.model;

/** A named value a failure carries, such as the ORDERID of an order already placed. */
public class Identifier {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
