package com.sydevan.me.data.db.entity;

/** A user's address: its id, name, and order type and subtype (e.g. PICKUP / STORE). */
public class Address {
    public int id;
    public String name;
    public String type;
    public String subType;
}
