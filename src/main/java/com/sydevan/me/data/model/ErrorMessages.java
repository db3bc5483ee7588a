package com.sydevan.me.data.model;

/** The configured message texts, by group. */
public class ErrorMessages {
    private OtherErrorMsg otherErrorMsg;

    public OtherErrorMsg getOtherErrorMsg() {
        return otherErrorMsg;
    }
}
