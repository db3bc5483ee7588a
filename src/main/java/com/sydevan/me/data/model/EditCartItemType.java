package com.sydevan.me.data.model;

/** A change made to a cart line on the edit cart screen. */
public enum EditCartItemType {
    ITEM_REMOVED,
    QUANTITY_CHANGE
}
