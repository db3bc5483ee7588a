package com.sydevan.me.data.model.checkoutApi;

/** A time of a day an advance order can be placed for ("HH:mm"), and whether it is the one chosen. */
public class Slot extends Date {
}
