package com.sydevan.me.data.model;

import java.io.Serializable;

/** Where a link that started the app goes: "MENU" or "HOME" (the splash's redirect_action). */
public class DeeplinkAction implements Serializable {
    private String action;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
