package com.sydevan.me.data.model;

/**
 * A message to show. Callers also pass its kind (e.g. "DISABLE" for a call to action that must stay
 * blocked); nothing reads the kind, so it is not kept.
 */
public class MsgModel {
    private final String msg;

    public MsgModel(String msg, String type) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
