package com.sydevan.me.data.model;

/** A message to show and its kind (e.g. "DISABLE" for a call to action that must stay blocked). */
public class MsgModel {
    private final String msg;
    private final String type;

    public MsgModel(String msg, String type) {
        this.msg = msg;
        this.type = type;
    }

    public String getMsg() {
        return msg;
    }

    public String getType() {
        return type;
    }
}
