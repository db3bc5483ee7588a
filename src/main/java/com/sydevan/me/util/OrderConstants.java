package com.sydevan.me.util;

/** Constants of the order screens. */
public final class OrderConstants {

    private OrderConstants() {
    }

    /** Whom an order is tracked for; no screen asks for one yet. */
    public enum TrackOrderFor {
    }
}
