package com.sydevan.me.data.db.entity;

/**
 * A user's address: its id (and the id a reorder refers to it by), name, and order type and subtype
 * (e.g. PICKUP / STORE); for delivery its tag (Home, Office, Hotel, Other), the full address, area,
 * city and block, and its location.
 */
public class Address {
    public int id;
    public String reorderId;
    public String name;
    public String type;
    public String subType;
    public String tag;
    public String fullAddress;
    public String area;
    public String city;
    public String blockNumber;
    public double latitude;
    public double longitude;
}
