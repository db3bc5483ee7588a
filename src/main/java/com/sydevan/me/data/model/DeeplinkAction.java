package com.sydevan.me.data.model;

import java.io.Serializable;

/** Where a deep link sends the main activity: "MENU" or "HOME". */
public class DeeplinkAction implements Serializable {
    private String action;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
