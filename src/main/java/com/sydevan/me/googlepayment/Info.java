package com.sydevan.me.googlepayment;

/** The network and last digits of the card Google Pay paid with. */
public class Info {
    public String cardNetwork;
    public String cardDetails;
}
