package com.sydevan.me.data.model;

/** The configured message texts, by group. */
public class ErrorMessages {
    private OtherErrorMsg otherErrorMsg;
    private VALIDATION VALIDATION;

    public OtherErrorMsg getOtherErrorMsg() {
        return otherErrorMsg;
    }

    /** The validation texts (QR scanner alerts, empty map location). */
    public VALIDATION getVALIDATION() {
        return VALIDATION;
    }
}
